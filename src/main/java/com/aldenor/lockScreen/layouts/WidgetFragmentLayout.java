/*
 * Builds a full-size, transparent, centered root that is a WidgetLayoutContainer, so touches on it
 * are reported for tracking, plus a button whose look ImageLoader sets from the "select_widget"
 * key. render must run before getRoot, getLayout or getAddWidgetButton return anything but null.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.fragments.ILayout;
import com.aldenor.utils.resources.ImageLoader;

public class WidgetFragmentLayout implements ILayout{

	private RelativeLayout rootLayout;
	private Button addWidgetButton;
	
	public RelativeLayout getLayout() {
		return this.rootLayout;
	}

	protected void createLayout(Context context)
	{
		this.rootLayout = new WidgetLayoutContainer(context);
		
		this.rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(
												LayoutParams.MATCH_PARENT,
												LayoutParams.MATCH_PARENT
												));
		this.rootLayout.setGravity(Gravity.CENTER);
		this.rootLayout.setBackgroundColor(Color.TRANSPARENT);
		
		// The button is kept in a field for getAddWidgetButton; createLayout does not add it to
		// rootLayout.
		this.addWidgetButton = new Button(context);
		DependencyManager.get(ImageLoader.class).display("select_widget", this.addWidgetButton);
		
	}
    
    public Button getAddWidgetButton(){
    	return this.addWidgetButton;
    }

	@Override
	public View getRoot() {
		return rootLayout;
	}
	
	@Override
	public void render(final android.content.Context context)
	{
		createLayout(context);
	}
    
}
