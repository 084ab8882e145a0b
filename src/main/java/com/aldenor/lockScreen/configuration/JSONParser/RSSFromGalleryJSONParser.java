/*
 * Converts a JSON array of gallery RSS entries into a list of RssTab objects. It reads "id",
 * "text", "rssurl" and "icon", which differ from the keys that RssTabJSONParser uses.
 */
package com.aldenor.lockScreen.configuration.JSONParser;

import com.aldenor.lockScreen.models.RssTab;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RSSFromGalleryJSONParser {

	
	
	public static List parse(JSONArray json) throws JSONException {

		List rssTabs = new ArrayList();	
		
		// An empty array returns an empty list. Any entry missing a required key aborts the whole
		// call with JSONException, and no partial list is returned.
		for (int i = 0; i < json.length(); i++) {	
		
		JSONObject 	rssJson = json.getJSONObject(i);
		
		String rssId = rssJson.getString("id");
		String rssTitle = rssJson.getString("text");		
		String rssUrl = rssJson.getString("rssurl");
		
		RssTab tab = new RssTab(rssId, rssTitle, rssUrl);
		
		String iconSourceUrl = rssJson.getString("icon");
		tab.mIcon = iconSourceUrl;
		
		// The interval is in seconds and is applied only when positive, so 10 becomes 10000 ms.
		long cacheExpireInterval = rssJson.optLong("cacheExpireInterval", -1);
		if (cacheExpireInterval > 0) {
			tab.setLifeTime(cacheExpireInterval * 1000);
		}
		rssTabs.add(tab);
		}
		
		return rssTabs;
	}

}
