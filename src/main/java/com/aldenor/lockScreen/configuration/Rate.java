/*
 * Exposes four rating settings through the inherited get and set, each with a default: 0 for the
 * two int flags, 7 for the usage period, and a URL string. Unlike in Notice, the entry fields are
 * not final, so any code could replace them and change the key and default every instance uses.
 */
package com.aldenor.lockScreen.configuration;

import com.aldenor.utils.ConfigurationEntry;
import com.aldenor.utils.PreferencesPropertyStore;

public class Rate extends PreferencesPropertyStore
{
	public static ConfigurationEntry ShouldAskToRateProperty = ConfigurationEntry.create("shouldAskToRate", 0, Integer.class);
	public static ConfigurationEntry RateNeedsCustomizationProperty = ConfigurationEntry.create("rateNeedsCustomization", 0, Integer.class);
	public static ConfigurationEntry RateUsageInDaysProperty = ConfigurationEntry.create("rateUsageInDays", 7, Integer.class);
	public static ConfigurationEntry RateUrlProperty = ConfigurationEntry.create("rateURL", "http://www.vendor-site.example", String.class);

	public int getRateNeedsCustomization()
	{
		// The cast to Integer is auto-unboxed to int, so a null from get would throw
		// NullPointerException; the other int getters behave the same way.
		return (Integer) get(RateNeedsCustomizationProperty);
	}

	public String getRateURL()
	{
		return (String) get(RateUrlProperty);
	}

	public int getRateUsageInDays()
	{
		return (Integer) get(RateUsageInDaysProperty);
	}

	public int getShouldAskToRate()
	{
		return (Integer) get(ShouldAskToRateProperty);
	}

	public void setRateNeedsCustomization(int rateNeedsCustomization)
	{
		set(RateNeedsCustomizationProperty, rateNeedsCustomization);
	}

	public void setRateURL(String rateUrl)
	{
		set(RateUrlProperty, rateUrl);
	}

	public void setRateUsageInDays(int rateUsageInDays)
	{
		set(RateUsageInDaysProperty, rateUsageInDays);
	}

	/**
	 * This takes an int, not a boolean, and nothing here limits the value to 0 or 1.
	 */
	public void setShouldAskToRate(int shouldAskToRate)
	{
		set(ShouldAskToRateProperty, shouldAskToRate);
	}
}
