/*
 * Builds a WeatherTab from one tab's JSON object. The id and title are required, and getString
 * throws JSONException if either is missing. Every other field is optional, has a default, and is
 * converted from seconds to milliseconds where needed.
 */
package com.aldenor.lockScreen.configuration;

import com.aldenor.lockScreen.models.ITab;
import com.aldenor.lockScreen.models.WeatherTab;

import org.json.JSONException;
import org.json.JSONObject;

/** 
 * JSON parser for information about Weather Tab, such as its id, its title,
 * its state (enabled or disabled) and its data retrieval settings
*/

public class WeatherTabJSONParser extends TabBaseParser {

	@Override
	public ITab parseTab(JSONObject tabJsonObject) throws JSONException {
		final String id = tabJsonObject.getString("id");
		final String title = tabJsonObject.getString("title");
		
		final WeatherTab weatherTab= new WeatherTab(id, title);
		// The tab is enabled when "state" is absent or exactly "on"; any other text, such as "ON"
		// or "off", turns it OFF.
		final String strState = tabJsonObject.optString("state", "on");
		final boolean isEnabled = strState.equals("on");
		weatherTab.setUserSettingsState(isEnabled ? UserSettingsState.ON : UserSettingsState.OFF);
		
		// Only the value 1 makes the tab pinnable; 0, 2 or an absent key leave it not pinnable.
		final int pinable = tabJsonObject.optInt("pinable", 0);
		weatherTab.setIsPinnable(pinable == 1);
		
		final long cacheExpireInterval = tabJsonObject.optLong("cacheExpireInterval", -1);
		// A value of zero, below zero or absent leaves the tab's lifetime unchanged; 600 seconds
		// becomes 600000 ms.
		if (cacheExpireInterval > 0) {
			weatherTab.setLifeTime(cacheExpireInterval * 1000);
		}
		
		// The key is read exactly as spelled here. With no value present, the default of 30
		// seconds becomes 30000 ms of delay before a retry.
		final long secondsUntilDataRetrievalRetry = tabJsonObject.optLong("secondsUntilDataRetrievealRetry", 30);
		final int maxDataRetrievalRetryAttemps = tabJsonObject.optInt("maxDataRetrievalRetryAttempts", 10);
		weatherTab.setMaxDataRetrieveRetryAttempts(maxDataRetrievalRetryAttemps);
		weatherTab.setMillisecondsUntilDataRetrieveRetry(secondsUntilDataRetrievalRetry * 1000);
		
		return weatherTab;
	}
	    
}
