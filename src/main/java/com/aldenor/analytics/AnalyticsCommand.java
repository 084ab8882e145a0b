package com.aldenor.analytics;

/**
 * A home-screen shortcut was created; the number tells which shortcut (0 is the HomeBase one).
 */
public class AnalyticsCommand extends Event {
	private int shortcut;

	public AnalyticsCommand(int shortcut) {
		super(EventType.SHORTCUT_CREATED_EVENT_ID.getEventId());
		this.shortcut = shortcut;
	}

	@Override
	public String toString() {
		return super.toString() + "*" + shortcut;
	}
}
