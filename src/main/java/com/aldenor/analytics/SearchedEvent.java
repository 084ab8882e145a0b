package com.aldenor.analytics;

public class SearchedEvent extends Event {
	private String query;
	private String countryCode;

	public SearchedEvent(String query, String countryCode) {
		super(EventType.SEARCHED_EVENT_ID.getEventId());
		this.query = query;
		this.countryCode = countryCode;
	}

	@Override
	public String toString() {
		return super.toString() + "*" + query + "*" + countryCode;
	}
}
