package com.aldenor.analytics;

/**
 * The user moved from one tab to another, with the positions before and after.
 */
public class TabChangedEvent extends Event {
	private String fromTabId;
	private String fromTabTitle;
	private String toTabId;
	private String toTabTitle;
	private int fromPosition;
	private int toPosition;

	public TabChangedEvent(String fromTabId, String fromTabTitle, String toTabId, String toTabTitle,
			int fromPosition, int toPosition) {
		super(EventType.TAB_CHANGED_EVENT_ID.getEventId());
		this.fromTabId = fromTabId;
		this.fromTabTitle = fromTabTitle;
		this.toTabId = toTabId;
		this.toTabTitle = toTabTitle;
		this.fromPosition = fromPosition;
		this.toPosition = toPosition;
	}

	@Override
	public String toString() {
		return super.toString() + "*" + fromTabId + "*" + fromTabTitle + "*" + toTabId + "*" + toTabTitle
				+ "*" + fromPosition + "*" + toPosition;
	}
}
