package com.aldenor.interfaces;

import com.aldenor.utils.ConfigurationEntry;
import com.aldenor.utils.PropertyChangedListener;

/**
 * A store of named configuration values that notifies its observers of changes.
 */
public interface PreferenceAccessor {

	<T> T get(ConfigurationEntry entry);

	void set(ConfigurationEntry entry, Object value);

	void registerObserver(PropertyChangedListener observer, String key);
}
