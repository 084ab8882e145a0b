/*
 * Builds a simple "slide to execute action" view in code: a blue header text above a white bar
 * that holds an empty, non-clickable icon. createView runs the builders in order and returns a
 * vertical LinearLayout; the icon and bar are then available through the getters for the caller to
 * drive.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.aldenor.utils.Dimens;

public class UnlockActionLayout {

	private final static int HEADER_ID = 1000;
	private ImageView unlockIcon;
	private RelativeLayout sliderBar;
	private TextView header;
	private LinearLayout root;
	
	/**
	 * The order matters: the slider bar reads the header's id and adds the icon, so both must
	 * exist first. Each call builds new views and replaces the fields.
	 */
	public View createView(Context context) {
		buildHeader(context);
		buildIcon(context);
		buildSliderBar(context);
		buildRoot(context);
		return root;
	}

	private void buildHeader(Context context)
	{
		header = new TextView(context);
		header.setId(HEADER_ID);
		header.setTextSize(Dimens.toTextSize(45));
		header.setText("Slide to execute action");
		header.setTextColor(Color.BLUE);
	}
	
	private void buildIcon(Context context) {
		unlockIcon = new ImageView(context);
		unlockIcon.setClickable(false);
	}
	
	private void buildSliderBar(Context context) {
		// The bar height is a raw 40 pixels, not passed through Dimens like the text size.
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 40);
		layoutParams.addRule(RelativeLayout.BELOW, header.getId());
		sliderBar = new RelativeLayout(context);
		sliderBar.setLayoutParams(layoutParams);
		sliderBar.setBackgroundColor(Color.WHITE);
		// The icon is the bar's only child; callers reach it through getUnlockIcon to move it.
		sliderBar.addView(unlockIcon);
	}
	
	private void buildRoot(Context context) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
		root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setLayoutParams(params);
		root.setGravity(Gravity.CENTER_VERTICAL);
		root.addView(header);
		root.addView(sliderBar);
	}
	
	public ImageView getUnlockIcon() {
		return unlockIcon;
	}

	public View getSlideBar()
	{
		return sliderBar;
	}
}
