/*
 * Adds a dark grey title TextView to the base tooltip's text container; getTitleView() returns
 * null until createLayout() has run.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldenor.utils.Dimens;

public class CombinedNotificationTooltipLayout extends TooltipLayoutBase {

	private static final int TITLE_ID = 1005;
	
	private TextView mTitle;

	/**
	 * Protected, so only subclasses and classes in this package can create one.
	 */
	protected CombinedNotificationTooltipLayout(Context context) {
		super(context);
	}

	@Override
	public void createLayout() {
		
		// The base layout is built first, and only after that is the title appended to its
		// mTextLayout container.
		super.createLayout();
		
		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		mTitle = new TextView(mContext);
		mTitle.setId(TITLE_ID);
		mTitle.setTextSize(Dimens.textSize(14));
		mTitle.setTypeface(null, Typeface.NORMAL);
		mTitle.setTextColor(0xFF414141);
		mTitle.setScrollContainer(false);
		mTitle.setLayoutParams(layout);

		mTextLayout.addView(mTitle);
	}
	
	public TextView getTitleView() {
		return mTitle;
	}

}
