package com.aldenor.analytics;

public class WidgetAddedEvent extends Event {
	private String tabId;
	private String packageName;

	public WidgetAddedEvent(String tabId, String packageName) {
		super(EventType.NEW_WIDGET_EVENT_ID.getEventId());
		this.tabId = tabId;
		this.packageName = packageName;
	}

	@Override
	public String toString() {
		return super.toString() + "*" + tabId + "*" + packageName;
	}
}
