/*
 * Builds a NotificationsTab from the required id and title. It uses the same optional state,
 * pinable and cache-lifetime rules as the other tab parsers but reads no className.
 */
package com.aldenor.lockScreen.configuration.JSONParser;

import com.aldenor.lockScreen.configuration.TabBaseParser;
import com.aldenor.lockScreen.configuration.UserSettingsState;
import com.aldenor.lockScreen.models.ITab;
import com.aldenor.lockScreen.models.NotificationsTab;
import com.aldenor.lockScreen.models.Tab;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationJSONParser extends TabBaseParser {

	
	@Override
	public ITab parseTab(JSONObject tabJson) throws JSONException {

		String tabId = tabJson.getString("id");
		String tabTitle = tabJson.getString("title");
		
		Tab tab = new NotificationsTab(tabId, tabTitle);			
		
		tab.setUserSettingsState(tabJson.optString("state", "on").equals("on") ? UserSettingsState.ON : UserSettingsState.OFF);
		// The tab is pinnable only when the value is exactly 1. A missing key, 0 or 2 all give
		// false.
		tab.setIsPinnable(tabJson.optInt("pinable", 0) == 1);		
		long cacheExpireInterval = tabJson.optLong("cacheExpireInterval", -1);
		// Seconds are converted to milliseconds, so 120 becomes 120000. A value of zero or less
		// leaves the tab's lifetime unchanged.
		if (cacheExpireInterval > 0) {
			tab.setLifeTime(cacheExpireInterval * 1000);
		}
		return tab;
	}

}
