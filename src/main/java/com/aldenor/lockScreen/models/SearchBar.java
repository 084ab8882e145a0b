/*
 * Describes a search bar through four string configuration entries — type, icon link, tooltip and
 * link — none of which has a default. It also holds an icon bitmap as a plain field, separate from
 * those entries.
 */
package com.aldenor.lockScreen.models;

import android.graphics.Bitmap;

import com.aldenor.utils.ConfigurationEntry;
import com.aldenor.utils.PreferencesPropertyStore;

public class SearchBar extends PreferencesPropertyStore {
	public static final ConfigurationEntry TypeProperty = ConfigurationEntry.createWithoutDefault("Type", String.class);
	public static final ConfigurationEntry IconLinkProperty = ConfigurationEntry.createWithoutDefault("IconLink", String.class);
	public static final ConfigurationEntry TooltipProperty = ConfigurationEntry.createWithoutDefault("Tooltip", String.class);
	public static final ConfigurationEntry LinkProperty = ConfigurationEntry.createWithoutDefault("Link", String.class);	
	
	private Bitmap icon;

	public Bitmap getIcon() {
		return icon;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}
}
