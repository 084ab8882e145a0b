/*
 * Declares one accessor exposing an implementer's current UserSettingsState.
 */
package com.aldenor.lockScreen.configuration.interfaces;

import com.aldenor.lockScreen.configuration.UserSettingsState;

public interface IUserSettingsModifiable {
	
	UserSettingsState getCurrentstate();
}
