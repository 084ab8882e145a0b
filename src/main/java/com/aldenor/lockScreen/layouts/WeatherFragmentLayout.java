/*
 * Builds the view tree of a weather panel in code. It has a today section on the left, a one-pixel
 * white divider, a unit toggle under the divider and a next-day section on the right. A hidden
 * progress bar and a hidden message view sit centered over everything. render is the entry point:
 * it calls createLayout, which creates each view, places it with RelativeLayout rules keyed by the
 * integer IDs below, adds it to its parent and stores it through a private setter. The public
 * getters hand these views out, so render must run first or every getter returns null.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.fragments.ILayout;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.resources.ImageLoader;

/**
 * Satisfies ILayout through render, which builds the views, and getRoot, which returns the root
 * RelativeLayout; getLayout returns that same object typed as RelativeLayout.
 */
public class WeatherFragmentLayout implements ILayout
{
	/**
	 * Each field references a view made in createLayout, is null until render has run, and is
	 * replaced on every later render.
	 */
	private RelativeLayout root,
						   mTodaySectionContainer,
						   mImgWeatherIconWrapper,
						   mVerticalBorderWrapper,
						   mOtherDaysSection,
						   mImgNextWeatherIconWrapper;
	private ImageView mImgWeatherIcon,
					  mVerticalBorderImg,
					  mNextWeatherIcon;
	private LinearLayout mTodayInfoLayout, mNextDaySection;
	private TextView mCurrentTempTxt,
					 mDayText,
					 mTemperatureRangeText,
					 mInfoText,
					 mHumidText,
					 mWindText,
					 mNextDayTitleText,
					 mNextDayTempRangeText,
					 mNextDayInfoText,
					 noWeatherAvailableTextView;
	private ToggleButton mBtnDegreesUnits;
	private ProgressBar mProgressBar;

	/**
	 * RelativeLayout rules find siblings by these IDs, as in BELOW IMAGE_ICON_WRAPPER_ID, so each
	 * value must differ from the ID of any other view sharing the same parent or a rule may anchor
	 * to the wrong view. They are fixed numbers from 1000 to 1019 rather than generated ones. The
	 * next-day icon wrapper and the message view get no ID, and no rule refers to them.
	 */
	private final int TODAY_SECTION_ID = 1000,
				IMG_WEATHER_ICON_ID = 1002, 
				TXT_CURRENT_TEMPERATURE_ID = 1003,
				IMAGE_ICON_WRAPPER_ID = 1004,
				TODAY_INFO_LAYOUT_ID = 1005,
				TXT_DAY_ID = 1006,
				TXT_TEMPERATURE_RANGE_ID = 1007,
				TXT_INFO_TEXT_ID = 1008,
				TXT_HUMIDITY_ID = 1009,
				TXT_WIND_ID = 1010,
				VERTICAL_BORDER_WRAPPER_ID = 1011,
				VERTICAL_BORDER_ID = 1012,
				BTN_DEGREE_UNITS_ID = 1013,
				OTHER_DAYS_SECTION_ID = 1001,
				NEXT_DAY_SECTION_ID = 1014,
				IMG_NEXT_WEATHER_ICON_ID = 1015,
				TXT_NEXT_DAY_TITLE_ID = 1016,
				TXT_NEXT_DAY_TEMERATURE_RANGE_ID = 1017,
				TXT_NEXT_DAY_INFO_TEXT_ID = 1018,
				PROGRESS_BAR_ID = 1019;
	
	/**
	 * Creates no views; all fields stay null until render is called.
	 */
	public WeatherFragmentLayout()
	{		
	}
	
