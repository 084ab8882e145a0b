package com.aldenor.lockScreen.configuration.JSONParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the strings document, a flat JSON object of key to text, where the keys are the
 * LockScreenResources.Strings constants, e.g. {"today":"Today","humidity":"Humidity %s"}.
 */
public class JSONStringsParser {

	/**
	 * Returns a map of every key to its value as text. Throws JSONException when the document is
	 * not a JSON object.
	 */
	public Map parse(String json) throws JSONException {
		JSONObject strings = new JSONObject(json);
		Map result = new HashMap();
		for (Iterator<String> keys = strings.keys(); keys.hasNext();) {
			String key = keys.next();
			result.put(key, strings.getString(key));
		}
		return result;
	}
}
