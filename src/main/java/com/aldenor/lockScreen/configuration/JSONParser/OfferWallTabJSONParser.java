/*
 * Builds an OfferWallTab from the required id, title and offersURL. It applies the shared optional
 * state, pinable and cache-lifetime rules, then sets the data-retrieval retry limit and delay.
 */
package com.aldenor.lockScreen.configuration.JSONParser;

import com.aldenor.lockScreen.configuration.TabBaseParser;
import com.aldenor.lockScreen.configuration.UserSettingsState;
import com.aldenor.lockScreen.models.ITab;
import com.aldenor.lockScreen.models.OfferWallTab;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferWallTabJSONParser extends TabBaseParser {

	
	@Override
	public ITab parseTab(JSONObject tabJson) throws JSONException {

		String tabId = tabJson.getString("id");
		String tabTitle = tabJson.getString("title");
		String offersURL = tabJson.getString("offersURL");
		
		OfferWallTab tab = new OfferWallTab(tabId, tabTitle, offersURL);			
		
		tab.setUserSettingsState(tabJson.optString("state", "on").equals("on") ? UserSettingsState.ON : UserSettingsState.OFF);
		tab.setIsPinnable(tabJson.optInt("pinable", 0) == 1);		
		long cacheExpireInterval = tabJson.optLong("cacheExpireInterval", -1);
		if (cacheExpireInterval > 0) {
			tab.setLifeTime(cacheExpireInterval * 1000);
		}		
		// The key must match "secondsUntilDataRetrievealRetry" exactly as spelled. When it is
		// absent the delay is 30 s, which is stored as 30000 ms. The attempt limit defaults to 10.
		long secondsUntilDataRetrieveRetry = tabJson.optLong("secondsUntilDataRetrievealRetry", 30L);
		tab.setMaxDataRetrieveRetryAttempts(tabJson.optInt("maxDataRetrievalRetryAttempts", 10));
		tab.setMillisecondsUntilDataRetrieveRetry(secondsUntilDataRetrieveRetry * 1000);
		
		return tab;
	}

}
