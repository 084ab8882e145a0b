/*
 * Builds a horizontal footer row of two equally weighted buttons, OK on the left and Cancel on the
 * right, in one of three variants. createLayout() gives both buttons save and cancel texts, white
 * text and state-list backgrounds, and pins the row to the bottom of a RelativeLayout parent;
 * createLayout(params) does the same with placement supplied by the caller and larger text;
 * createFooterForTerms builds the same row with no text or styling. Each call replaces the stored
 * row and buttons, so the getters return the views from the latest build and null before any
 * build.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aldenor.core.DependencyManager;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.resources.ImageLoader;

/**
 * This layout will be used by the Settings screen.<br/>
 * 
 * The purpose of this layout is to create a footer <br/>
 * with 2 buttons - OK and Cancel.<br/>
 * 
 * This layout also has the special method: createFooterForTerms, which creates<br/>
 * the buttons without texts, text styles and backgrounds.<br/>
 *
 */
public class SettingsFooterButtonsLayout {

	/**
	 * Both buttons are replaced by every create method, so references taken earlier point at the
	 * old row.
	 */
	private Button 	 btnOK;
	private Button 	 btnCancel;
	private LinearLayout view;
	
	private Context	context;
	
	//Ids
	private final int ROW_Of_BUTTONS = 13003;
	/**
	 * Fixed ids, not offset per instance, so two footers placed in one view tree would share the
	 * same three ids.
	 */
	private final int BTN_OK_ID		 = 13002;
	private final int BTN_CANCEL_ID	 = 13102;

	public SettingsFooterButtonsLayout(Context ctx){
		this.context = ctx;
	}
	
	/**
	 * Same row, ids, weights, margins, padding and gravity as createLayout, but no text, text
	 * size, typeface, color or background is set, so both buttons keep the platform default look
	 * until the caller styles them.
	 */
	public LinearLayout createFooterForTerms(){
		this.view = new LinearLayout(context);
		// These params are read by the row's parent, so ALIGN_PARENT_BOTTOM and CENTER_HORIZONTAL
		// only apply when the row is added to a RelativeLayout.
		RelativeLayout.LayoutParams footerLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		footerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		footerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		

		view.setId(ROW_Of_BUTTONS);
		// Padding of 15 on the left, top and right but 0 at the bottom keeps the row flush with
		// the parent's bottom edge.
		view.setPadding(Dimens.toWidthPx(15), Dimens.toVisibleHeightPx(15), 
				Dimens.toWidthPx(15), Dimens.toVisibleHeightPx(0));
		view.setBackgroundColor(Color.TRANSPARENT);

		view.setLayoutParams(footerLayoutParams);
		view.setOrientation(LinearLayout.HORIZONTAL);

		btnOK = new Button(context);
		btnOK.setId(BTN_OK_ID);
		LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		// Both buttons get weight 1 with wrap-content width, so the width left after their texts
		// is split evenly between them; buttons with texts of different lengths therefore end up
		// with different widths.
		btnParams.weight = 1.0f;
		btnParams.setMargins(Dimens.toWidthPx(10) , Dimens.toVisibleHeightPx(0), 
				Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(0));
				
				
		
		btnOK.setLayoutParams(btnParams);
		btnCancel = new Button(context);
		btnCancel.setId(BTN_CANCEL_ID);
		// The same params object is given to both buttons, so any later change to it moves both.
		btnCancel.setLayoutParams(btnParams);
		
		btnOK.setGravity(Gravity.CENTER);
		btnCancel.setGravity(Gravity.CENTER);

		btnOK.setPadding(Dimens.toWidthPx(5),Dimens.toVisibleHeightPx(5),
				Dimens.toWidthPx(5),Dimens.toVisibleHeightPx(5));
		
		btnCancel.setPadding(Dimens.toWidthPx(5),Dimens.toVisibleHeightPx(5),
				Dimens.toWidthPx(5),Dimens.toVisibleHeightPx(5));
		
		// Adding OK first puts it on the left, which is what getLeftBtn and getRightBtn rely on.
		view.addView(btnOK);
		view.addView(btnCancel);
		
		return view;
	}
	
