package com.aldenor.analytics;

/**
 * The user set a media file of his own: 1 logo, 2 background, 3 unlock sound.
 */
public class UploadEvent extends Event {
	private int kind;

	public UploadEvent(int kind) {
		super(EventType.UPLOAD_EVENT_ID.getEventId());
		this.kind = kind;
	}

	@Override
	public String toString() {
		return super.toString() + "*" + kind;
	}
}
