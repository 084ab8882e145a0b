package com.aldenor.analytics;

import android.location.Location;

/**
 * The device location; an unknown location (null) leaves both fields empty.
 */
public class LocationEvent extends Event {
	private Location location;

	public LocationEvent(Location location) {
		super(EventType.LOCATION_EVENT_ID.getEventId());
		this.location = location;
	}

	@Override
	public String toString() {
		if (location == null)
			return super.toString() + "**";

		return super.toString() + "*" + location.getLatitude() + "*" + location.getLongitude();
	}
}
