package com.aldenor.analytics;

/**
 * The camera was started from the lock screen. Carries only the event id and adds no fields to the text form.
 */
public class CameraEvent extends Event {
	public CameraEvent() {
		super(EventType.CAMERA_EVENT_ID.getEventId());
	}
}
