/*
 * Builds a new SearchBar from the first entry of the "provider" array and installs it on the
 * shared layout configuration. The new bar replaces the previous one entirely.
 */
package com.aldenor.lockScreen.configuration.JSONParser;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.interfaces.IJsonParser;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.models.SearchBar;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchBarJSONParser implements IJsonParser {

	@Override
	public void parse(JSONObject json) throws JSONException {

		ILayoutConfiguration configuration = DependencyManager.get(ILayoutConfiguration.class);
		
		SearchBar searchBar = new SearchBar();
		
		// Only index 0 is used and later providers are ignored. An empty or missing array throws
		// JSONException before the configuration is changed.
		final JSONObject providerJson = json.getJSONArray("provider").getJSONObject(0);
			
		searchBar.set(SearchBar.TypeProperty, providerJson.getString("name"));		
		searchBar.set(SearchBar.LinkProperty, providerJson.getString("link"));
		
		// The tooltip is optional. Because a fresh SearchBar replaces the old one, a tooltip from
		// an earlier configuration does not carry over.
		if (providerJson.has("teasertext")) {
			searchBar.set(SearchBar.TooltipProperty, providerJson.getString("teasertext"));
		}
		
		configuration.setSearchBar(searchBar);		
	}	
}
