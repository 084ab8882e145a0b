package com.aldenor.analytics;

/**
 * The settings screen was opened. Carries only the event id and adds no fields to the text form.
 */
public class OpenSettingsEvent extends Event {
	public OpenSettingsEvent() {
		super(EventType.OPEN_SETTINGS_EVENT_ID.getEventId());
	}
}
