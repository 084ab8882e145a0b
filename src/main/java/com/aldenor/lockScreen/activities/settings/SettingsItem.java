/*
 * Holds one settings row's title, subtitle and icon, plus the tag SettingsActivity.onItemClick
 * uses to choose which sub-screen opens.
 */
package com.aldenor.lockScreen.activities.settings;

import android.graphics.drawable.Drawable;

class SettingsItem
{

	String title, subTitle;
	Drawable drawableResouce;
	String tag;
	final SettingsActivity activity;

	public SettingsItem(final SettingsActivity activity, String title,
			String subTitle, Drawable res, String tag)
	{
		this.activity = activity;
		this.title = title;
		this.subTitle = subTitle;
		this.drawableResouce = res;
		this.tag = tag;
	}
}
