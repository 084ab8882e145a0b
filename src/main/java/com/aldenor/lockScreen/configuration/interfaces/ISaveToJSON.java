/*
 * Declares one method that serializes an object into a JSONObject.
 */
package com.aldenor.lockScreen.configuration.interfaces;

import org.json.JSONException;
import org.json.JSONObject;

public interface ISaveToJSON {
	public JSONObject getJSONData() throws JSONException;
}
