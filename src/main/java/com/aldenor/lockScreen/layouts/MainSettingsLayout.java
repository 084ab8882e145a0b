/*
 * Builds the main settings screen in code as a black vertical column. From top to bottom it holds
 * a header view from SettingsTitleLayout, a thin blue line, a row with a bold label and a toggle
 * switch, a grey one-pixel border, and a ListView for further settings. createLayout runs the
 * build steps in a fixed order, because each step stores its view in a field that later steps
 * read. The getters return null until createLayout has run, and after that the caller fills the
 * list and wires the toggle through them.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.aldenor.core.DependencyManager;
import com.aldenor.utils.ToggleSwitchFactory;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.resources.ImageLoader;

public class MainSettingsLayout {
	private View settingHeader;
	private LinearLayout sepreatingLine;
	private LinearLayout root;
	private ListView settingslistView;
	private ToggleButton btnEnableLockScreen;
	private TextView txtEnableLockScreen;
	private View titleBorderView;
	private RelativeLayout rlSwitchSection;
	private Context context;
	private SettingsTitleLayout settingHeaderLayout;

	/**
	 * Fixed ids read back later: buildTitleBorder reads the row's id (3104) and buildSettingsList
	 * reads the border's id (3102). Each id must therefore be set before the step that reads it.
	 */
	private static final int SWITCH_SECTION_BORDER_ID = 3102;
	private static final int TXT_ENABLE_LOCK = 3101;
	private static final int BTN_ENABLE_LOCK = 3103;
	private static final int SWITCH_SECTION = 3104;

	public MainSettingsLayout(Context context) {
		this.context = context;
	}

	private void buildEnableLockScreenButton() {		
		// Takes the toggle from ToggleSwitchFactory and gives it BTN_ENABLE_LOCK, so it can be
		// found by id inside the row.
		btnEnableLockScreen = new ToggleSwitchFactory(context).getToggleButton();		
		btnEnableLockScreen.setId(BTN_ENABLE_LOCK);		
	}
	
	private void buildEnableLockScreenRow() {
		// The label and toggle fields must already be built: ViewGroup.addView throws on a null
		// child, which is why createLayout builds the text and the button first.
		rlSwitchSection = createSwitchSettingRowContainer();
		rlSwitchSection.setId(SWITCH_SECTION);
		rlSwitchSection.addView(txtEnableLockScreen);
		rlSwitchSection.addView(btnEnableLockScreen);		
	}

	private void buildEnableLockScreenText() {
		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

		txtEnableLockScreen = new TextView(context);
		txtEnableLockScreen.setTextColor(Color.parseColor("#FFFFFFFF"));
		txtEnableLockScreen.setGravity(Gravity.LEFT);
		txtEnableLockScreen.setTypeface(null, Typeface.BOLD);
		txtEnableLockScreen.setTextSize(Dimens.toTextSize(10f));
		txtEnableLockScreen.setLayoutParams(layoutParams);
		txtEnableLockScreen.setId(TXT_ENABLE_LOCK);
		// Looks up the key enableLockScreen through the ImageLoader registered in
		// DependencyManager, passing the English text as the second argument.
		txtEnableLockScreen.setText(DependencyManager.get(ImageLoader.class)
				.getString("enableLockScreen", "Enable lock screen"));
	}

	private void buildRoot() {
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		root = new LinearLayout(context);
		root.setBackgroundColor(Color.BLACK);
		root.setLayoutParams(layoutParams);
		root.setOrientation(LinearLayout.VERTICAL);
		// Only the bottom padding is non-zero: 20 units converted by Dimens.toVisibleHeightPx.
		root.setPadding(Dimens.toWidthPx(0f), Dimens.toVisibleHeightPx(0f),
				Dimens.toWidthPx(0f), Dimens.toVisibleHeightPx(20f));

		// Because root is a vertical LinearLayout, the add order is the on-screen order from top
		// to bottom. Every field added here must already exist, so buildRoot runs last.
		root.addView(settingHeader);
		root.addView(sepreatingLine);
		root.addView(rlSwitchSection);
		root.addView(titleBorderView);
		root.addView(settingslistView);
	}

	private void buildSepreatingLine() {
		int color = Color.parseColor("#4da0d9");
		// The height is 1 raw pixel, not converted through Dimens, so the line stays one pixel
		// thick whatever the screen size.
		final LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 1);

		sepreatingLine = new LinearLayout(context);
		sepreatingLine.setLayoutParams(layoutParams);
		sepreatingLine.setBackgroundColor(color);
	}

	private void buildSettingHeader() {
		settingHeaderLayout = new SettingsTitleLayout(context);
		// Keeps both the SettingsTitleLayout and its view; createSwitchSettingRowContainer later
		// reads settingHeader's id.
		settingHeader = settingHeaderLayout.createView();		
	}

	private void buildSettingsList() {
		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.BELOW, titleBorderView.getId());

		settingslistView = new ListView(context);
		settingslistView.setLayoutParams(layoutParams);
		// A cache colour hint of 0 is transparent, so the list draws no solid colour behind its
		// rows while scrolling over the black root.
		settingslistView.setCacheColorHint(0);
		settingslistView.setDivider(new ColorDrawable(Color.parseColor("#565656")));
		settingslistView.setDividerHeight(1);
	}

	private void buildTitleBorder() {
		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 1);
		// Reads rlSwitchSection's id, so buildEnableLockScreenRow must have run first. Likewise
		// buildSettingsList must follow this step, because it reads this border's id.
		layoutParams.addRule(RelativeLayout.BELOW, rlSwitchSection.getId());

		titleBorderView = new View(context);
		titleBorderView.setId(SWITCH_SECTION_BORDER_ID);
		titleBorderView.setBackgroundColor(Color.parseColor("#565656"));
		titleBorderView.setLayoutParams(layoutParams);
	}

	private RelativeLayout createSwitchSettingRowContainer() {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		layoutParams.addRule(RelativeLayout.BELOW,
				settingHeader.getId());
		// A margin of 10 surrounds the row on each side. The padding of 15 on top and 12 below is
		// inside the row and gives the label and switch vertical room.
		layoutParams.setMargins(Dimens.toWidthPx(10f),
				Dimens.toVisibleHeightPx(10f), Dimens.toWidthPx(10f),
				Dimens.toVisibleHeightPx(10f));

		RelativeLayout rl = new RelativeLayout(context);
		rl.setPadding(Dimens.toWidthPx(0f), Dimens.toVisibleHeightPx(15f),
				Dimens.toWidthPx(0f), Dimens.toVisibleHeightPx(12f));
		rl.setLayoutParams(layoutParams);
		return rl;
	}

	/**
	 * The order is required: header before the row (the row reads the header's id), text and
	 * button before the row, row before the border, border before the list, and all of them before
	 * the root. Calling this again builds a fresh tree and replaces every field.
	 */
	public View createLayout() {
		buildSettingHeader();
		buildSepreatingLine();
		buildEnableLockScreenText();
		buildEnableLockScreenButton();
		buildEnableLockScreenRow();
		buildTitleBorder();
		buildSettingsList();
		buildRoot();
		return root;
	}

	public LinearLayout getRoot() {
		return root;
	}

	public ListView getSettingslistView() {
		return settingslistView;
	}

	/**
	 * Returns the toggle built in buildEnableLockScreenButton, or null before createLayout.
	 */
	public ToggleButton getSwEnableLock() {
		return btnEnableLockScreen;
	}
}
