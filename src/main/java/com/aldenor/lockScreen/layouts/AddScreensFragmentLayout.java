/*
 * Supplies the ILayout view for a screen holding a single button, centred on a transparent
 * full-screen background and given its image through the shared ImageLoader. render(context)
 * builds the views. getRoot, getLayout and getAddScreensButton return null until render has run,
 * and each render call replaces them with new instances.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.fragments.ILayout;
import com.aldenor.utils.resources.ImageLoader;

public class AddScreensFragmentLayout implements ILayout {

	private Button addScreensButton;
	private RelativeLayout rootLayout;

	protected void createLayout(Context context) {
		rootLayout = new RelativeLayout(context);
		rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		// Gravity.CENTER on the RelativeLayout centres the button, which carries no positioning
		// rules of its own.
		rootLayout.setGravity(Gravity.CENTER);
		rootLayout.setBackgroundColor(Color.TRANSPARENT);

		addScreensButton = new Button(context);
		ImageLoader imageLoader = DependencyManager.get(ImageLoader.class);
		imageLoader.display("add_widget", addScreensButton);
		
		rootLayout.addView(addScreensButton);
	}

	public Button getAddScreensButton() {
		return addScreensButton;
	}

	public RelativeLayout getLayout() {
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
