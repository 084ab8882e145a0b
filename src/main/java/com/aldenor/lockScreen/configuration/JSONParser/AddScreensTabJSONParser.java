/*
 * Turns one tab's JSON settings into an AddScreensTab, reading the required id and title and then
 * the tab's on/off state.
 */
package com.aldenor.lockScreen.configuration.JSONParser;

import com.aldenor.lockScreen.configuration.AddScreensTab;
import com.aldenor.lockScreen.configuration.TabBaseParser;
import com.aldenor.lockScreen.configuration.UserSettingsState;
import com.aldenor.lockScreen.models.ITab;
import com.aldenor.lockScreen.models.Tab;

import org.json.JSONException;
import org.json.JSONObject;

public class AddScreensTabJSONParser extends TabBaseParser {

	@Override
	public ITab parseTab(JSONObject tabSettings) throws JSONException {
		String setId = tabSettings.getString("id");
		String setTitle = tabSettings.getString("title");

		Tab tab = new AddScreensTab(setId, setTitle);
		
		// A missing state counts as "on", but the check is case-sensitive, so "On" or any other
		// value gives OFF.
		String state = tabSettings.optString("state", "on");
		tab.setUserSettingsState(state.equals("on") ? UserSettingsState.ON
				: UserSettingsState.OFF);
		
		return tab;
	}

}
