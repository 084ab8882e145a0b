package com.aldenor.analytics;

import java.util.Date;

/**
 * The answer to the terms screen (-1 until the user answers) and the time of the answer. The
 * event is created when the screen shows, so its creation time is when the terms were shown.
 */
public class TermsAnswerEvent extends Event {
	private int answer;
	private Date endDate;

	public TermsAnswerEvent(int answer) {
		super(EventType.TERMS_ANSWER_EVENT_ID.getEventId());
		this.answer = answer;
	}

	public void setAnswer(int answer) {
		this.answer = answer;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * Without an end date the last field is empty.
	 */
	@Override
	public String toString() {
		return super.toString() + "*" + answer + "*" + (endDate == null ? "" : String.valueOf(endDate.getTime()));
	}
}
