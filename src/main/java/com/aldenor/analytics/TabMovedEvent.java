package com.aldenor.analytics;

/**
 * A tab was dragged to another place in the tab list.
 */
public class TabMovedEvent extends Event {
	private String tabId;
	private String tabTitle;
	private int from;
	private int to;

	public TabMovedEvent(String tabId, String tabTitle, int from, int to) {
		super(EventType.REORDER_TABS_EVENT_ID.getEventId());
		this.tabId = tabId;
		this.tabTitle = tabTitle;
		this.from = from;
		this.to = to;
	}

	@Override
	public String toString() {
		return super.toString() + "*" + tabId + "*" + tabTitle + "*" + from + "*" + to;
	}
}
