package com.aldenor.lockScreen.configuration.interfaces;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interface IJson parser - all parsers of JSON data should implement this interface
 */
public interface IJsonParser {
	
	/**
	 * Parses the given JSON
	 *
	 * @param json the JSON to parse
	 * @throws JSONException when parsing fails
	 */
	public void parse(JSONObject json) throws JSONException;
}