	/**
	 * Assembles the tree top-down, and each view is created, given an ID and layout params, added
	 * to its parent and stored in its field. setMargins takes left, top, right, bottom, with
	 * horizontal values passed through Dimens.toWidthPx and vertical ones through
	 * Dimens.toVisibleHeightPx.
	 */
	protected void createLayout(Context context)
	{
		root = new RelativeLayout(context);
		RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		root.setLayoutParams(rootParams);
		// Transparent so whatever lies behind the panel shows through it.
		root.setBackgroundColor(Color.TRANSPARENT);
		
		RelativeLayout todaySectionContainer = new RelativeLayout(context);
		todaySectionContainer.setId(TODAY_SECTION_ID);
		RelativeLayout.LayoutParams todaSectionParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The one-argument addRule is the same as passing RelativeLayout.TRUE; the section is
		// pinned to the root's top-left and shifted 25 width units right and 5 height units down
		// by the margins below.
		todaSectionParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		todaSectionParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		todaSectionParams.setMargins(Dimens.toWidthPx(25), Dimens.toVisibleHeightPx(5.0F), Dimens.toWidthPx(0.0F), Dimens.toVisibleHeightPx(0.0F));
		todaySectionContainer.setGravity(Gravity.CENTER_HORIZONTAL);
		todaySectionContainer.setLayoutParams(todaSectionParams);
		root.addView(todaySectionContainer);
		setTodaySectionContainer(todaySectionContainer);
		
		RelativeLayout imgIconWrapper = new RelativeLayout(context);
		imgIconWrapper.setId(IMAGE_ICON_WRAPPER_ID);
		// The wrapper's height is fixed at 120 height units rather than following the image, so
		// the text rows placed BELOW it start at the same place whatever icon is shown.
		RelativeLayout.LayoutParams imgIconWrapperParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, Dimens.toVisibleHeightPx(120));
		imgIconWrapperParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		imgIconWrapperParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		imgIconWrapper.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		imgIconWrapper.setLayoutParams(imgIconWrapperParams);
		todaySectionContainer.addView(imgIconWrapper);
		setImgWeatherIconWrapper(imgIconWrapper);
		
		ImageView imgWeatherIcon = new ImageView(context);
		imgWeatherIcon.setId(IMG_WEATHER_ICON_ID);		
		// A 120 by 120 icon anchored to the bottom center of its 120-unit wrapper, so it fills the
		// wrapper's full height.
		RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(Dimens.toWidthPx(120), Dimens.toVisibleHeightPx(120));
		imgParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		imgParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		imgWeatherIcon.setLayoutParams(imgParams);
		imgIconWrapper.addView(imgWeatherIcon);
		setImgWeatherIcon(imgWeatherIcon);
		
		TextView txtCurrentTemp = new TextView(context);
		txtCurrentTemp.setId(TXT_CURRENT_TEMPERATURE_ID);
		RelativeLayout.LayoutParams txtCurrentTempParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		txtCurrentTemp.setTextColor(Color.WHITE);	
		// setTextSize(float) treats the value it receives as sp, so Dimens.toTextSize must return
		// a size in those units.
		txtCurrentTemp.setTextSize(Dimens.toTextSize(25.0F));
		txtCurrentTempParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		// Placed under the icon wrapper at the container's left, with its top aligned to
		// todayInfoLayout. ALIGN_TOP can name TODAY_INFO_LAYOUT_ID before that view is built,
		// because RelativeLayout resolves rules when it measures, not when they are added. The
		// 10-unit right margin is the gap before todayInfoLayout, which is placed RIGHT_OF this
		// view.
		txtCurrentTempParams.addRule(RelativeLayout.ALIGN_TOP, TODAY_INFO_LAYOUT_ID);
		txtCurrentTempParams.addRule(RelativeLayout.BELOW, IMAGE_ICON_WRAPPER_ID);
		txtCurrentTempParams.setMargins(Dimens.toWidthPx(0.0F), Dimens.toVisibleHeightPx(0.0F), Dimens.toWidthPx(10.0F), Dimens.toVisibleHeightPx(0.0F));
		// Initial sample text; createLayout sets no real weather data, so strings like this one
		// appear as they are unless the views are updated through the getters.
		txtCurrentTemp.setText("20");
		txtCurrentTemp.setLayoutParams(txtCurrentTempParams);
		todaySectionContainer.addView(txtCurrentTemp);
		setCurrentTempTxt(txtCurrentTemp);
		
