/*
 * Builds one settings row in code: a RelativeLayout holding a checked radio button with custom on
 * and off images, a label to its right, and a fixed-width button pinned to the right edge. The
 * index given to the constructor picks the label and button texts and offsets every view id by
 * index*1000, so several rows can live in one parent without id clashes and each row can anchor
 * itself below the previous one. createLayout must run before the getters or the two text setters,
 * because it creates the views they touch.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldenor.core.DependencyManager;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.resources.ImageLoader;

/**
 * This layout will be used by the Settings screen.<br/>
 * 
 * The purpose of this layout is to display a customized media row layout - a row
 * can display 1 of 3 possible customized items: source, mic and gallery.<br/>
 * 
 * The item shown by the row and the ids of its views depend on the index constructor parameter.
 *
 */
public class SettingsCustomizedMediaRowLayout {

	Context	context;
	/**
	 * Row position; only 0, 1 and 2 get text in setButtonText and setTextViewText, so any other
	 * value leaves the label and button empty.
	 */
	int 	index;
	//Layouts
	RelativeLayout	rl;
	RadioButton		radioBtn;
	TextView 		textView;
	Button			button;
	//Ids
	private final int RL_ID 		= 6135;
	/**
	 * Base ids, each offset by index*1000 in createLayout; for example row 2's text view gets 2068
	 * + 2000 = 4068 and row 1's root gets 6135 + 1000 = 7135.
	 */
	private final int RADIO_BTN_ID 	= 2067;
	private final int TEXT_VIEW_ID 	= 2068;
	private final int BUTTON_ID 	= 2069;

	public SettingsCustomizedMediaRowLayout(Context ctx, int index){
		this.context = ctx;
		this.index = index;
	}

	public RelativeLayout createLayout() {

		rl = new RelativeLayout(context);
		// Row n's root id is exactly 1000 above row n-1's root id, which the BELOW rule for later
		// rows relies on.
		rl.setId(RL_ID + index * 1000);
		RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		//Rows after the first are placed below the previous row
		if(index > 0){
			// rl.getId()-1000 is the previous row's root id; for index 2 that is 8135 - 1000 =
			// 7135, the root of row 1. The rule only resolves if that row is a sibling in the same
			// RelativeLayout parent.
			rlParams.addRule(RelativeLayout.BELOW,rl.getId()-1000);
		} else {
			// The first row hangs below the view with id 1006, which must be a sibling in the same
			// parent for the rule to take effect.
			rlParams.addRule(RelativeLayout.BELOW,1006);
		}

		rl.setPadding(Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(10), 
				Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(10));
		rl.setLayoutParams(rlParams);

		//Radio Button
		radioBtn = new RadioButton(context);
		radioBtn.setId(RADIO_BTN_ID + index*1000);
		RelativeLayout.LayoutParams radioBtnParams1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		radioBtnParams1.addRule(RelativeLayout.CENTER_VERTICAL);

		// The checked entry is added first because a StateListDrawable shows the first entry whose
		// states match.
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[]{android.R.attr.state_checked}, DependencyManager.get(ImageLoader.class).loadDrawable(context, "noam_ic_radio_on"));
		states.addState(new int[]{-android.R.attr.state_checked},  DependencyManager.get(ImageLoader.class).loadDrawable(context, "noam_ic_radio_off"));
		radioBtn.setButtonDrawable(states);

		// The row starts checked and nothing in this class ever unchecks it.
		radioBtn.setChecked(true);
		radioBtn.setText("");
		radioBtn.setLayoutParams(radioBtnParams1);
		rl.addView(radioBtn);

		//Text View
		textView = new TextView(context);
		textView.setId(TEXT_VIEW_ID + index*1000);
		textView.setTextSize(Dimens.toTextSize(10));
		textView.setTypeface(null,Typeface.NORMAL);
		textView.setGravity(Gravity.LEFT);
		textView.setTextColor(Color.WHITE);

		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		textParams.addRule(RelativeLayout.CENTER_VERTICAL);
		textParams.setMargins(Dimens.toWidthPx(0) , Dimens.toVisibleHeightPx(0), 
				Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(10));
		textParams.addRule(RelativeLayout.RIGHT_OF, radioBtn.getId());
		// The label is kept at least 50 scaled width units wide even for short texts.
		textView.setMinWidth(Dimens.toWidthPx(50));
		
		// Must come after textView is created above, since setTextViewText writes into it.
		setTextViewText();

		textView.setLayoutParams(textParams);
		rl.addView(textView);

		//Button 
		button = new Button(context);
		button.setId(BUTTON_ID + index*1000);
		button.setTextSize(Dimens.toTextSize(10));
		button.setGravity(Gravity.CENTER);
		button.setTextColor(Color.WHITE);
		// Entries are matched in order, so a focused button shows the focus image even while
		// pressed; the plain image shows only when neither focused nor pressed.
		StateListDrawable states2 = new StateListDrawable();
		states2.addState(new int[]{android.R.attr.state_focused}, DependencyManager.get(ImageLoader.class).loadDrawable(context, "btn_general_focus"));
		states2.addState(new int[]{android.R.attr.state_pressed}, DependencyManager.get(ImageLoader.class).loadDrawable(context, "btn_general_selected"));
		states2.addState(new int[]{-android.R.attr.state_pressed}, DependencyManager.get(ImageLoader.class).loadDrawable(context, "btn_general"));
		button.setBackgroundDrawable(states2);
		button.setPadding(Dimens.toWidthPx(5), Dimens.toVisibleHeightPx(5), 
				Dimens.toWidthPx(5), Dimens.toVisibleHeightPx(5));
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
				Dimens.toWidthPx(120),RelativeLayout.LayoutParams.WRAP_CONTENT);
		buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
		buttonParams.setMargins(Dimens.toWidthPx(10), 
				Dimens.toVisibleHeightPx(0), Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(0));
	
	
		// Must come after button is created above, since setButtonText writes into it.
		setButtonText();

		button.setLayoutParams(buttonParams);
		rl.addView(button);

		return rl;
	}
	
	public Button getButton(){
		return this.button;
	}
	
	public RadioButton getRadioButton(){
		return this.radioBtn;
	}
	
	public View getRoot(){
		return this.rl;
	}
	
	public TextView getTextView(){
		return this.textView;
	}
	
	/**
	 * Index 0 gives the source text, 1 the gallery text and 2 the mic text; any other index leaves
	 * the button text untouched. Calling this before createLayout fails because button is still
	 * null.
	 */
	public void setButtonText(){
		switch(index){
		case 0:
			button.setText(DependencyManager.get(ImageLoader.class).getString("source", "Source"));
			break;
		case 1:
			button.setText(DependencyManager.get(ImageLoader.class).getString("gallery", "Gallery"));
			break;
		case 2:
			button.setText(DependencyManager.get(ImageLoader.class).getString("mic", "Mic"));
			break;
		}
	}
	
	/**
	 * Index 0 asks for an image, 1 for the online gallery, 2 for a recording; like setButtonText
	 * it needs createLayout to have run first.
	 */
	public void setTextViewText(){
		switch(index){
		case 0:
			textView.setText(DependencyManager.get(ImageLoader.class).getString("chooseImage", "Choose Image:"));
			break;
		case 1:
			textView.setText(DependencyManager.get(ImageLoader.class).getString("chooseFromOnlineGallery", "Online Gallery:"));
			break;
		case 2:
			textView.setText(DependencyManager.get(ImageLoader.class).getString("record", "Record:"));
			break;
		}
	}
}
