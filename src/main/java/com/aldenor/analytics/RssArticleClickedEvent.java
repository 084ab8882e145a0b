package com.aldenor.analytics;

public class RssArticleClickedEvent extends Event {
	private String tabId;
	private String tabTitle;
	private int position;
	private String link;

	public RssArticleClickedEvent(String tabId, String tabTitle, int position, String link) {
		super(EventType.RSS_ITEM_CLICKED_EVENT_ID.getEventId());
		this.tabId = tabId;
		this.tabTitle = tabTitle;
		this.position = position;
		this.link = link;
	}

	@Override
	public String toString() {
		return super.toString() + "*" + tabId + "*" + tabTitle + "*" + position + "*" + link;
	}
}
