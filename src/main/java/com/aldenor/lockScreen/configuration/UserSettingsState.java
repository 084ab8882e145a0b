/*
 * Three setting states, each paired with an integer code (-1, 0 or 1); fromValue finds the state
 * by scanning all constants and returns null for any other code, such as 2.
 */
package com.aldenor.lockScreen.configuration;

/**
 * State of a user visible setting
 *
 */
public enum UserSettingsState
{
	NONE (-1),
	OFF (0),
	ON (1);
	
	private final int value;
	
	UserSettingsState (int val) {
		value = val;
	}
	
	public int getValue() {
		return value;
	}
	public static UserSettingsState fromValue(final int val) {
		for (final UserSettingsState drl : values()) {
			if (drl.getValue() == val) {
				return drl;
			}
		}
		return null;
	}
}
