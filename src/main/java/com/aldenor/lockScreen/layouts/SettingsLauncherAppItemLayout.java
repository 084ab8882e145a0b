/*
 * Builds one list row for a launcher app: a drag-handle image on the left, an app icon in a 50 by
 * 50 box to its right, a title filling the middle, and an Edit button pinned to the right edge.
 * render creates every view and keeps it in a field so the getters can hand the icon, title and
 * button to the caller to fill in and wire up; before render they return null. Each call to render
 * builds a new row and replaces the stored views. The ids are fixed, so every row reuses the same
 * ids and the RelativeLayout rules resolve only among the views of one row.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldenor.core.DependencyManager;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.resources.ImageLoader;

/**
 * This layout will be used by the Settings screen.<br/>
 * 
 * The purpose of this layout is to create layout to a launcher app Item. Each item is 
 * comprised of: drag handle (image), app icon (image), app name (text) and edit button.<br/>
 * 
 */
public class SettingsLauncherAppItemLayout {

	private static final int IMAGE_HANDLE = 1116;
	private static final int TEXT_TITLE = 1117;
	
	private static final int ICON_IMAGE = 1115;
	private static final int BTN_EDIT = 1119;
	
	private TextView			txtTitle;
	private ImageView			iconImage;
	private ImageView			imageHandle;
	
	private RelativeLayout		root;
	private Button				btnEdit;
	
	private Context context;
	
	public SettingsLauncherAppItemLayout(Context context){
		this.context = context;
	}
	
	public Button getBtnEdit() {
		return btnEdit;
	}

	public ImageView getIconImage() {
		return iconImage;
	}

	public ImageView getImageHandle() {
		return imageHandle;
	}

	public TextView getTextTitle(){
		return this.txtTitle;
	}
	
	public View getView(){
		return this.root;
	}
	
	public View render(){
		root = new RelativeLayout(context);  
		// The root uses AbsListView params so it can be returned directly as an item view of a
		// list-style parent.
		AbsListView.LayoutParams rootLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT); 
		root.setLayoutParams(rootLayoutParams);
		root.setPadding(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0), 
				Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(10));
		

		//First element - the icon image
		this.iconImage = new ImageView(context);
		this.iconImage.setId(ICON_IMAGE);
		
		//Second element - handle image
		this.imageHandle = new ImageView(context);
		this.imageHandle.setId(IMAGE_HANDLE);
		
		RelativeLayout.LayoutParams imageHandleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		imageHandleParams.addRule(RelativeLayout.CENTER_VERTICAL);
		imageHandleParams.setMargins(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0), 
				Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(0));
		
		imageHandle.setPadding(Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(10), 
				Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(10));
		imageHandle.setPadding(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0), 
				Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(10));
		
		imageHandle.setLayoutParams(imageHandleParams);

		// The handle image is loaded by name through the shared ImageLoader.
		DependencyManager.get(ImageLoader.class).loadInto("ic_drag_handle", imageHandle);
		root.addView(imageHandle);
		
		
		
		
		
		//Icon image params
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(Dimens.toWidthPx(50),Dimens.toVisibleHeightPx(50));
		// FIT_CENTER scales the caller's icon to fit the 50 by 50 box while keeping its aspect
		// ratio.
		this.iconImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
		imageParams.setMargins(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(10), 
				Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(10));
		// The handle's id is set before this call; without it getId would give no usable anchor.
		imageParams.addRule(RelativeLayout.RIGHT_OF, imageHandle.getId());
		this.iconImage.setLayoutParams(imageParams);
		root.addView(iconImage);
		
		//Third element - text title
		this.txtTitle = new TextView(context);
		this.txtTitle.setId(TEXT_TITLE);
		this.txtTitle.setTextColor(Color.parseColor("#FFFFFFFF"));
		this.txtTitle.setGravity(Gravity.LEFT);
		this.txtTitle.setTextSize(Dimens.toTextSize(10));
		
		//The button is created here so the title can be placed relative to it.
		this.btnEdit =  new Button(context);
		//takes entire width
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// With MATCH_PARENT width and both RIGHT_OF and LEFT_OF rules, the title's width is the
		// space between the icon and the Edit button, less these margins.
		titleParams.setMargins(Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(10), 
				Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(10));
		titleParams.addRule(RelativeLayout.RIGHT_OF, iconImage.getId());
		// The anchor is given by the constant rather than btnEdit.getId(), because the button's id
		// is only set further down; RelativeLayout resolves it at layout time among the row's
		// children.
		titleParams.addRule(RelativeLayout.LEFT_OF, BTN_EDIT);
		titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
		titleParams.addRule(RelativeLayout.ALIGN_LEFT);
		
		this.txtTitle.setLayoutParams(titleParams);  	
		root.addView(txtTitle);
		
		// This id must equal the one used in the title's LEFT_OF rule, or the title would no
		// longer stop at the button.
		this.btnEdit.setId(BTN_EDIT);
		RelativeLayout.LayoutParams btnEditParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		btnEdit.setPadding(Dimens.toWidthPx(15), Dimens.toVisibleHeightPx(15), 
				Dimens.toWidthPx(15), Dimens.toVisibleHeightPx(15));
		btnEditParams.addRule(RelativeLayout.CENTER_VERTICAL);
		btnEditParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The button text comes from the ImageLoader under the key edit.
		String buttonText = DependencyManager.get(ImageLoader.class).getString("edit", "Edit");
		btnEdit.setLayoutParams(btnEditParams);
		btnEdit.setText(buttonText);
		// A solid black background with blue text replaces the platform button look, so the button
		// shows no pressed or focused change of its own.
		btnEdit.setBackgroundColor(Color.parseColor("#ff000000"));
		btnEdit.setTextColor(Color.parseColor("#ff33b5e5"));
		root.addView(btnEdit);
		
		return root;
	}
}
