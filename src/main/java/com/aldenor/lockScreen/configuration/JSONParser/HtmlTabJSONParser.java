/*
 * Turns one tab's JSON settings into an HtmlTab. The id, title and link keys are required, and
 * every later setting is optional and has a default.
 */
package com.aldenor.lockScreen.configuration.JSONParser;

import com.aldenor.lockScreen.configuration.TabBaseParser;
import com.aldenor.lockScreen.configuration.UserSettingsState;
import com.aldenor.lockScreen.models.HtmlTab;
import com.aldenor.lockScreen.models.ITab;
import com.aldenor.lockScreen.models.Tab;

import org.json.JSONException;
import org.json.JSONObject;

public class HtmlTabJSONParser extends TabBaseParser {

	@Override
	public ITab parseTab(JSONObject tabSettings) throws JSONException {
		String setTabId = tabSettings.getString("id");
		String setTab = tabSettings.getString("title");
		String setLink = tabSettings.getString("link");
		Tab tab = new HtmlTab(setTabId, setTab, setLink);
				
		String state = tabSettings.optString("state", "on");
		tab.setUserSettingsState(state.equals("on") ? UserSettingsState.ON
				: UserSettingsState.OFF);
		
		// Flags are stored as integers and only the value 1 counts as true, so 2 or -1 turn the
		// feature off.
		tab.setIsPinnable(tabSettings.optInt("pinable", 0) == 1);
		
		tab.setEnableHorizontalScroll(tabSettings.optInt("enableHorizontalScroll", 0) == 1);
		tab.setEnableVerticalScroll(tabSettings.optInt("enableVerticalScroll", 0) == 1);
		// Pinning and scrolling default to off, but API injection, opening links in the browser
		// and geolocation default to on when their key is absent.
		tab.setInjectLockScreenAPI(tabSettings.optInt("addLockscreenApi", 1) == 1);
		tab.setLockScreenAPILevel(tabSettings.optInt("lockscreenApiLevel", 1));
		tab.setOpenLinksInBrowser(tabSettings.optInt("openLinksInBrowser", 1) == 1);
		tab.setaAllowGeolocation(tabSettings.optInt("allowGeolocation", 1) == 1);
		//cache interval in seconds
		long lifeTime = tabSettings.optLong("cacheExpireInterval", -1);		
		// A zero, negative or missing interval leaves the tab's own lifetime untouched. For
		// example, 300 seconds is stored as 300000 ms.
		if (lifeTime > 0) {
			// convert to Millis and store
			tab.setLifeTime(lifeTime * 1000);
		}
		
		return tab;
	}
}
