/*
 * Feedback-exposed analytics event with no payload beyond the base event's string form.
 */
package com.aldenor.analytics;

public class FeedbackExposedEvent extends Event {
	public FeedbackExposedEvent() {
		super(EventType.FEEDBACK_EXPOSED_EVENT.getEventId());
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