		// A vertical column to the right of the current temperature and below the icon wrapper.
		// Its children stack in the order they are added: day, range, description, humidity, wind.
		LinearLayout todayInfoLayout = new LinearLayout(context);
		todayInfoLayout.setId(TODAY_INFO_LAYOUT_ID);		
		RelativeLayout.LayoutParams todayInfoLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		todayInfoLayoutParams.addRule(RelativeLayout.BELOW, IMAGE_ICON_WRAPPER_ID);
		todayInfoLayoutParams.addRule(RelativeLayout.RIGHT_OF, TXT_CURRENT_TEMPERATURE_ID);
		todayInfoLayout.setOrientation(LinearLayout.VERTICAL);
		todayInfoLayout.setLayoutParams(todayInfoLayoutParams);
		todaySectionContainer.addView(todayInfoLayout);
		setTodayInfoLayout(todayInfoLayout);
		
		TextView txtDay = new TextView(context);
		txtDay.setId(TXT_DAY_ID);
		RelativeLayout.LayoutParams txtDayParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		txtDay.setTextColor(Color.WHITE);
		// The day label is bold at 13 text units, the largest row in the column; the rows below
		// use 10, and humidity uses 8.
		txtDay.setTextSize(Dimens.toTextSize(13.0F));
		txtDay.setTypeface(null, Typeface.BOLD);
		txtDay.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		txtDay.setText("today");
		txtDay.setLayoutParams(txtDayParams);
		todayInfoLayout.addView(txtDay);
		setDayText(txtDay);
		
		TextView txtTemperatureRange = new TextView(context);
		txtTemperatureRange.setId(TXT_TEMPERATURE_RANGE_ID);
		RelativeLayout.LayoutParams txtTemperatureRangeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		txtTemperatureRange.setTextColor(Color.WHITE);
		txtTemperatureRange.setTextSize(Dimens.toTextSize(10.0F));
		txtTemperatureRange.setTypeface(null, Typeface.NORMAL);
		txtTemperatureRange.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		txtTemperatureRange.setText("15-20");
		txtTemperatureRange.setLayoutParams(txtTemperatureRangeParams);
		todayInfoLayout.addView(txtTemperatureRange);
		setTemperatureRangeText(txtTemperatureRange);
		
		TextView txtInfo = new TextView(context);
		txtInfo.setId(TXT_INFO_TEXT_ID);
		RelativeLayout.LayoutParams txtInfoParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		txtInfo.setTextColor(Color.WHITE);
		txtInfo.setTextSize(Dimens.toTextSize(10.0F));
		txtInfo.setTypeface(null, Typeface.NORMAL);
		txtInfo.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		txtInfo.setText("Partly cloud");
		txtInfo.setLayoutParams(txtInfoParams);
		todayInfoLayout.addView(txtInfo);
		setInfoText(txtInfo);
		
		TextView txtHumidity = new TextView(context);
		txtHumidity.setId(TXT_HUMIDITY_ID);
		RelativeLayout.LayoutParams txHumidityParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		txtHumidity.setTextColor(Color.WHITE);
		txtHumidity.setTextSize(Dimens.toTextSize(8.0F));
		txtHumidity.setTypeface(null, Typeface.NORMAL);
		txtHumidity.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		txtHumidity.setText("Partly cloud");
		txtHumidity.setLayoutParams(txHumidityParams);
		todayInfoLayout.addView(txtHumidity);
		setHumidText(txtHumidity);
		
		TextView txtWind = new TextView(context);
		txtWind.setId(TXT_WIND_ID);
		RelativeLayout.LayoutParams txtWindParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		txtWind.setTextColor(Color.WHITE);
		txtWind.setTextSize(Dimens.toTextSize(10.0F));
		txtWind.setTypeface(null, Typeface.NORMAL);
		txtWind.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		txtWind.setText("Wind of .....");
		txtWind.setLayoutParams(txtWindParams);
		todayInfoLayout.addView(txtWind);
		setWindText(txtWind);
		
