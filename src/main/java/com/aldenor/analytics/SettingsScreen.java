package com.aldenor.analytics;

/**
 * The settings screens, recorded by their ordinal() in ChangedTabSettingEvent. Add new screens at
 * the end, so the recorded numbers of the others stay the same.
 */
public enum SettingsScreen {
	ADD_RSS,
	ADD_SCREEN,
	ADVANCE_SETTINGS,
	CHOOSE_AUDIO_FILE,
	CHOOSE_LAUNCH_APPLICATION,
	CUSTOMIZE,
	FACTORY_RESET,
	IMAGE_SOURCE_PICKER,
	LAUNCHER,
	MIC_RECORDER,
	ONLINE_SOURCE_PICKER,
	SCREENS
}
