package com.aldenor.utils;

import android.content.SharedPreferences;

public class StringPreferenceAccessor implements PreferenceAccessor {

	@Override
	public Object readPreference(SharedPreferences sp, String key, Object defaultValue) {
		// A null default is allowed and is returned when the key is missing.
		return sp.getString(key, (String)defaultValue);
	}

	@Override
	public void writePreference(SharedPreferences.Editor editor, String key, Object value) {
		editor.putString(key, (String)value);
	}

}
