/*
 * Builds a black, vertically stacked settings page with a coloured header and a blue banner
 * holding a subheading. Below the banner come three tappable rows (lock method, factory reset,
 * feedback), each followed by a thin line, and at the bottom an empty text view for the version.
 * createView runs the builders in a fixed order and returns the root. Callers then reach the rows
 * and the version text through the getters. Every row is a RelativeLayout made by the same
 * helpers: an icon on the left, a bold title to its right and a subtitle under the title. Icons
 * and most strings come from the shared ImageLoader by key.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.LockScreenResources;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.LockScreenPreferences;
import com.aldenor.utils.resources.ImageLoader;

public class AdvanceSettingsLayout {
	/**
	 * These ids are used by RelativeLayout rules. Each row's icon and title ids let the title and
	 * subtitle in that row be positioned next to them.
	 */
	private final int SETTINGS_TITLE_ID = 1001;
	private final int SUBTITLE_SECTION_ID = 1002;

	private final int RESTORE_IMG_ICON_ID = 1004;
	private final int RESTORE_TITLE_ID = 1005;
	
	private final int FEEDBACK_TITLE_ID = 1010;
	private final int FEEDBACK_IMG_ICON_ID = 1012;
	
	private final static int LOCK_SETTINGS_ICON_ID = 1013;
	private final static int LOCK_SETTINGS_TITLE_ID = 1014;
	
	private Context context;
	
	private LinearLayout root;
	
	private TextView settingsTitle;
	private RelativeLayout rlSubTitleSection;
	private TextView settingSubTitle;
	private RelativeLayout factoryResetRow;
	private RelativeLayout feedbackRow;
	private RelativeLayout lockSettingsRow;
	
	private ImageView factoryResetIcon;
	private TextView factoryResetTitle;
	private TextView factoryResetSubTitle;
	
	private ImageView feedbackImgIcon;
	private TextView feedbackTitle;
	private TextView feedbackSubTitle;
	
	private ImageView lockSettingsIcon;
	private TextView lockSettingsTitle;
	private TextView lockSettingsSubTitle;
	
	private TextView versionTitle;

	/**
	 * Only stores the context. No views exist until createView runs, so every getter returns null
	 * before that.
	 */
	public AdvanceSettingsLayout(Context context) {
		this.context = context;
	}
	
	/**
	 * Each row builder creates the icon first, then the title that refers to the icon's id, then
	 * the subtitle that refers to both. Last, it packs the three into a row stored in a field for
	 * buildRoot and the getters.
	 */
	private void buildFactoryResetRow() {
		ImageLoader il = DependencyManager.get(ImageLoader.class);
		String title = il.getString("restoreLockScreen", "Restore Lockscreen");
		String subTitle = il.getString("restoreToFactorySettings", "Restore to factory settings");
		
		factoryResetIcon = createIcon(RESTORE_IMG_ICON_ID, "ic_reset_factory");
		factoryResetTitle = createTitle(RESTORE_TITLE_ID, title, RESTORE_IMG_ICON_ID);
		factoryResetSubTitle = createSubTitle(subTitle, RESTORE_TITLE_ID, RESTORE_IMG_ICON_ID);
		factoryResetRow = createSettingsRow(factoryResetTitle, factoryResetSubTitle, factoryResetIcon);
	}
	
	private void buildFeedbackRow() {
		ImageLoader il = DependencyManager.get(ImageLoader.class);
		String title = il.getString("feedback", "Feedback");
		String subTitle = il.getString("feedbackSubTitle", "Please send us feedback");
		
		feedbackImgIcon = createIcon(FEEDBACK_IMG_ICON_ID, "ic_feedback");
		feedbackTitle = createTitle(FEEDBACK_TITLE_ID, title, FEEDBACK_IMG_ICON_ID);
		feedbackSubTitle = createSubTitle(subTitle, FEEDBACK_TITLE_ID, FEEDBACK_IMG_ICON_ID);
		feedbackRow = createSettingsRow(feedbackTitle, feedbackSubTitle, feedbackImgIcon);
	}
	
	private void buildLockSettingsRow() {
		ImageLoader il = DependencyManager.get(ImageLoader.class);
		String title = il.getString("LockSettingsTitle", "Lock Screen");
		// The subtitle is the lock method's string form, read once here. It shows the value at the
		// time createView runs and does not follow later preference changes.
		String subTitle = LockScreenPreferences.getLockMethod().toString();
		
		lockSettingsIcon = createIcon(LOCK_SETTINGS_ICON_ID, LockScreenResources.ic_lock_settings);
		lockSettingsTitle = createTitle(LOCK_SETTINGS_TITLE_ID, title, LOCK_SETTINGS_ICON_ID);
		lockSettingsSubTitle = createSubTitle(subTitle, LOCK_SETTINGS_TITLE_ID, LOCK_SETTINGS_ICON_ID);
		lockSettingsRow = createSettingsRow(lockSettingsTitle, lockSettingsSubTitle, lockSettingsIcon);
	}
	
	/**
	 * Must run after every other builder, because it adds the fields they set, and addView throws
	 * on a null child. The on-screen order is the order of these addView calls. Inside a
	 * LinearLayout, the RelativeLayout rules carried by these children play no part.
	 */
	private void buildRoot() {
		RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setLayoutParams(rootLayoutParams);
		root.setBackgroundColor(Color.BLACK);
		// Only bottom padding is set, leaving 20 units of space below the version text.
		root.setPadding(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0), Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(20));
		
		root.addView(settingsTitle);
		root.addView(rlSubTitleSection);
		root.addView(lockSettingsRow);
		// createBorder returns a new View on each call, because one View can have only one parent.
		// A single separator reused in three places would throw on the second addView.
		root.addView(createBorder());
		root.addView(factoryResetRow);
		root.addView(createBorder());
		root.addView(feedbackRow);
		root.addView(createBorder());
		root.addView(versionTitle);
	}
	
	/**
	 * Must run before buildSubTitleSection, which adds settingSubTitle to the banner.
	 */
	private void buildSettingsSubTitle() {
		RelativeLayout.LayoutParams subSettingsTitlesLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		subSettingsTitlesLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		settingSubTitle = new TextView(context);
		settingSubTitle.setTextSize(Dimens.toTextSize(10));
		settingSubTitle.setTypeface(null, Typeface.BOLD);
		settingSubTitle.setTextColor(Color.WHITE);
		settingSubTitle.setLayoutParams(subSettingsTitlesLayoutParam);
		
		ImageLoader il = DependencyManager.get(ImageLoader.class);
		String title = il.getString("advanceSettingsTitle", "Advanced Settings");
		settingSubTitle.setText(title);
	}
	
	private void buildSettingsTitle() {
		LinearLayout.LayoutParams settingsTitlesLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// This header uses LinearLayout.LayoutParams, so its gravity centres it horizontally
		// within the vertical root.
		settingsTitlesLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;
		settingsTitlesLayoutParam.setMargins(Dimens.toWidthPx(13), Dimens.toVisibleHeightPx(13), Dimens.toWidthPx(13), Dimens.toVisibleHeightPx(13));
		settingsTitle = new TextView(context);
		settingsTitle.setId(SETTINGS_TITLE_ID);
		settingsTitle.setTextColor(Color.parseColor("#ff33b5e5"));
		settingsTitle.setTextSize(Dimens.toTextSize(12));
		settingsTitle.setLayoutParams(settingsTitlesLayoutParam);
		ImageLoader il = DependencyManager.get(ImageLoader.class);
		String title = il.getString("settings_title", "HomeBase Settings");
		settingsTitle.setText(title);
	}
	
	private void buildSubTitleSection() {
		RelativeLayout.LayoutParams subTitleSectionLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		subTitleSectionLayoutParams.addRule(RelativeLayout.BELOW, SETTINGS_TITLE_ID);
		int subSettingsSectionBgColor = Color.parseColor("#4da0d9");
		rlSubTitleSection = new RelativeLayout(context);
		rlSubTitleSection.setId(SUBTITLE_SECTION_ID);
		rlSubTitleSection.setBackgroundColor(subSettingsSectionBgColor);
		rlSubTitleSection.setPadding(Dimens.toWidthPx(5), Dimens.toVisibleHeightPx(5), Dimens.toWidthPx(5), Dimens.toVisibleHeightPx(5));
		rlSubTitleSection.setLayoutParams(subTitleSectionLayoutParams);
		rlSubTitleSection.addView(settingSubTitle);
	}
	
	/**
	 * No text is set here; callers fill it in through getVersionTitle.
	 */
	private void buildVersionNumber() {
		versionTitle = new TextView(context);
		RelativeLayout.LayoutParams versionTitleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		versionTitle.setLayoutParams(versionTitleLayoutParams);
	}
	
	
	/**
	 * One pixel high and full width, drawn as a grey line between rows.
	 */
	private View createBorder() {
		RelativeLayout.LayoutParams drLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
		View dr = new View(context);
		dr.setLayoutParams(drLayoutParams);
		dr.setBackgroundColor(Color.parseColor("#898989"));
		return dr;
	}
	
	private ImageView createIcon(int id, String imgKey) {
		RelativeLayout.LayoutParams imgIconLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		imgIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		imgIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// The 22-unit right margin sets the gap between the icon and the title that sits RIGHT_OF
		// it.
		imgIconLayoutParams.setMargins(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0), Dimens.toWidthPx(22), Dimens.toVisibleHeightPx(0));
		
		ImageView imgIcon = new ImageView(context);
		imgIcon.setId(id);
		imgIcon.setLayoutParams(imgIconLayoutParams);
		ImageLoader imageLoader = DependencyManager.get(ImageLoader.class);
		imageLoader.display(imgKey, (View) imgIcon);
		
		return imgIcon;
	}
	
	private RelativeLayout createSettingsRow(TextView title, TextView subTitle, ImageView imgIcon) {
		// A StateListDrawable uses the first entry whose states all match the view's current
		// state. A pressed row matches the first entry and turns blue. A focused but unpressed row
		// misses the first entry, matches the second and is also blue. A row in none of the three
		// states matches the -state_pressed entry and is black.
		StateListDrawable stateDrawable = new StateListDrawable();
		stateDrawable.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(Color.parseColor("#ff509dd1")));
		stateDrawable.addState(new int[] { android.R.attr.state_focused }, new ColorDrawable(Color.parseColor("#ff509dd1")));
		stateDrawable.addState(new int[] { android.R.attr.state_selected }, new ColorDrawable(Color.parseColor("#ff509dd1")));
		stateDrawable.addState(new int[] { -android.R.attr.state_pressed }, new ColorDrawable(Color.parseColor("#ff000000")));
		stateDrawable.addState(new int[] { -android.R.attr.state_focused }, new ColorDrawable(Color.parseColor("#ff000000")));
		stateDrawable.addState(new int[] { -android.R.attr.state_selected }, new ColorDrawable(Color.parseColor("#ff000000")));
		
		RelativeLayout.LayoutParams rowLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rowLayoutParams.addRule(RelativeLayout.BELOW, SUBTITLE_SECTION_ID);
		
		RelativeLayout row = new RelativeLayout(context);
		row.setBackgroundDrawable(stateDrawable);
		row.setLayoutParams(rowLayoutParams);
		row.setPadding(Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(10), Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(10));
		// The children may be added in any order, because RelativeLayout places them by the ids in
		// their rules at measure time.
		row.addView(title);
		row.addView(subTitle);
		row.addView(imgIcon);
		return row;
	}

	/**
	 * Placed BELOW the title id and RIGHT_OF the icon id, so the subtitle lines up under the
	 * title. It gets no id because nothing is positioned relative to it.
	 */
	private TextView createSubTitle(String text, int belowViewId, int rightOfViewId) {
		RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		textLayoutParams.addRule(RelativeLayout.BELOW, belowViewId);
		textLayoutParams.addRule(RelativeLayout.RIGHT_OF, rightOfViewId);
		textLayoutParams.setMargins(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(5), Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0));
		
		TextView txt = new TextView(context);
		txt.setLayoutParams(textLayoutParams);
		txt.setText(text);
		return txt;
	}
	
	/**
	 * The title gets an id so the subtitle can sit BELOW it. With no vertical rule, the title sits
	 * at the top of the row's padded area.
	 */
	private TextView createTitle(int id, String text, int rightOfViewId) {
		RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleLayoutParams.addRule(RelativeLayout.RIGHT_OF, rightOfViewId);
		TextView title = new TextView(context);
		title.setId(id);
		title.setLayoutParams(titleLayoutParams);
		title.setTextSize(Dimens.toTextSize(10));
		title.setTypeface(null, Typeface.BOLD);
		title.setGravity(Gravity.LEFT);
		title.setTextColor(Color.WHITE);
		title.setText(text);
		return title;
	}
	
	/**
	 * The order of builders matters: the subheading text must exist before the banner that
	 * contains it, and every row must exist before buildRoot, which runs last. Each call creates a
	 * new set of views and overwrites the fields.
	 */
	public View createView() {

		/////////////////// HEADER TITLE SETTINGS ///////////

		buildSettingsTitle();
		
		////////////////////// SUB TITLE SETTINGS //////////////
		
		buildSettingsSubTitle();

		///////////////// SUB TITLE SECTION //////

		buildSubTitleSection();
	
		// build lock settings row
		buildLockSettingsRow();
		
		//// RESTORE FACTORY SETTINGS
		
		buildFactoryResetRow();
		
		//// FEEDBACK
		
		buildFeedbackRow();
		
		//// BUILD VERSION NUMBER
		
		buildVersionNumber();
		
		//// BUILD ROOT
		
		buildRoot();
		
		return root;
	}
	
	/**
	 * The row getters return the views from the latest createView call, or null if it has not run.
	 */
	public RelativeLayout getFactoryResetRow() {
		return factoryResetRow;
	}

	public RelativeLayout getFeedbackRow() {
		return feedbackRow;
	}

	public RelativeLayout getLockSettingsRow() {
		return lockSettingsRow;
	}

	public LinearLayout getRoot() {
		return root;
	}

	public TextView getVersionTitle() {
		return versionTitle;
	}

}
