/*
 * Builds a settings list screen in code: a black vertical root holding a header from
 * SettingsHeaderLayout, a one-pixel grey rule, and a ListView whose rows are separated by the same
 * grey. createView builds the three children first and then the root that adds them.
 * getSubTitleTextView reaches through to the header object, so it needs createView to have run;
 * before that, settingHeaderLayout is null.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldenor.utils.Dimens;

public class SettingOptionsListLayout {

	/**
	 * Components.
	 */
	private LinearLayout root;
	private SettingsHeaderLayout settingHeaderLayout;
	private View settingHeader;
	private View titleBorderView;
	private ListView settingslistView;

	/**
	 * Parent(s).
	 */
	private Context context;

	public SettingOptionsListLayout(Context context) {
		this.context = context;
	}

	private void buildRoot() {

		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
			AbsListView.LayoutParams.MATCH_PARENT,
			AbsListView.LayoutParams.MATCH_PARENT
		);

		root = new LinearLayout(context);
		root.setBackgroundColor(Color.BLACK);
		root.setLayoutParams(layoutParams);
		root.setOrientation(LinearLayout.VERTICAL);
		// Only the bottom edge gets padding, 20 through Dimens, which leaves space under the list.
		root.setPadding(
			Dimens.toWidthPx(0),
			Dimens.toVisibleHeightPx(0),
			Dimens.toWidthPx(0),
			Dimens.toVisibleHeightPx(20)
		);

		root.addView(settingHeader);
		root.addView(titleBorderView);
		root.addView(settingslistView);
	}

	private void buildSettingHeader() {

		// The header object is kept, not just its view, so getSubTitleTextView can ask it for the
		// subtitle later.
		settingHeaderLayout = new SettingsHeaderLayout(context);
		settingHeader = settingHeaderLayout.createView();
	}

	private void buildSettingsList() {

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.MATCH_PARENT
		);

		settingslistView = new ListView(context);
		settingslistView.setLayoutParams(layoutParams);
		// A transparent cache hint stops the list from painting a solid colour while scrolling, so
		// the black root stays visible.
		settingslistView.setCacheColorHint(Color.TRANSPARENT);
		settingslistView.setDivider(new ColorDrawable(Color.parseColor("#565656")));
		// One-pixel dividers in the same grey as the title border, so the rule under the header
		// matches the row separators.
		settingslistView.setDividerHeight(1);
	}

	private void buildTitleBorder() {

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
			1
		);

		titleBorderView = new View(context);
		titleBorderView.setBackgroundColor(Color.parseColor("#565656"));
		titleBorderView.setLayoutParams(layoutParams);
	}

	public TextView getSubTitleTextView() {
		return settingHeaderLayout.getSubTitleTextView();
	}

	public View createView() {

		// Children come before the root: buildRoot adds these views and would find them null if it
		// ran first.
		buildSettingHeader();
		buildTitleBorder();
		buildSettingsList();
		buildRoot();

		return root;
	}

	public ListView getSettingslistView() {
		return settingslistView;
	}
}
