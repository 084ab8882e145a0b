/*
 * Declares an empty class with no fields or methods.
 */
package com.aldenor.lockScreen.activities.settings;

public class SettingsLauncherActivityListAdapter {}
