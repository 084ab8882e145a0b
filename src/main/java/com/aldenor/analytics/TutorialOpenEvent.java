package com.aldenor.analytics;

/**
 * The tutorial was opened. Carries only the event id and adds no fields to the text form.
 */
public class TutorialOpenEvent extends Event {
	public TutorialOpenEvent() {
		super(EventType.TUTORIAL_OPEN_EVENT_ID.getEventId());
	}
}
