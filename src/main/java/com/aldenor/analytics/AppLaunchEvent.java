package com.aldenor.analytics;

/**
 * An application was launched from the quick-access bow; menuIndex is its place in the bow.
 */
public class AppLaunchEvent extends Event {
	private String tabId;
	private String appName;
	private int menuIndex;

	public AppLaunchEvent(String tabId, String appName, int menuIndex) {
		super(EventType.QUICK_LAUNCHED_EVENT_ID.getEventId());
		this.tabId = tabId;
		this.appName = appName;
		this.menuIndex = menuIndex;
	}

	@Override
	public String toString() {
		return super.toString() + "*" + tabId + "*" + appName + "*" + menuIndex;
	}
}
