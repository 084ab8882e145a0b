package com.aldenor.analytics;

/**
 * The share button was pressed. Carries only the event id and adds no fields to the text form.
 */
public class ShareEvent extends Event {
	public ShareEvent() {
		super(EventType.SHARE_EVENT_ID.getEventId());
	}
}
