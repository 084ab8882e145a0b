/*
 * Declares two URL settings with defaults but no accessors, so they are read only through the
 * inherited get. The error entry's default is the same text as its own key.
 */
package com.aldenor.lockScreen.configuration;

import com.aldenor.utils.ConfigurationEntry;
import com.aldenor.utils.PreferencesPropertyStore;

public class Research extends PreferencesPropertyStore
{
	public static ConfigurationEntry ResearchURLProperty = ConfigurationEntry.create("researchURL", "http://research.vendor-apps.example/analyze/",
	        String.class);
	public static ConfigurationEntry ErrorResearchURLProperty = ConfigurationEntry.create("errorResearchURL", "errorResearchURL", String.class);

}
