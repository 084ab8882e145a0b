/*
 * Declares a tab type built with the fixed TabType(9, "addscreens", false, "ic_list_add_screens");
 * it can be rebuilt from a Parcel through CREATOR or made from a package and class name.
 */
package com.aldenor.lockScreen.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldenor.lockScreen.fragments.TabType;
import com.aldenor.lockScreen.models.Tab;

import java.io.IOException;

public class AddScreensTab extends Tab {
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public AddScreensTab createFromParcel(Parcel in) {
        	// If the Parcel constructor throws IOException, the stack trace is printed and null is
        	// returned, so callers of createFromParcel must handle a null tab.
        	AddScreensTab result = null;
            try {
            	result = new AddScreensTab(in);
    		} catch (IOException e) {
    			e.printStackTrace();
    		}
            return result;
        }

        @Override
        public AddScreensTab[] newArray(int size) {
            return new AddScreensTab[size];
        }
    };

    public AddScreensTab(Parcel in) throws IOException {
    	super(in);
    }
    
    public AddScreensTab(String packageName, String className) {
    	super(packageName, className,
    			new TabType(9, "addscreens", false, "ic_list_add_screens"));
    }
}
