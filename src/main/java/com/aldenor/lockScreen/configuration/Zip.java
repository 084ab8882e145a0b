/*
 * Stores the URL of a zipped resource bundle and an integer identifier for it (default 1) in the
 * PreferencesPropertyStore base. The two entries are assigned in the static block and read and
 * written through typed accessors.
 */
package com.aldenor.lockScreen.configuration;

import com.aldenor.utils.ConfigurationEntry;
import com.aldenor.utils.PreferencesPropertyStore;

public class Zip extends PreferencesPropertyStore {

	/**
	 * These static fields are not final, so they could be reassigned after the static block runs.
	 */
	public static ConfigurationEntry ZippedResourcesURLProperty;
	public static ConfigurationEntry ZippedResourcesIdentProperty;

	static {
		ZippedResourcesURLProperty = ConfigurationEntry.create("zippedResourcesURL",
				"http://www.vendor.example/android/zipped/drawable-SCREENSIZE.zip", String.class);
		// Stored as an Integer entry; getZippedResourcesIdent returns the value as an int.
		ZippedResourcesIdentProperty = ConfigurationEntry.create("zippedResourcesIdent", 1, Integer.class);
	}

	public int getZippedResourcesIdent() {
		return get(ZippedResourcesIdentProperty);
	}

	public String getZippedResourcesURL() {
		return get(ZippedResourcesURLProperty);
	}

	public void setZippedResourcesIdent(int value) {
		set(ZippedResourcesIdentProperty, value);
	}

	public void setZippedResourcesURL(String value) {
		set(ZippedResourcesURLProperty, value);
	}

}
