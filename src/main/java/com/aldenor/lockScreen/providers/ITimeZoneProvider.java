/*
 * Puts default time zone lookup behind an interface so the provider can be swapped.
 */
package com.aldenor.lockScreen.providers;

import java.util.TimeZone;

public interface ITimeZoneProvider
{
	public TimeZone getDefaultTimeZone();
}
