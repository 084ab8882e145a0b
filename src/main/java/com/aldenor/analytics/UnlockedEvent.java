package com.aldenor.analytics;

/**
 * The screen was unlocked; the id is the tab selected at that moment.
 */
public class UnlockedEvent extends Event {
	private String tabId;

	public UnlockedEvent(String tabId) {
		super(EventType.UNLOCKED_EVENT_ID.getEventId());
		this.tabId = tabId;
	}

	@Override
	public String toString() {
		return super.toString() + "*" + tabId;
	}
}
