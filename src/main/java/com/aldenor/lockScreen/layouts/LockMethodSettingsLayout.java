/*
 * Builds, in code, a black vertical settings screen for choosing the unlock method. It holds a
 * header, then a slider row and a pattern row, with a thin gray divider after each. Each row pairs
 * a radio button with a titled settings item. createView runs the builders in a fixed order,
 * because buildRoot adds views that the earlier builders store in fields. Fixed ids let callers
 * find the rows and buttons with findViewById.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class LockMethodSettingsLayout {
	private Context context;
	private RadioButton sliderRadioButton;
	private View sliderSettings;
	private View patternSettings;
	private LinearLayout patternSettingContainer;
	private LinearLayout sliderSettingRow;
	private LinearLayout root;
	private View headerView;
	private RadioButton patternRadioButton;
			
	/**
	 * Ids given to the views below, so the screen that shows this layout can find them.
	 */
	public static final int SLIDER_SETTINGS_ID = 5001;
	public static final int PATTERN_SETTINGS_ID = 5000;
	public static final int SLIDER_RADIO_BUTTON_ID= 5002;
	public static final int PATTERN_RADIO_BUTTON_ID= 5003;
	
	public LockMethodSettingsLayout(Context context){
		this.context = context;
	}
	
	private void buildHeader(){
		SettingsHeaderLayout headerLayout = new SettingsHeaderLayout(context);
		headerView = headerLayout.createView();
	}
	
	private void buildSliderSettings(){
		LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// With a weight of 7 and the radio button at weight 0, the settings item takes all the
		// spare width of its row.
		iconLayoutParams.weight = 7;
		
		SettingsActivityItemLayout iLayout = new SettingsActivityItemLayout(context);
		sliderSettings = iLayout.createView();
		sliderSettings.setId(SLIDER_SETTINGS_ID);
		sliderSettings.setLayoutParams(iconLayoutParams);
		// Only the slider item is made clickable here; the pattern item keeps its default.
		sliderSettings.setClickable(true);
		
		iLayout.getTitleView().setText("Slider");
		iLayout.getSubTitle().setText("Slide to unlock");
		
	}
	
	private void buildPatternSettings(){
		LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iconLayoutParams.weight = 7;
		
		SettingsActivityItemLayout iLayout = new SettingsActivityItemLayout(context);
		patternSettings = iLayout.createView();
		patternSettings.setId(PATTERN_SETTINGS_ID);
		patternSettings.setLayoutParams(iconLayoutParams);
		
		iLayout.getTitleView().setText("Pattern");
		iLayout.getSubTitle().setText("Select a pattern to unlock your phone");
	}
	
	private void buildPatternRadioButton(){
		LinearLayout.LayoutParams rLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		patternRadioButton = new RadioButton(context);
		patternRadioButton.setId(PATTERN_RADIO_BUTTON_ID);
		patternRadioButton.setLayoutParams(rLayoutParams);
		// Disabled, so the user cannot toggle the button directly; its checked state has to be set
		// from code.
		patternRadioButton.setEnabled(false);
	}
	
	
	private void buildSliderRadioButton(){
		LinearLayout.LayoutParams rLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		sliderRadioButton = new RadioButton(context);
		sliderRadioButton.setId(SLIDER_RADIO_BUTTON_ID);
		sliderRadioButton.setLayoutParams(rLayoutParams);
		sliderRadioButton.setEnabled(false);
	}
	
	
	private void buildPatternSettingsContainer(){
		patternSettingContainer = new LinearLayout(context);
		
		LinearLayout.LayoutParams lLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		patternSettingContainer.setLayoutParams(lLayoutParams);
		patternSettingContainer.setOrientation(LinearLayout.HORIZONTAL);
		
		// The radio button goes first, putting it on the left side of the row.
		patternSettingContainer.addView(patternRadioButton);
		patternSettingContainer.addView(patternSettings);
	
	}
	
	private void buildSliderSettingsContainer(){
		sliderSettingRow = new LinearLayout(context);
		
		LinearLayout.LayoutParams lLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		sliderSettingRow.setLayoutParams(lLayoutParams);
		sliderSettingRow.setOrientation(LinearLayout.HORIZONTAL);
		
		sliderSettingRow.addView(sliderRadioButton);
		sliderSettingRow.addView(sliderSettings);
	
	}
	
	private void buildSliderSettingRow(){
		buildSliderSettings();
		buildSliderRadioButton();
		buildSliderSettingsContainer();
	}
	
	private void buildPatternSettingRow(){
		buildPatternSettings();
		buildPatternRadioButton();
		buildPatternSettingsContainer();
	}
	
	/**
	 * Needs headerView and both row containers built first; otherwise null would be added.
	 */
	private void buildRoot(){
		root = new LinearLayout(context);
		
		LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		root.setLayoutParams(rootLayoutParams);
		root.setBackgroundColor(Color.BLACK);
		root.setOrientation(LinearLayout.VERTICAL);
		
		
		root.addView(headerView);
		root.addView(createDivider());
		root.addView(sliderSettingRow);
		root.addView(createDivider());
		root.addView(patternSettingContainer);
		root.addView(createDivider());
		
	}
	
	private View createDivider(){
		LinearLayout divider = new LinearLayout(context);
		divider.setBackgroundColor(Color.GRAY);
		// A full-width row 1 px high acts as a gray separator line.
		divider.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
		
		return divider;
	}
	
	
	/**
	 * Each call builds a fresh view tree and overwrites the stored references, so only the latest
	 * tree can be reached through this object.
	 */
	public View createView(){
		buildHeader();
		buildSliderSettingRow();
		buildPatternSettingRow();
		buildRoot();
		
		return root;
	}
}
