/*
 * Builds a vertical, horizontally centred LinearLayout holding one ImageButton whose image
 * ImageLoader loads by key. createLayout must run before getView or getLinkImageButton, which
 * return null until then; callers attach click handling through getLinkImageButton.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aldenor.core.DependencyManager;
import com.aldenor.utils.resources.ImageLoader;

public class LinkFragmentLayout {

	private LinearLayout root;
	private Context context;
	private ImageButton linkImageButton;
	
	public LinkFragmentLayout(Context context) {
		this.context = context;
	}
	
	public void createLayout()
	{
		root = new LinearLayout(context);
		// AbsListView.LayoutParams are the params type an AbsListView expects of its item views,
		// so the root can be returned as a list or grid item.
		android.widget.AbsListView.LayoutParams layoutParams = new android.widget.AbsListView.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER_HORIZONTAL);
		root.setLayoutParams(layoutParams);
		linkImageButton = new ImageButton(context);
		RelativeLayout.LayoutParams imgBtnLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imgBtnLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		ImageLoader loader = DependencyManager.get(ImageLoader.class);
		loader.loadInto("yahoo", linkImageButton);
		linkImageButton.setLayoutParams(imgBtnLayoutParams);
		root.addView(linkImageButton);
	}
	
	public ImageButton getLinkImageButton() {
		return linkImageButton;
	}
	
	public View getView() {
		
		return root;
	}
}
