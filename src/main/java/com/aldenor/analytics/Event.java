package com.aldenor.analytics;

import java.util.Date;

/**
 * Base of the analytics events: the EventType id and the time the event was created. The text
 * form is the id and the creation time in epoch milliseconds joined with '*'; subclasses append
 * their own fields after another '*'.
 */
public abstract class Event {
	private final int eventId;
	private final Date createdOn;

	public Event(int eventId) {
		this.eventId = eventId;
		this.createdOn = new Date();
	}

	@Override
	public String toString() {
		return eventId + "*" + createdOn.getTime();
	}
}
