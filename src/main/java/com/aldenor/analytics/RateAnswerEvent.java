package com.aldenor.analytics;

public class RateAnswerEvent extends Event {
	private int answer;

	public RateAnswerEvent(int answer) {
		super(EventType.RATE_ANSWER_EVENT.getEventId());
		this.answer = answer;
	}

	@Override
	public String toString() {
		return super.toString() + "*" + answer;
	}
}
