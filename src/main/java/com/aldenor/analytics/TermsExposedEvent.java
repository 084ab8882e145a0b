package com.aldenor.analytics;

/**
 * The terms screen was shown. Carries only the event id and adds no fields to the text form.
 */
public class TermsExposedEvent extends Event {
	public TermsExposedEvent() {
		super(EventType.TERMS_EXPOSED_EVENT_ID.getEventId());
	}
}
