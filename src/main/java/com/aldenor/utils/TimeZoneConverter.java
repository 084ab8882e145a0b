/*
 * Shifts a UTC instant by the provider's time zone offset, so that its fields read as local
 * wall-clock time.
 */
package com.aldenor.utils;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.providers.ITimeZoneProvider;

import java.util.Date;
import java.util.TimeZone;

public class TimeZoneConverter {

	public static Date toLocalTime(Date timeUTC)
	{		
		ITimeZoneProvider timeZoneProvider = DependencyManager.get(ITimeZoneProvider.class);
		TimeZone timeZone = timeZoneProvider.getDefaultTimeZone();
		long timeUTCTime = timeUTC.getTime();
		
		// getOffset includes daylight saving at that instant; e.g. an offset of two hours turns
		// 10:00 UTC into a Date whose UTC reading is 12:00.
		long milliDiff = timeUTCTime + timeZone.getOffset(timeUTCTime);
		
		Date moodSetTime = new Date(milliDiff);
		return moodSetTime;
	}
	
}
