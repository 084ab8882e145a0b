/*
 * Tab that shows the given link, with its own fixed TabType.
 */
package com.aldenor.lockScreen.models;

import android.os.Parcel;

import com.aldenor.lockScreen.fragments.TabType;

public class HtmlTab extends Tab {
	
	public HtmlTab(Parcel b)
	{
		super(b);
	}

	public HtmlTab(String id, String title, String mLink)
	{
		super(id, title, new TabType(2, "html", false, "ic_list_html"));
		this.mLink = mLink;
	}

}