	/**
	 * Styled footer fixed to the bottom center of a RelativeLayout parent, with text size 11.
	 */
	public LinearLayout createLayout(){
		this.view = new LinearLayout(context);
		RelativeLayout.LayoutParams footerLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		footerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		footerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		

		view.setId(ROW_Of_BUTTONS);
		view.setPadding(Dimens.toWidthPx(15), Dimens.toVisibleHeightPx(15), 
				Dimens.toWidthPx(15), Dimens.toVisibleHeightPx(0));
		view.setBackgroundColor(Color.TRANSPARENT);

		view.setLayoutParams(footerLayoutParams);
		view.setOrientation(LinearLayout.HORIZONTAL);

		btnOK = new Button(context);
		btnOK.setId(BTN_OK_ID);
		LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		btnParams.weight = 1.0f;
		btnParams.setMargins(Dimens.toWidthPx(10) , Dimens.toVisibleHeightPx(0), 
				Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(0));
				
				
		
		btnOK.setLayoutParams(btnParams);
		btnOK.setText(DependencyManager.get(ImageLoader.class).getString("save", "Save"));
		btnCancel = new Button(context);
		btnCancel.setId(BTN_CANCEL_ID);
		btnCancel.setLayoutParams(btnParams);
		btnCancel.setText(DependencyManager.get(ImageLoader.class).getString("cancel", "Cancel"));
		
		btnOK.setTextSize(Dimens.toTextSize(11));
		btnCancel.setTextSize(Dimens.toTextSize(11));
		btnOK.setTypeface(null,Typeface.NORMAL);
		btnCancel.setTypeface(null,Typeface.NORMAL);
		
		
		btnOK.setGravity(Gravity.CENTER);
		btnCancel.setGravity(Gravity.CENTER);

		btnOK.setPadding(Dimens.toWidthPx(5),Dimens.toVisibleHeightPx(5),
				Dimens.toWidthPx(5),Dimens.toVisibleHeightPx(5));
		
		btnCancel.setPadding(Dimens.toWidthPx(5),Dimens.toVisibleHeightPx(5),
				Dimens.toWidthPx(5),Dimens.toVisibleHeightPx(5));
		
		btnOK.setTextColor(Color.WHITE);
		btnCancel.setTextColor(Color.WHITE);
		
		// The OK list has no focus entry and uses the focus image whenever it is not pressed, so
		// OK looks highlighted at rest while Cancel, with the three-entry list below, shows the
		// plain image.
		StateListDrawable states4 = new StateListDrawable();
		states4.addState(new int[]{android.R.attr.state_pressed},  DependencyManager.get(ImageLoader.class).loadDrawable(context, "btn_general_selected"));
		states4.addState(new int[]{-android.R.attr.state_pressed},  DependencyManager.get(ImageLoader.class).loadDrawable(context, "btn_general_focus"));
		
		btnOK.setBackgroundDrawable(states4);
		
		
		StateListDrawable states5 = new StateListDrawable();
		// Entries are matched in order: focused wins over pressed, and the plain image shows only
		// when neither applies.
		states5.addState(new int[]{android.R.attr.state_focused},  DependencyManager.get(ImageLoader.class).loadDrawable(context, "btn_general_focus"));
		states5.addState(new int[]{android.R.attr.state_pressed},  DependencyManager.get(ImageLoader.class).loadDrawable(context, "btn_general_selected"));
		states5.addState(new int[]{-android.R.attr.state_pressed},  DependencyManager.get(ImageLoader.class).loadDrawable(context, "btn_general"));
		btnCancel.setBackgroundDrawable(states5);
		
		view.addView(btnOK);
		view.addView(btnCancel);
		
		return view;
	}
	
