/*
 * Copies the retry, priority and position settings from "config", and the four icon URLs from
 * "layout", into the shared TermsAndConditionsConfiguration instance, then records when the load
 * happened. Every listed key is required.
 */
package com.aldenor.lockScreen.configuration.JSONParser;

import com.aldenor.lockScreen.configuration.TermsAndConditionsConfiguration;
import com.aldenor.lockScreen.configuration.interfaces.IJsonParser;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONThermsAndConditionsParser implements IJsonParser {

	@Override
	public void parse(JSONObject json) throws JSONException {
		
		JSONObject configJson = json.getJSONObject("config");

		TermsAndConditionsConfiguration config = null;
		
		if (configJson != null) {
			
			config = TermsAndConditionsConfiguration.getInstance();			
			
			config.setTermsAppOpenRetry(configJson.getInt("termsAppOpenRetry"));
			config.setTermsDayRetry(configJson.getInt("termsDaysRetry"));
			config.setTermsItemsPriority(configJson.getInt("termsItemsPriority"));
			// The loading timeout is always 500 and is not read from the JSON.
			config.setTermsLoadingTimeout(500);
			config.setTermsMaxRetryAttemps(configJson.getInt("termsMaxRetryAttempts"));					
			config.setTermsPosition(configJson.getInt("termsOpenPosition"));

			// "layout" is read from the outer object, not from inside "config".
			JSONObject layoutJson = json.getJSONObject("layout");
			
			config.setAcceptButtonBkgURL(layoutJson.getString("acceptIcon"));		
			config.setSkipButtonBkgURL(layoutJson.getString("skipIcon"));		
			config.setLockScreenIconURL(layoutJson.getString("lockscreenIcon"));		
			config.setSearchIconURL(layoutJson.getString("searchIcon"));		
			
			// The timestamp is set only after every field has been read. A missing key throws
			// before this line and leaves the earlier setters applied.
			config.setConfigurationLoadedTimestamp(new Date());
		}
	}
}
