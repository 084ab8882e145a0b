package com.aldenor.lockScreen.configuration.interfaces;

import com.aldenor.lockScreen.models.ITab;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsing tab creates different kind of tabs based on the JSON data loaded
 */
public interface IJSONTabParser {
	
	/**
	 * Parses a JSON tab item.
	 *
	 * @param tabJSON the tab JSON loaded
	 * @return the parsed ITab instance 
	 * @throws JSONException if parsing fails
	 */
	public ITab parseTab(JSONObject tabJSON) throws JSONException;
}
