package com.aldenor.utils;

import com.aldenor.AldenorLog;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.JsonMismatchEvent;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * A JSONObject that tells required keys from optional ones. Sub objects come back as
 * SafeJsonObject. The *OrReport getters fall back to the caller's default and report the key as
 * a JsonMismatchEvent.
 */
public class SafeJsonObject extends JSONObject {

	public SafeJsonObject(JSONTokener tokener) throws JSONException {
		super(tokener);
	}

	/**
	 * Takes the keys of the given object; nested values are shared, not copied.
	 */
	private SafeJsonObject(JSONObject source) throws JSONException {
		super(source, names(source));
	}

	private static String[] names(JSONObject source) {
		String[] names = new String[source.length()];
		int i = 0;
		for (Iterator<String> keys = source.keys(); keys.hasNext();)
			names[i++] = keys.next();
		return names;
	}

	private static void report(String key, Object defaultValue) {
		String message = "json key " + key + " is missing or invalid, using default: " + defaultValue;
		AldenorLog.logWarning("%s", message);
		CommandBucket.getInstance().accept(new JsonMismatchEvent(message));
	}

	/**
	 * Required sub object: throws JSONException when the key is absent or not an object.
	 */
	public SafeJsonObject parseSubObject(String key) throws JSONException {
		return new SafeJsonObject(getJSONObject(key));
	}

	/**
	 * Optional sub object: null when the key is absent or its value is not an object.
	 */
	public SafeJsonObject getSubObject(String key) {
		JSONObject subObject = optJSONObject(key);
		if (subObject == null)
			return null;
		try {
			return new SafeJsonObject(subObject);
		} catch (JSONException e) {
			// the names were just read from subObject, so every one of them is there
			return null;
		}
	}

	/**
	 * The value of the key, or the default (reported) when the key is absent or not a number.
	 */
	public int getIntOrReport(String key, int defaultValue) {
		try {
			return getInt(key);
		} catch (JSONException e) {
			report(key, defaultValue);
			return defaultValue;
		}
	}

	/**
	 * The value of the key as text, or the default (reported) when the key is absent or null.
	 */
	public String getStringOrReport(String key, String defaultValue) {
		if (isNull(key)) {
			report(key, defaultValue);
			return defaultValue;
		}
		return optString(key);
	}
}
