package com.aldenor.analytics;

/**
 * The user was asked to rate the app. Carries only the event id and adds no fields to the text form.
 */
public class AskForRateEvent extends Event {
	public AskForRateEvent() {
		super(EventType.ASK_FOR_RATE_EVENT.getEventId());
	}
}
