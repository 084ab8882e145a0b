/*
 * Provides the JVM's current default time zone, read fresh on each call.
 */
package com.aldenor.lockScreen.providers;

import java.util.TimeZone;

public class TimeZoneProvider implements ITimeZoneProvider
{
	@Override
	public TimeZone getDefaultTimeZone()
	{
		return TimeZone.getDefault();
	}
}
