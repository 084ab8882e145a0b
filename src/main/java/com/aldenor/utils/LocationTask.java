package com.aldenor.utils;

import android.location.Location;

import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.LocationEvent;

public class LocationTask implements Runnable {
	@Override
	public void run() {
		try {
			Location location = LocationUtils.getCurrentLocation(ContextManager.getInstance().getContext());
			CommandBucket.getInstance().accept(new LocationEvent(location));
		}
		catch (Exception e){}
	}
}
