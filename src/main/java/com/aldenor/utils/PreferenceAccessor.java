/*
 * Reads and writes a preference value selected by a type string, using a default value when
 * reading.
 */
package com.aldenor.utils;

import android.content.SharedPreferences;

public interface PreferenceAccessor {

	Object readPreference(SharedPreferences settings, String type, Object defaultValue);

	void writePreference(SharedPreferences.Editor edit, String type, Object obj);
}
