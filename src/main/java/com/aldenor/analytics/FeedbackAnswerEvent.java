/*
 * Feedback-answer analytics event holding an integer point, which toString appends to the base
 * string after '*'.
 */
package com.aldenor.analytics;

public class FeedbackAnswerEvent extends Event {
	private int point;

	public FeedbackAnswerEvent(final int point) {
		super(EventType.FEEDBACK_ANSWER_EVENT.getEventId());
		this.point = point;
	}

	@Override
	public String toString() {
		return super.toString() + "*" + point;
	}
}
