/*
 * Builds a bottom-aligned menu bar on a translucent black strip, holding three equally weighted
 * buttons labelled Settings, Refresh and Tutorial. createView builds the buttons first, then the
 * container that holds them, then the root that holds the container, and returns the root. Callers
 * tell the buttons apart by the public ids.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class MenuLayout {
	/**
	 * Public so that code outside this class can match a clicked view's getId() against them.
	 */
	public static final int TUTORIAL_BUTTON_ID = 1001;
	public static final int SETTINGS_BUTTON_ID = 1002;
	public static final int REFRESH_BUTTON_ID = 1003;

	private RelativeLayout root;
	private LinearLayout menuItemsContainer;
	private Button settingsButton;
	private Button refreshButton;
	private Button tutorialButton;

	private void buildMenuItemsContainer(Context context) {
		android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		menuItemsContainer = new LinearLayout(context);
		menuItemsContainer.setLayoutParams(layoutParams);
		menuItemsContainer.setBackgroundColor(Color.parseColor("#60000000"));

		// The add order sets the left-to-right order (Settings, Refresh, Tutorial), even though
		// createView builds Refresh first.
		menuItemsContainer.addView(settingsButton);
		menuItemsContainer.addView(refreshButton);
		menuItemsContainer.addView(tutorialButton);
	}

	private void buildRefreshButton(Context context) {
		refreshButton = createMenuButton(context);
		refreshButton.setId(REFRESH_BUTTON_ID);
		refreshButton.setText("Refresh");
	}

	private void buildRoot(Context context) {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		root = new RelativeLayout(context);
		root.setLayoutParams(layoutParams);
		// Root and container are both painted #60000000, a black with alpha 0x60. The container is
		// drawn over the root, so the strip behind the buttons comes out darker than either layer
		// alone.
		root.setBackgroundColor(Color.parseColor("#60000000"));

		root.addView(menuItemsContainer);
	}

	private void buildSettingsButton(Context context) {
		settingsButton = createMenuButton(context);
		settingsButton.setId(SETTINGS_BUTTON_ID);
		settingsButton.setText("Settings");
	}

	private void buildTutorialButton(Context context) {
		tutorialButton = createMenuButton(context);
		tutorialButton.setId(TUTORIAL_BUTTON_ID);
		tutorialButton.setText("Tutorial");
	}

	private Button createMenuButton(Context context) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// A weight of 1 on each of the three buttons splits the container's width evenly, since a
		// LinearLayout is horizontal by default.
		layoutParams.weight = 1f;

		Button button = new Button(context);
		button.setLayoutParams(layoutParams);

		return button;
	}

	/**
	 * Takes the context on each call instead of keeping it. Every call builds new buttons and
	 * replaces the fields.
	 */
	public View createView(Context context) {
		buildRefreshButton(context);
		buildSettingsButton(context);
		buildTutorialButton(context);
		buildMenuItemsContainer(context);
		buildRoot(context);

		return root;
	}
}
