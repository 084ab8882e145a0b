/*
 * Adapts SharedPreferences boolean reads and writes to the untyped PreferenceAccessor interface;
 * defaultValue and value must be Boolean or the cast throws.
 */
package com.aldenor.utils;

import android.content.SharedPreferences;

public class BooleanPreferenceAccessor implements PreferenceAccessor {

	@Override
	public Object readPreference(SharedPreferences sp, String key, Object defaultValue) {
		return sp.getBoolean(key, (Boolean)defaultValue);
	}

	@Override
	public void writePreference(SharedPreferences.Editor editor, String key, Object value) {
		editor.putBoolean(key, (Boolean)value);
	}

}
