/*
 * Stores shortcut settings in the inherited property store. Two integer flags are exposed as
 * booleans, and a search URL and label as strings. The handling-mode and full-URL-check entries
 * have defaults but no accessors here, and, as in Rate, the entry fields are not final.
 */
package com.aldenor.lockScreen.configuration;

import com.aldenor.core.DependencyManager;
import com.aldenor.utils.ConfigurationEntry;
import com.aldenor.utils.PreferencesPropertyStore;
import com.aldenor.utils.shortcut.ShortcutCreationManager;

public class Shortcut extends PreferencesPropertyStore
{
	public static ConfigurationEntry PutHomebaseShortcutProperty = ConfigurationEntry.create("putHomebaseShortcut", 1, Integer.class);
	public static ConfigurationEntry SearchShortcutUrlProperty = ConfigurationEntry.create("searchShortcutURL", "http://search.toolbar-partner.example/?st=homeicon", String.class);
	public static ConfigurationEntry SearchShortcutTextProperty = ConfigurationEntry.create("searchShortcutText", "Search", String.class);
	public static ConfigurationEntry PutSearchShortcutProperty = ConfigurationEntry.create("putSearchShortcut", 0, Integer.class);
	public static ConfigurationEntry SearchShortcutHandlingModeProperty = ConfigurationEntry.create("CreateShortcutHandlingMode", 0, Integer.class);
	public static ConfigurationEntry SearchShortcutFullUrlCheck = ConfigurationEntry.create("FullUrlCheck", 0, Integer.class);

	/**
	 * The manager is resolved through DependencyManager once per instance, during field
	 * initialisation and before any constructor body runs.
	 */
	ShortcutCreationManager shortcutCreationManager = DependencyManager.get(ShortcutCreationManager.class);

	public boolean getPutHomebaseShortcut()
	{
		// Only exactly 1 reads as true. The default of 1 gives true, while 0, 2 or -1 all give
		// false. The search flag below defaults to 0, so it reads false until it is set to 1.
		int result = (Integer) get(PutHomebaseShortcutProperty);
		return result == 1;
	}

	public boolean getPutSearchShortcut()
	{
		int result = (Integer) get(PutSearchShortcutProperty);
		return result == 1;
	}

	public String getSearchShortcutText()
	{
		return (String) get(SearchShortcutTextProperty);
	}

	public String getSearchShortcutUrl()
	{
		return (String) get(SearchShortcutUrlProperty);
	}

	/**
	 * This accepts any int even though the getter treats only 1 as true, so
	 * setPutHomebaseShortcut(2) makes getPutHomebaseShortcut return false.
	 */
	public void setPutHomebaseShortcut(int putHomebaseShortcut)
	{
		set(PutHomebaseShortcutProperty, putHomebaseShortcut);
	}

	public void setPutSearchShortcut(int putSearchShortcut)
	{
		set(PutSearchShortcutProperty, putSearchShortcut);
	}

	public void setSearchShortcutText(String searchShortcutText)
	{
		set(SearchShortcutTextProperty, searchShortcutText);
	}

	public void setSearchShortcutUrl(String searchShortcutUrl)
	{
		set(SearchShortcutUrlProperty, searchShortcutUrl);
	}
}
