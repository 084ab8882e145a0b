package com.aldenor.lockScreen.configuration;

import com.aldenor.utils.ConfigurationEntry;
import com.aldenor.utils.PreferencesPropertyStore;

/***
 Concrete implementation of Terms and conditions configuration. It doesn't contain the actual terms, but just the settings.
 */
public class Terms extends PreferencesPropertyStore {
    public static ConfigurationEntry MaxRetryAttemptsProperty =
            ConfigurationEntry.create("termsMaxRetryAttempts", 3, Integer.class);
    public static ConfigurationEntry AppOpenRetryProperty =
            ConfigurationEntry.create("termsAppOpenRetry", 3, Integer.class);
    public static ConfigurationEntry DaysRetryProperty =
            ConfigurationEntry.create("termsDaysRetry", 3, Integer.class);

    public static ConfigurationEntry PositionProperty =
            ConfigurationEntry.create("termsOpenPosition", 3, Integer.class);


}
