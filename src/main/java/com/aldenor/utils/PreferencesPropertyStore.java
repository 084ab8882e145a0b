/*
 * A SettingsStore backed by SharedPreferences: get loads an entry from the section named by
 * getPreferencesSectionName on first access and caches it in propertyValuesDictionary, and set
 * updates the cache, then writes the value straight back.
 */
package com.aldenor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.aldenor.interfaces.ContextProvider;
import com.aldenor.core.DependencyManager;

import java.util.HashMap;

public class PreferencesPropertyStore extends SettingsStore {

	/**
	 * Maps exactly String, Integer and Boolean to their accessors; entries of other types have no
	 * accessor.
	 */
	private static HashMap preferencesAccessorHashMap = new HashMap();

	static { // Populate the preference accessors hashmap
		preferencesAccessorHashMap.put(String.class, new StringPreferenceAccessor());
		preferencesAccessorHashMap.put(Integer.class, new IntPreferenceAccessor());
		preferencesAccessorHashMap.put(Boolean.class, new BooleanPreferenceAccessor());
	}

	

	@Override
	public <T> T get(ConfigurationEntry entry) {
		// Keyed by name, so a cached null still counts as loaded and is not reread.
		if (!propertyValuesDictionary.containsKey(entry.getName())) {
			loadProperty(DependencyManager.get(ContextProvider.class).getContext(), entry);
		}
		return super.get(entry);
	}

	public void loadProperty(Context context, ConfigurationEntry entry) {
		SharedPreferences sp = context.getSharedPreferences(getPreferencesSectionName(), Context.MODE_PRIVATE);
		PreferenceAccessor accessor = (PreferenceAccessor) preferencesAccessorHashMap.get(entry.getType());
		Object value = accessor.readPreference(sp, entry.getName(), entry.getDefaultValue());
		propertyValuesDictionary.put(entry.getName(), value);
	}

	@Override
	public void set(ConfigurationEntry entry, Object value) {
		super.set(entry, value);
		storeProperty(DependencyManager.get(ContextProvider.class).getContext(), entry);
	}

	public void storeProperty(Context context, ConfigurationEntry entry) {
		SharedPreferences sp = context.getSharedPreferences(getPreferencesSectionName(), Context.MODE_PRIVATE);

		Object value = get(entry);

		// The accessor is picked by the value's runtime class, not by entry.getType().
		Class<? extends Object> objectClass = value.getClass();
		PreferenceAccessor accessor = (PreferenceAccessor) preferencesAccessorHashMap.get(objectClass);
		SharedPreferences.Editor editor = sp.edit();
		accessor.writePreference(editor, entry.getName(), value);
		// commit writes synchronously on the calling thread before returning.
		editor.commit();
	}
}
