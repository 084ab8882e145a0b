/*
 * Implements ILayout with one empty, transparent RelativeLayout that wraps its width and fills the
 * parent's height. render creates the view and getRoot returns it; getRoot gives null before the
 * first render.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.aldenor.lockScreen.fragments.ILayout;

public class QuickAccessFragmentLayout  implements ILayout{
	private RelativeLayout rootLayout;
	
	protected View createLayout(Context context){
		rootLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		rootLayout.setBackgroundColor(Color.TRANSPARENT);
		rootLayout.setLayoutParams(rootLayoutParams);
		return rootLayout;
	}
	
	@Override
	public View getRoot() {
		return rootLayout;
	}

	@Override
	public void render(Context context) {
		createLayout(context);
	}
}
