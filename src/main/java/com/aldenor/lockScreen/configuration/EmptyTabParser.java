/*
 * Builds an EmptyTab from JSON using its required "id" and an optional "state" that sets the tab's
 * on/off setting.
 */
package com.aldenor.lockScreen.configuration;

import com.aldenor.lockScreen.models.EmptyTab;
import com.aldenor.lockScreen.models.ITab;
import com.aldenor.lockScreen.models.Tab;

import org.json.JSONException;
import org.json.JSONObject;

public class EmptyTabParser extends TabBaseParser {
	@Override
	public ITab parseTab(final JSONObject json) throws JSONException {
		Tab tab;
		String id = json.getString("id");
		tab = new EmptyTab(id);
		// A missing "state" defaults to "on"; any other value, including "ON", gives OFF.
		String state = json.optString("state", "on");
		tab.setUserSettingsState(state.equals("on") ? UserSettingsState.ON : UserSettingsState.OFF);
		return tab;
	}
}
