/*
 * Extends TooltipLayoutBase with a title above a description, both in dark grey text, held in a
 * vertical LinearLayout inside the base class's mTextLayout. createLayout first lets the base
 * class build its own layout and set the icon named notification_new, then adds the container.
 * This means mTextLayout must exist once super.createLayout returns. The getters return null until
 * createLayout has run.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldenor.utils.Dimens;

public class NotificationTooltipLayout extends TooltipLayoutBase
{
	private TextView mDescriptionView;
	private TextView mTitleView;
	private final int TXT_TITLE_ID = 1002;
	private final int DESCRIPTION_ID = 1003;
	
	public NotificationTooltipLayout(Context context)
	{
		super(context);
	}
	
	private void AddDescriptionToContainer(ViewGroup parent)
	{
		LayoutParams descParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mDescriptionView = new TextView(mContext);
		mDescriptionView.setId(DESCRIPTION_ID);
		mDescriptionView.setTextSize(Dimens.toTextSize(10f));
		mDescriptionView.setTypeface(null, Typeface.NORMAL);
		// In ARGB, 0xff414141 is an opaque dark grey; the title uses the same colour.
		mDescriptionView.setTextColor(0xff414141);
		mDescriptionView.setScrollContainer(false);
		parent.setLayoutParams(descParams);
		parent.addView(mDescriptionView);
	}
	
	private void AddTitleToContainer(ViewGroup parent)
	{
		LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mTitleView = new TextView(mContext);
		mTitleView.setId(TXT_TITLE_ID);
		// The title is set at 12 against the description's 10, both converted through
		// Dimens.toTextSize.
		mTitleView.setTextSize(Dimens.toTextSize(12f));
		mTitleView.setTypeface(null, Typeface.NORMAL);
		mTitleView.setTextColor(0xff414141);
		mTitleView.setScrollContainer(false);
		parent.setLayoutParams(titleParams);
		parent.addView(mTitleView);
	}
	
	@Override
	protected void createLayout()
	{
		super.createLayout();
		super.setIcon("notification_new");
		
		LayoutParams containerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		LinearLayout container = new LinearLayout(mContext);
		container.setLayoutParams(containerParams);
		container.setOrientation(LinearLayout.VERTICAL);
		
		// The title is added before the description, so it appears on top in the vertical
		// container.
		AddTitleToContainer(container);
		AddDescriptionToContainer(container);
		mTextLayout.addView(container);
	}
	
	public TextView getDescriptionView()
	{
		return mDescriptionView;
	}
	public TextView getTitleView()
	{
		return mTitleView;
	}
}
