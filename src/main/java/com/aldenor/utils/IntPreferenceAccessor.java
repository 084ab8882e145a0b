package com.aldenor.utils;

import android.content.SharedPreferences;

public class IntPreferenceAccessor implements PreferenceAccessor {

	@Override
	public Object readPreference(SharedPreferences sp, String key, Object defaultValue) {
		// defaultValue must be a non-null Integer, or the cast or the unboxing throws.
		return sp.getInt(key, (Integer)defaultValue);
	}

	@Override
	public void writePreference(SharedPreferences.Editor editor, String key, Object value) {
		editor.putInt(key, (Integer)value);
	}

}
