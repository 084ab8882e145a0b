package com.aldenor.analytics;

/**
 * The lock screen was turned off. Carries only the event id and adds no fields to the text form.
 */
public class DisabledEvent extends Event {
	public DisabledEvent() {
		super(EventType.DISABLED.getEventId());
	}
}
