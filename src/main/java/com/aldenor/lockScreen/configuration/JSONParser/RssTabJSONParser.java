/*
 * Builds one RssTab from a tab object using the required id, title and link. State, pinable and
 * cache lifetime follow the shared rules, and the retry settings work as in the offer-wall parser.
 */
package com.aldenor.lockScreen.configuration.JSONParser;

import com.aldenor.lockScreen.configuration.TabBaseParser;
import com.aldenor.lockScreen.configuration.UserSettingsState;
import com.aldenor.lockScreen.models.RssTab;

import org.json.JSONException;
import org.json.JSONObject;

public class RssTabJSONParser extends TabBaseParser {

	@Override
	public RssTab parseTab(JSONObject rssJson) throws JSONException {

		String rssId = rssJson.getString("id");
		String rssTitle = rssJson.getString("title");		
		String rssUrl = rssJson.getString("link");
		
		RssTab tab = new RssTab(rssId, rssTitle, rssUrl);	
		
		tab.setUserSettingsState(rssJson.optString("state", "on").equals("on") ? UserSettingsState.ON : UserSettingsState.OFF);
		tab.setIsPinnable(rssJson.optInt("pinable", 0) == 1);		
		long cacheExpireInterval = rssJson.optLong("cacheExpireInterval", -1);
		if (cacheExpireInterval > 0) {
			tab.setLifeTime(cacheExpireInterval * 1000);
		}		
		// The key spelling must match the JSON exactly. The default of 30 s becomes 30000 ms, and
		// the attempt limit defaults to 10 when absent.
		long secondsUntilDataRetrieveRetry = rssJson.optLong("secondsUntilDataRetrievealRetry", 30L);
		tab.setMaxDataRetrieveRetryAttempts(rssJson.optInt("maxDataRetrievalRetryAttempts", 10));
		tab.setMillisecondsUntilDataRetrieveRetry(secondsUntilDataRetrieveRetry * 1000);
		return tab;
	}

}
