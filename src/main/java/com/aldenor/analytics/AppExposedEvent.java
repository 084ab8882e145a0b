package com.aldenor.analytics;

/**
 * The lock screen was shown (1) or hidden (0), with the tab that was current then.
 */
public class AppExposedEvent extends Event {
	private int shown;
	private int tabPosition;
	private String tabTitle;
	private String tabId;

	public AppExposedEvent(int shown, int tabPosition, String tabTitle, String tabId) {
		super(EventType.APP_EXPOSED_EVENT_ID.getEventId());
		this.shown = shown;
		this.tabPosition = tabPosition;
		this.tabTitle = tabTitle;
		this.tabId = tabId;
	}

	@Override
	public String toString() {
		return super.toString() + "*" + shown + "*" + tabPosition + "*" + tabTitle + "*" + tabId;
	}
}
