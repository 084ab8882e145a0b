package com.aldenor.analytics;

/**
 * The user was asked for feedback. Carries only the event id and adds no fields to the text form.
 */
public class AskForFeedbackEvent extends Event {
	public AskForFeedbackEvent() {
		super(EventType.ASK_FOR_FEEDBACK_EVENT.getEventId());
	}
}