	/**
	 * Placement comes wholly from the caller's params; no bottom or centering rules are added
	 * here. Compared with createLayout(), text is 14 instead of 11 and OK gets the same
	 * three-state background as Cancel.
	 */
	public LinearLayout createLayout(RelativeLayout.LayoutParams layoutParams){
		this.view = new LinearLayout(context);

		view.setId(ROW_Of_BUTTONS);
		view.setPadding(Dimens.toWidthPx(15), Dimens.toVisibleHeightPx(15), 
				Dimens.toWidthPx(15), Dimens.toVisibleHeightPx(0));
		view.setBackgroundColor(Color.TRANSPARENT);

		view.setLayoutParams(layoutParams);
		view.setOrientation(LinearLayout.HORIZONTAL);

		btnOK = new Button(context);
		btnOK.setId(BTN_OK_ID);
		LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		btnParams.weight = 1.0f;
		btnParams.setMargins(Dimens.toWidthPx(10) , Dimens.toVisibleHeightPx(0), 
				Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(0));
				
				
		
		btnOK.setLayoutParams(btnParams);
		btnOK.setText(DependencyManager.get(ImageLoader.class).getString("save", "Save"));
		btnCancel = new Button(context);
		btnCancel.setId(BTN_CANCEL_ID);
		btnCancel.setLayoutParams(btnParams);
		btnCancel.setText(DependencyManager.get(ImageLoader.class).getString("cancel", "Cancel"));
		
		btnOK.setTextSize(Dimens.toTextSize(14));
		btnCancel.setTextSize(Dimens.toTextSize(14));
		btnOK.setTypeface(null,Typeface.NORMAL);
		btnCancel.setTypeface(null,Typeface.NORMAL);
		
		
		btnOK.setGravity(Gravity.CENTER);
		btnCancel.setGravity(Gravity.CENTER);

		btnOK.setPadding(Dimens.toWidthPx(5),Dimens.toVisibleHeightPx(5),
				Dimens.toWidthPx(5),Dimens.toVisibleHeightPx(5));
		
		btnCancel.setPadding(Dimens.toWidthPx(5),Dimens.toVisibleHeightPx(5),
				Dimens.toWidthPx(5),Dimens.toVisibleHeightPx(5));
		
		btnOK.setTextColor(Color.WHITE);
		btnCancel.setTextColor(Color.WHITE);
		
		StateListDrawable states4 = new StateListDrawable();
		states4.addState(new int[]{android.R.attr.state_focused},  DependencyManager.get(ImageLoader.class).loadDrawable(context, "btn_general_focus"));
		states4.addState(new int[]{android.R.attr.state_pressed},  DependencyManager.get(ImageLoader.class).loadDrawable(context, "btn_general_selected"));
		states4.addState(new int[]{-android.R.attr.state_pressed},  DependencyManager.get(ImageLoader.class).loadDrawable(context, "btn_general"));
		
		btnOK.setBackgroundDrawable(states4);
		
		
		StateListDrawable states5 = new StateListDrawable();
		states5.addState(new int[]{android.R.attr.state_focused},  DependencyManager.get(ImageLoader.class).loadDrawable(context, "btn_general_focus"));
		states5.addState(new int[]{android.R.attr.state_pressed},  DependencyManager.get(ImageLoader.class).loadDrawable(context, "btn_general_selected"));
		states5.addState(new int[]{-android.R.attr.state_pressed},  DependencyManager.get(ImageLoader.class).loadDrawable(context, "btn_general"));
		btnCancel.setBackgroundDrawable(states5);
		
		view.addView(btnOK);
		view.addView(btnCancel);
		
		return view;
	}
	
	
	/**
	 * Null until one of the create methods has run.
	 */
	public Button getBtnCancel(){
		return this.btnCancel;
	}
	
	public Button getBtnOK(){
		return this.btnOK;
	}
	
	//Same as OK button
	public Button getLeftBtn(){
		return this.btnOK;
	}
	
	//Same as Cancel button
	public Button getRightBtn(){
		return this.btnCancel;
	}
	
	/**
	 * The row from the most recent create call.
	 */
	public LinearLayout getRoot(){
		return this.view;
	}

}
