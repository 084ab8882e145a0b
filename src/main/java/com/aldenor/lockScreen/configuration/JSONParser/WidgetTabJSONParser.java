/*
 * Builds a WidgetTab from the required id and title, plus the optional state and pinable flags.
 * Unlike the other tab parsers, it reads no cacheExpireInterval, so the tab keeps its own
 * lifetime.
 */
package com.aldenor.lockScreen.configuration.JSONParser;

import com.aldenor.lockScreen.configuration.TabBaseParser;
import com.aldenor.lockScreen.configuration.UserSettingsState;
import com.aldenor.lockScreen.fragments.widget.WidgetTab;
import com.aldenor.lockScreen.models.ITab;
import com.aldenor.lockScreen.models.Tab;

import org.json.JSONException;
import org.json.JSONObject;

public class WidgetTabJSONParser extends TabBaseParser {

	
	@Override
	public ITab parseTab(JSONObject tabJson) throws JSONException {

		String tabId = tabJson.getString("id");
		String tabTitle = tabJson.getString("title");
		
		Tab tab = new WidgetTab(tabId, tabTitle);			
		
		// Only the exact value "on", or a missing key, gives ON. For pinable, only 1 counts as
		// true.
		tab.setUserSettingsState(tabJson.optString("state", "on").equals("on") ? UserSettingsState.ON : UserSettingsState.OFF);
		tab.setIsPinnable(tabJson.optInt("pinable", 0) == 1);
		return tab;
	}

}
