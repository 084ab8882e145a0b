/*
 * Tab for showing notifications; the first argument becomes the tab id and it has its own fixed
 * TabType.
 */
package com.aldenor.lockScreen.models;

import android.os.Parcel;

import com.aldenor.lockScreen.fragments.TabType;

public class NotificationsTab extends Tab {

	public NotificationsTab(Parcel b)
	{
		super(b);
	}

	public NotificationsTab(String type, String mResource)
	{
		super(type, mResource, new TabType(3, "notification", false, "ic_list_notification"));
	}	
}
