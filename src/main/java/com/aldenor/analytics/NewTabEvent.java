package com.aldenor.analytics;

public class NewTabEvent extends Event {
	private String tabName;

	public NewTabEvent(String tabName) {
		super(EventType.NEW_TAB_EVENT_ID.getEventId());
		this.tabName = tabName;
	}

	@Override
	public String toString() {
		return super.toString() + "*" + tabName;
	}
}
