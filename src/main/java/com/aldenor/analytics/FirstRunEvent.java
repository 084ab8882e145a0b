/*
 * First-run analytics event with no payload; its string form is the base one.
 */
package com.aldenor.analytics;

public class FirstRunEvent extends Event {
	public FirstRunEvent() {
		super(EventType.FIRST_RUN_EVENT_ID.getEventId());		
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
