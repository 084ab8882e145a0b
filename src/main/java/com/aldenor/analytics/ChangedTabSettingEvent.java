package com.aldenor.analytics;

/**
 * A settings screen was opened; the number is the SettingsScreen ordinal.
 */
public class ChangedTabSettingEvent extends Event {
	private int screen;

	public ChangedTabSettingEvent(int screen) {
		super(EventType.CHANGED_TAB_SETTING_EVENT_ID.getEventId());
		this.screen = screen;
	}

	@Override
	public String toString() {
		return super.toString() + "*" + screen;
	}
}
