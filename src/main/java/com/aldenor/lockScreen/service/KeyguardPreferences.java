/*
 * Holds preference key strings, grouped under the nested General and Internal classes.
 */
package com.aldenor.lockScreen.service;

public class KeyguardPreferences {

	public static class General {
		public static final String HideNotification = "PrefHideNotification";
	}

	public static class Internal {
		public static final String ToggleState = "Preference_KeyguardToggleState";
	}
}
