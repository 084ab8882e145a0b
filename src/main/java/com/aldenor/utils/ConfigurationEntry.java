/*
 * Describes one configuration setting as a name, a default value, a class and an exportable flag,
 * all fixed at construction and read back through getters. The three-argument constructor and both
 * factory methods mark the entry exportable, and getJSONData copies the four values into a new
 * JSONObject.
 */
package com.aldenor.utils;

import com.aldenor.lockScreen.configuration.interfaces.ISaveToJSON;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigurationEntry<T> implements ISaveToJSON {
	private String name;
	private Object defaultValue;
	private Class type;
	private boolean exportable;

	public ConfigurationEntry(String name, Object defaultValue, Class type) {
		this(name, defaultValue, type, true);
	}

	/**
	 * The Boolean is unboxed into the field, so passing null throws NullPointerException.
	 */
	public ConfigurationEntry(String name, Object defaultValue, Class type, Boolean exportable) {
		this.name = name;
		this.defaultValue = defaultValue;
		this.type = type;
		this.exportable = exportable;
	}

	/**
	 * With a null default, getJSONData has no defaultValue key, because org.json removes a key
	 * when put is given null.
	 */
	public static ConfigurationEntry createWithoutDefault(String name, Class type) {
		return create(name, null, type);
	}

	public static ConfigurationEntry create(String name, Object defaultValue, Class type) {
		return new ConfigurationEntry(name, defaultValue, type);
	}

	public String getName() {
		return name;
	}

	public Object getDefaultValue() {
		return defaultValue;
	}

	public Class getType() {
		return type;
	}

	public boolean isExportable() {
		return exportable;
	}

	@Override
	public JSONObject getJSONData() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("name", getName());
		json.put("type", getType());
		json.put("defaultValue", getDefaultValue());
		json.put("exportable", isExportable());
		return json;
	}
}
