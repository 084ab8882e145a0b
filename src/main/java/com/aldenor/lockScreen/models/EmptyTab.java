/*
 * Placeholder tab built from one string, which becomes the tab id, with a null title and its own
 * fixed TabType.
 */
package com.aldenor.lockScreen.models;

import android.os.Parcel;

import com.aldenor.lockScreen.fragments.TabType;

public class EmptyTab extends Tab {

	public EmptyTab(Parcel b)
		{
			super(b);
		}
	
		public EmptyTab(String type)
		{
			super(type, null, new TabType(6, "empty", false, "ic_settings_empty"));
		}
}
