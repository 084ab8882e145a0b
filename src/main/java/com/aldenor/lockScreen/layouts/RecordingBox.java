/*
 * A RelativeLayout whose background is a drawable loaded by name through ImageLoader. Each
 * constructor runs init, which loads the drawable with the LockScreenApp instance rather than the
 * view's own context.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.LockScreenApp;
import com.aldenor.utils.resources.ImageLoader;

public class RecordingBox extends RelativeLayout{

	private Drawable wavebitmap;

	public RecordingBox(Context context) {
		super(context);
		init();
	}

	public RecordingBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RecordingBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		wavebitmap = DependencyManager.get(ImageLoader.class).loadDrawable(LockScreenApp.getInstance(), "btn_star_big_on");
		// onDraw sets the background, so the layout has to draw itself.
		setWillNotDraw(false);

	}

	@Override
	protected void onDraw(Canvas canvas){
		// The background is assigned during drawing rather than in init, so it is set again on
		// every draw pass, before the layout's own drawing.
		setBackgroundDrawable(wavebitmap);
		super.onDraw(canvas);
	}
}
