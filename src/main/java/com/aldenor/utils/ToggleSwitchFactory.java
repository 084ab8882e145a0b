package com.aldenor.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.LockScreenResources;
import com.aldenor.utils.resources.ImageLoader;

/**
 * Builds the on/off switch of a settings row: a ToggleButton drawn with the switch images, at the
 * right edge of a RelativeLayout row and centred vertically.
 */
public class ToggleSwitchFactory {

	private Context context;

	public ToggleSwitchFactory(Context context) {
		this.context = context;
	}

	/**
	 * Each call builds a new button.
	 */
	public ToggleButton getToggleButton() {
		ImageLoader imageLoader = DependencyManager.get(ImageLoader.class);
		StateListDrawable switchStates = new StateListDrawable();
		switchStates.addState(new int[] { android.R.attr.state_checked }, imageLoader.loadDrawable(context, LockScreenResources.switch_on));
		switchStates.addState(new int[] { -android.R.attr.state_checked }, imageLoader.loadDrawable(context, LockScreenResources.switch_off));

		ToggleButton toggleButton = new ToggleButton(context);
		toggleButton.setBackgroundDrawable(switchStates);
		toggleButton.setTextColor(Color.WHITE);
		// Empty labels keep ToggleButton's ON/OFF text off the switch images.
		toggleButton.setTextOn("");
		toggleButton.setTextOff("");

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, Dimens.toVisibleHeightPx(30));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutParams.setMargins(Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(10),
				Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(10));
		toggleButton.setLayoutParams(layoutParams);
		return toggleButton;
	}
}