		RelativeLayout verticalBorderWrapper = new RelativeLayout(context);
		verticalBorderWrapper.setId(VERTICAL_BORDER_WRAPPER_ID);
		// The divider column is 250 height units tall and placed right of the today section, with
		// a 20-unit left and 30-unit top margin. Its WRAP_CONTENT width makes it only as wide as
		// the line inside it.
		RelativeLayout.LayoutParams verticalBorderWrapperParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, Dimens.toVisibleHeightPx(250.0F));
		verticalBorderWrapperParams.addRule(RelativeLayout.RIGHT_OF, TODAY_SECTION_ID);
		verticalBorderWrapperParams.setMargins(Dimens.toWidthPx(20.0F), Dimens.toVisibleHeightPx(30.0F), Dimens.toWidthPx(0.0F), Dimens.toVisibleHeightPx(0.0F));
		verticalBorderWrapper.setLayoutParams(verticalBorderWrapperParams);
		root.addView(verticalBorderWrapper);
		setVerticalBorderWrapper(verticalBorderWrapper);
		
		ImageView verticalBorderImg = new ImageView(context);
		verticalBorderImg.setId(VERTICAL_BORDER_ID);
		// A width of 1 is raw pixels, not passed through Dimens, so the line stays one pixel wide
		// on every screen. MATCH_PARENT height makes it span the wrapper's 250 units. No image is
		// set, so the white background is what draws the line.
		RelativeLayout.LayoutParams verticalBorderParams = new RelativeLayout.LayoutParams(1, LayoutParams.MATCH_PARENT);
		verticalBorderImg.setBackgroundColor(Color.WHITE);
		verticalBorderImg.setLayoutParams(verticalBorderParams);
		verticalBorderWrapper.addView(verticalBorderImg);
		setVerticalBorderImg(verticalBorderImg);		

        ToggleButton btnDegreesUnits = new ToggleButton(context);
        btnDegreesUnits.setId(BTN_DEGREE_UNITS_ID);                    
        btnDegreesUnits.setTextColor(Color.WHITE);
        btnDegreesUnits.setTextSize(Dimens.toTextSize(10.0F));
        btnDegreesUnits.setTypeface(null, Typeface.NORMAL);
        
        ColorDrawable on = new ColorDrawable(Color.parseColor("#ff33b5e5"));
        ColorDrawable off = new ColorDrawable(Color.TRANSPARENT);
        
        // Highlighted while focused, transparent otherwise
        StateListDrawable drawable = new StateListDrawable();        

        drawable.addState(new int[] { android.R.attr.state_focused }, on);  
        // The empty state set matches any state. StateListDrawable uses the first entry that
        // matches, so this fallback must stay after the focused entry or the highlight would never
        // appear.
        drawable.addState(new int[] { }, off);                          

        btnDegreesUnits.setBackgroundDrawable(drawable);                    

        RelativeLayout.LayoutParams btnDegreesUnitsParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centered horizontally across the whole root, not under the divider's x position, and 30
        // height units below the divider wrapper.
        btnDegreesUnitsParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btnDegreesUnitsParams.addRule(RelativeLayout.BELOW, VERTICAL_BORDER_WRAPPER_ID);
        btnDegreesUnitsParams.setMargins(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(30.0F), Dimens.toWidthPx(0.0F), Dimens.toVisibleHeightPx(0.0F));
		
        Dimens.applyPadding(btnDegreesUnits);        
        
		// Labels come from ImageLoader.getString by key, falling back to the HTML defaults given
		// here. Html.fromHtml turns the B tags into bold spans. With the defaults, the unchecked
		// toggle reads F/C with F bold, and the checked one reads C/F with C bold.
		final String fahrenheit = DependencyManager.get(ImageLoader.class).getString("degreesFahrenheitOn", "<B>F</B>/C");
		final String celsius = DependencyManager.get(ImageLoader.class).getString("degreesCelciusOn", "<B>C</B>/F");
 
        Spanned fahrenheitText = Html.fromHtml(fahrenheit);
        Spanned celsiusText = Html.fromHtml(celsius);

        // ToggleButton shows textOff while unchecked and textOn while checked, so the Fahrenheit
        // label belongs to the unchecked state.
        btnDegreesUnits.setTextOff(fahrenheitText);
        btnDegreesUnits.setTextOn(celsiusText);
        
        btnDegreesUnits.setLayoutParams(btnDegreesUnitsParams);
        root.addView(btnDegreesUnits);
        setBtnDegreesUnits(btnDegreesUnits);
        
        RelativeLayout otherDaysSection = new RelativeLayout(context);
        otherDaysSection.setId(OTHER_DAYS_SECTION_ID);
		RelativeLayout.LayoutParams otherDaysSectionParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Bounded on the left by the divider wrapper and on the right by the root's right edge.
		// The 30-unit left margin is the gap after the divider, and the 20-unit right padding
		// keeps content off the root's edge.
		otherDaysSectionParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		otherDaysSectionParams.addRule(RelativeLayout.RIGHT_OF, VERTICAL_BORDER_WRAPPER_ID);
		otherDaysSectionParams.setMargins(Dimens.toWidthPx(30.0F), Dimens.toVisibleHeightPx(5.0F), 0, 0);
		otherDaysSection.setPadding(Dimens.toWidthPx(0.0F), Dimens.toVisibleHeightPx(0.0F), Dimens.toWidthPx(20.0F), Dimens.toVisibleHeightPx(0.0F));
        otherDaysSection.setLayoutParams(otherDaysSectionParams);
        root.addView(otherDaysSection);
        setOtherDaysSection(otherDaysSection);
        
        // A vertical column of the next-day icon wrapper, title, temperature range and
        // description, in that order.
        LinearLayout nextDaySection = new LinearLayout(context);
        nextDaySection.setId(NEXT_DAY_SECTION_ID);      
		RelativeLayout.LayoutParams nextDaySectionParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		nextDaySection.setOrientation(LinearLayout.VERTICAL);
		nextDaySection.setLayoutParams(nextDaySectionParams);
        otherDaysSection.addView(nextDaySection);
        setNextDaySection(nextDaySection);
		
		RelativeLayout imgNextWeatherIconWrapper = new RelativeLayout(context);
		// Spans the column's width at the same fixed 120-unit height as the today icon wrapper.
		RelativeLayout.LayoutParams imgNextWeatherIconWrapperParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, Dimens.toVisibleHeightPx(120));
		imgNextWeatherIconWrapper.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		imgNextWeatherIconWrapper.setLayoutParams(imgNextWeatherIconWrapperParams);
		nextDaySection.addView(imgNextWeatherIconWrapper);
		setImgNextWeatherIconWrapper(imgNextWeatherIconWrapper);
		
		ImageView imgNextWeatherIcon = new ImageView(context);
		imgNextWeatherIcon.setId(IMG_NEXT_WEATHER_ICON_ID);		
		// The next-day icon is 60 by 60, half the today icon, and anchored to the bottom center of
		// its 120-unit wrapper. That puts it just above the title with 60 height units of empty
		// space above it.
		RelativeLayout.LayoutParams imgNextParams = new RelativeLayout.LayoutParams(Dimens.toWidthPx(60), Dimens.toVisibleHeightPx(60));
		imgNextParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		imgNextParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		imgNextWeatherIcon.setLayoutParams(imgNextParams);
		imgNextWeatherIconWrapper.addView(imgNextWeatherIcon);
		setNextWeatherIcon(imgNextWeatherIcon);
		
		TextView txtNextDayTitle = new TextView(context);
		txtNextDayTitle.setId(TXT_NEXT_DAY_TITLE_ID);
		RelativeLayout.LayoutParams txtNextDayTitleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		txtNextDayTitle.setTextColor(Color.WHITE);
		txtNextDayTitle.setTextSize(Dimens.toTextSize(10.0F));
		txtNextDayTitle.setTypeface(null, Typeface.BOLD);
		txtNextDayTitle.setGravity(Gravity.LEFT);
		txtNextDayTitle.setText("tomorrow");
		txtNextDayTitle.setLayoutParams(txtNextDayTitleParams);
		nextDaySection.addView(txtNextDayTitle);
		setNextDayTitleText(txtNextDayTitle);
		
		TextView txtNextDayTemperatureRange = new TextView(context);
		txtNextDayTemperatureRange.setId(TXT_NEXT_DAY_TEMERATURE_RANGE_ID);
		RelativeLayout.LayoutParams txtNextDayTemperatureRangeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		txtNextDayTemperatureRange.setTextColor(Color.WHITE);	
		// The next-day range and description use 7 text units, smaller than the 10 used for the
		// matching today rows.
		txtNextDayTemperatureRange.setTextSize(Dimens.toTextSize(7.0F));
		txtNextDayTemperatureRange.setTypeface(null, Typeface.NORMAL);
		txtNextDayTemperatureRange.setGravity(Gravity.LEFT);
		txtNextDayTemperatureRange.setText("15-20");
		txtNextDayTemperatureRange.setLayoutParams(txtNextDayTemperatureRangeParams);
		nextDaySection.addView(txtNextDayTemperatureRange);
		setNextDayTempRangeText(txtNextDayTemperatureRange);
		
		TextView txtNextDayInfo = new TextView(context);
		txtNextDayInfo.setId(TXT_NEXT_DAY_INFO_TEXT_ID);
		RelativeLayout.LayoutParams txtNextDayInfoParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		txtNextDayInfo.setTextColor(Color.WHITE);
		txtNextDayInfo.setTextSize(Dimens.toTextSize(7.0F));
		txtNextDayInfo.setTypeface(null, Typeface.NORMAL);
		txtNextDayInfo.setGravity(Gravity.LEFT);
		txtNextDayInfo.setText("Partly cloud");
		txtNextDayInfo.setLayoutParams(txtNextDayInfoParams);
		nextDaySection.addView(txtNextDayInfo);
		setNextDayInfoText(txtNextDayInfo);
		
		// Starts GONE, so it takes no space and is not drawn; when shown it is centered over the
		// root with 25-unit margins on every side.
		mProgressBar = new ProgressBar(context);
		mProgressBar.setId(PROGRESS_BAR_ID);
		mProgressBar.setVisibility(android.view.View.GONE);
		RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		progressBarParams.setMargins(Dimens.toWidthPx(25.0F), Dimens.toVisibleHeightPx(25.0F), Dimens.toWidthPx(25.0F), Dimens.toVisibleHeightPx(25.0F));
		progressBarParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		mProgressBar.setLayoutParams(progressBarParams);
		root.addView(mProgressBar);
		
		// Assigned directly rather than through a setter, with no ID and no text; like the
		// progress bar it starts GONE and is centered in the root.
		this.noWeatherAvailableTextView = new TextView(context);
		this.getNoWeatherAvailableTextView().setVisibility(android.view.View.GONE);
		RelativeLayout.LayoutParams noWeatherAvailableTextViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		noWeatherAvailableTextViewParams.setMargins(Dimens.toWidthPx(25.0F), Dimens.toVisibleHeightPx(25.0F), Dimens.toWidthPx(25.0F), Dimens.toVisibleHeightPx(25.0F));
		noWeatherAvailableTextViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		this.getNoWeatherAvailableTextView().setLayoutParams(noWeatherAvailableTextViewParams);
		root.addView(this.getNoWeatherAvailableTextView());
	}

	public ToggleButton getBtnDegreesUnits() {
		return mBtnDegreesUnits;
	}

	public TextView getCurrentTempTxt() {
		return mCurrentTempTxt;
	}

	public TextView getDayText() {
		return mDayText;
	}

	public TextView getHumidText() {
		return mHumidText;
	}

	public RelativeLayout getImgNextWeatherIconWrapper() {
		return mImgNextWeatherIconWrapper;
	}

	public ImageView getImgWeatherIcon() {
		return mImgWeatherIcon;
	}

	public RelativeLayout getImgWeatherIconWrapper() {
		return mImgWeatherIconWrapper;
	}

	public TextView getInfoText() {
		return mInfoText;
	}

	/**
	 * Returns the same object as getRoot, typed as RelativeLayout for callers that need its layout
	 * methods.
	 */
	public RelativeLayout getLayout() {
		return root;
	}

	public TextView getNextDayInfoText() {
		return mNextDayInfoText;
	}

	public LinearLayout getNextDaySection() {
		return mNextDaySection;
	}

	public TextView getNextDayTempRangeText() {
		return mNextDayTempRangeText;
	}

	public TextView getNextDayTitleText() {
		return mNextDayTitleText;
	}

	public ImageView getNextWeatherIcon() {
		return mNextWeatherIcon;
	}

	public RelativeLayout getOtherDaysSection() {
		return mOtherDaysSection;
	}

	public ProgressBar getProgressBar() {
		return mProgressBar;
	}

	@Override
	public View getRoot() {
		return root;
	}

	public TextView getTemperatureRangeText() {
		return mTemperatureRangeText;
	}

	public LinearLayout getTodayInfoLayout() {
		return mTodayInfoLayout;
	}

	public RelativeLayout getTodaySectionContainer() {
		return mTodaySectionContainer;
	}

	public ImageView getVerticalBorderImg() {
		return mVerticalBorderImg;
	}

	public RelativeLayout getVerticalBorderWrapper() {
		return mVerticalBorderWrapper;
	}

	public TextView getWindText() {
		return mWindText;
	}

	/**
	 * The private setters are called only from createLayout, so only render changes which views
	 * the getters return.
	 */
	private void setBtnDegreesUnits(ToggleButton btnDegreesUnits) {
		this.mBtnDegreesUnits = btnDegreesUnits;
	}

	private void setCurrentTempTxt(TextView currentTempTxt) {
		this.mCurrentTempTxt = currentTempTxt;
	}

	private void setDayText(TextView dayText) {
		this.mDayText = dayText;
	}

	private void setHumidText(TextView humidText) {
		this.mHumidText = humidText;
	}

	private void setImgNextWeatherIconWrapper(
			RelativeLayout imgNextWeatherIconWrapper) {
		this.mImgNextWeatherIconWrapper = imgNextWeatherIconWrapper;
	}

	private void setImgWeatherIcon(ImageView imgWeatherIcon) {
		this.mImgWeatherIcon = imgWeatherIcon;
	}

	private void setImgWeatherIconWrapper(RelativeLayout imgWeatherIconWrapper) {
		this.mImgWeatherIconWrapper = imgWeatherIconWrapper;
	}

	private void setInfoText(TextView infoText) {
		this.mInfoText = infoText;
	}

	private void setNextDayInfoText(TextView nextDayInfoText) {
		this.mNextDayInfoText = nextDayInfoText;
	}

	private void setNextDaySection(LinearLayout nextDaySection) {
		this.mNextDaySection = nextDaySection;
	}

	private void setNextDayTempRangeText(TextView nextDayTempRangeText) {
		this.mNextDayTempRangeText = nextDayTempRangeText;
	}

	private void setNextDayTitleText(TextView nextDayTitleText) {
		this.mNextDayTitleText = nextDayTitleText;
	}

	private void setNextWeatherIcon(ImageView nextWeatherIcon) {
		this.mNextWeatherIcon = nextWeatherIcon;
	}

	private void setOtherDaysSection(RelativeLayout otherDaysSection) {
		this.mOtherDaysSection = otherDaysSection;
	}

	private void setTemperatureRangeText(TextView temperatureRangeText) {
		this.mTemperatureRangeText = temperatureRangeText;
	}

	private void setTodayInfoLayout(LinearLayout todayInfoLayout) {
		this.mTodayInfoLayout = todayInfoLayout;
	}

	private void setTodaySectionContainer(RelativeLayout todaySectionContainer) {
		this.mTodaySectionContainer = todaySectionContainer;
	}

	private void setVerticalBorderImg(ImageView verticalBorderImg) {
		this.mVerticalBorderImg = verticalBorderImg;
	}

	private void setVerticalBorderWrapper(RelativeLayout verticalBorderWrapper) {
		this.mVerticalBorderWrapper = verticalBorderWrapper;
	}

	private void setWindText(TextView windText) {
		this.mWindText = windText;
	}
	
	/**
	 * createLayout reads the field through this getter right after assigning it.
	 */
	public TextView getNoWeatherAvailableTextView() {
		return noWeatherAvailableTextView;
	}	
	
	@Override
	public void render(final android.content.Context context)
	{
		createLayout(context);
	}
}
