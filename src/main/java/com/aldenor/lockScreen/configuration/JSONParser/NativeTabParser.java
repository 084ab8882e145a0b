/*
 * Builds a NativeTab from a tab JSON object. The id, title and className keys are required, and
 * state, pinable and cacheExpireInterval are optional.
 */
package com.aldenor.lockScreen.configuration.JSONParser;

import com.aldenor.lockScreen.configuration.TabBaseParser;
import com.aldenor.lockScreen.configuration.UserSettingsState;
import com.aldenor.lockScreen.models.ITab;
import com.aldenor.lockScreen.models.NativeTab;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeTabParser extends TabBaseParser {

	@Override
	public ITab parseTab(JSONObject tabJson) throws JSONException {
		
		String tabId = tabJson.getString("id");
		String tabTitle = tabJson.getString("title");
		NativeTab tab = new NativeTab(tabId, tabTitle);	
		// Only the exact string "on" gives ON, and a missing key defaults to "on". Any other
		// value, such as "off" or "On", gives OFF.
		tab.setUserSettingsState(tabJson.optString("state", "on").equals("on") ? UserSettingsState.ON : UserSettingsState.OFF);
		tab.setIsPinnable(tabJson.optInt("pinable", 0) == 1);		
		long cacheExpireInterval = tabJson.optLong("cacheExpireInterval", -1);
		// cacheExpireInterval is in seconds, so 60 becomes a lifetime of 60000 ms. Zero, a
		// negative value or a missing key keeps the tab's own lifetime.
		if (cacheExpireInterval > 0) {
			tab.setLifeTime(cacheExpireInterval * 1000);
		}
		tab.setClassName(tabJson.getString("className"));
		
		return tab;
	}
}
