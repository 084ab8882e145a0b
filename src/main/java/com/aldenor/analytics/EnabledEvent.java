package com.aldenor.analytics;

/**
 * The lock screen was turned on. Carries only the event id and adds no fields to the text form.
 */
public class EnabledEvent extends Event {
	public EnabledEvent() {
		super(EventType.ENABLED.getEventId());
	}
}
