/*
 * Copies a sliding tab icon's behavior, converted with ShortcutAction.fromString, and its sound
 * from JSON onto the given icon. Both keys are required.
 */
package com.aldenor.lockScreen.configuration.JSONParser;

import com.aldenor.lockScreen.layouts.SlidingTabIcon;
import com.aldenor.notifications.ShortcutAction;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONIconWithBehaviorParser {

	public void parse(JSONObject setting, SlidingTabIcon slidingItem) throws JSONException{
		slidingItem.setBehaviour(ShortcutAction.fromString(setting.getString("behavior")));
		slidingItem.setSound(setting.getString("sound"));
	}
}
