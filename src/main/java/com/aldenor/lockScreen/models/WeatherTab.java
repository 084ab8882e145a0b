/*
 * Weather tab with type id 4, named "weather", which expires after one hour. Its data request
 * calls the RemoteAction_GetWeather action with the forecast URL and the inherited retry count and
 * delay.
 */
package com.aldenor.lockScreen.models;

import android.os.Parcel;

import com.aldenor.lockScreen.data.DataRequest;
import com.aldenor.lockScreen.fragments.TabType;

public class WeatherTab extends ExpireableTab {

    /**
     * 3,600,000 ms, which replaces Tab's default of Long.MAX_VALUE.
     */
    private static final int DEFAULT_LIFETIME = 1000 * 60 * 60; // 1 hour
    private static final String WEATHER_FORECAST_URL = "http://weather.yahooapis.com/forecastrss?";

    /**
     * The lifetime comes back from parcel item 0, not from DEFAULT_LIFETIME.
     */
    public WeatherTab(Parcel o) {
        super(o);
    }

    public WeatherTab(String id, String title) {
        super(id, title, new TabType(4, "weather", false, "ic_list_weather"));

        setLifeTime(DEFAULT_LIFETIME);
    }

    @Override
    public DataRequest getAssociatedDataRequest() {
        return new DataRequest("RemoteAction_GetWeather", WEATHER_FORECAST_URL, getMaxDataRetrieveRetryAttempts(),
                getMillisecondsUntilDataRetrieveRetry(), this);
    }
}
