/*
 * Builds a vertical settings header: the title view from SettingsTitleLayout, a one-pixel colored
 * divider, and a colored band with the screen name centered in bold white. createView runs the
 * private builders in a fixed order, title, border, sub-title and then root, because buildRoot
 * adds the three views the others created and needs them to exist. The getters return null until
 * createView has run, and calling it again builds and stores fresh views.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldenor.utils.Dimens;

/**
 * This layout will be used by the Settings screen.<br/>
 * 
 * The purpose of this layout is to create the Layout which has 2 rows:<br/>
 * 1 - with the title.<br/>
 * 2 - below the title, with the screen name.<br/>
 * 
 * Note: a border is added between the title and the screen name.<br/>
 * 
 *
 */
public class SettingsHeaderLayout {

	private static final int	SETTING_HEADER_REF = 30005;
	private static final int	TITLE_BORDER_ID = 30002;
	private static final int	SUB_TITLE_SECTION = 30003;
	private static final int	SETTINGS_SUBTITLE_ID = 30004;
	
	private SettingsTitleLayout			titleLayout;
	private RelativeLayout				rlSubTitleSection;
	private TextView					txtSettingSubTitle;
	private TextView					titleView;
	private View						titleBorder;
	private LinearLayout				root;
	/**
	 * Shown in the sub-title band; with the one-argument constructor it stays empty, so the band
	 * has no text until the caller sets it through getSubTitleTextView.
	 */
	private String						screenTitle = "";
	private Context						context;

	public SettingsHeaderLayout(Context ctx){
		this.context = ctx;
	};

	public SettingsHeaderLayout(Context ctx, String title){
		this.context = ctx;
		this.screenTitle = title;
	};

	private void buildRoot() {
		LinearLayout.LayoutParams referenceParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		referenceParams.gravity = Gravity.CENTER_HORIZONTAL;
		referenceParams.gravity = Gravity.TOP;

		root = new LinearLayout(context);
		root.setId(SETTING_HEADER_REF);
		root.setLayoutParams(referenceParams);
		root.setOrientation(LinearLayout.VERTICAL);
		// The order of these addView calls fixes the vertical order: title on top, then the
		// divider, then the sub-title band.
		root.addView(titleView);
		root.addView(titleBorder);
		root.addView(rlSubTitleSection);
	}

	private void buildSubTitle() {
		int sub_title_background_color 	= Color.parseColor("#4da0d9");
		final RelativeLayout.LayoutParams subTitleLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		this.rlSubTitleSection = new RelativeLayout(context);
		this.rlSubTitleSection.setId(SUB_TITLE_SECTION);
		// The band's color fills the full row width because its params use MATCH_PARENT.
		this.rlSubTitleSection.setBackgroundColor(sub_title_background_color);
		this.rlSubTitleSection.setPadding(Dimens.toWidthPx(5), Dimens.toVisibleHeightPx(5), 
				Dimens.toWidthPx(5), Dimens.toVisibleHeightPx(5));
		this.rlSubTitleSection.setLayoutParams(subTitleLayoutParams);

		txtSettingSubTitle = new TextView(context);
		txtSettingSubTitle.setId(SETTINGS_SUBTITLE_ID);
		txtSettingSubTitle.setTextSize(Dimens.toTextSize(10));
		txtSettingSubTitle.setTypeface(null,Typeface.BOLD);
		txtSettingSubTitle.setTextColor(Color.WHITE);

		final RelativeLayout.LayoutParams textSubTitleLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		// Centers the screen name both ways inside the band.
		textSubTitleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		txtSettingSubTitle.setLayoutParams(textSubTitleLayoutParams);
		txtSettingSubTitle.setText(screenTitle);
		rlSubTitleSection.addView(txtSettingSubTitle);

	}

	private void buildTitle() {

		// A new SettingsTitleLayout is made on each build and its createView supplies the title
		// view.
		this.titleLayout = new SettingsTitleLayout(this.context);

		this.titleView = titleLayout.createView();
	}

	private void buildTitleBorder() {
		// Height 1 is a raw pixel count, not passed through Dimens, so the divider stays one
		// physical pixel thick on every screen.
		RelativeLayout.LayoutParams bordersParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 1);

		titleBorder = new View(context);
		titleBorder.setId(TITLE_BORDER_ID);
		titleBorder.setBackgroundColor(Color.parseColor("#ff33b5e5"));
		titleBorder.setLayoutParams(bordersParams);
	}

	/**
	 * The builders must run in this order, since buildRoot adds the views the earlier three
	 * create.
	 */
	public  View createView(){

		buildTitle();
		buildTitleBorder();
		buildSubTitle();
		buildRoot();

		return root;
	}

	public RelativeLayout getSubTitleSection(){
		return this.rlSubTitleSection;
	}

	/**
	 * Returns the same view as getTxtSettingSubTitle.
	 */
	public TextView getSubTitleTextView(){
		return this.txtSettingSubTitle;
	}

	public TextView getTxtSettingSubTitle(){
		return this.txtSettingSubTitle;
	}

	public TextView getTxtTitle(){
		return this.titleView;
	}

}
