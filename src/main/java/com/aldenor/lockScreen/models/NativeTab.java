/*
 * Tab that names a class through getClassName/setClassName, with its own fixed TabType. Its
 * CREATOR rebuilds it from a parcel through the Tab parcel constructor.
 */
package com.aldenor.lockScreen.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldenor.lockScreen.fragments.TabType;

public class NativeTab extends Tab {

	public NativeTab(Parcel b)
	{
		super(b);
	}
	
	public NativeTab(String type, String mResource)
	{
		super(type, mResource, new TabType(10, "native", false, "widget_icon"));
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}
	
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {  
		public NativeTab createFromParcel(Parcel in) {  
			return new NativeTab(in);
		}  

		public NativeTab[] newArray(int size) {  
			return new NativeTab[size];  
		}  
	};
}
