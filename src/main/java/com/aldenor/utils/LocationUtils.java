package com.aldenor.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.aldenor.SettingsUrlProvider;
import com.aldenor.AldenorLog;

public class LocationUtils {

    private static String tag = "LocationUtils";
    private static final boolean debug = SettingsUrlProvider.debugMode;

    public static Location getCurrentLocation(Context context) {
        log(tag, "getCurrentLocation");
        Location bestLocation = null;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Iterate the current location providers, and keep the most recent result.
            for (int i = 0; i < locationManager.getAllProviders().size(); i++) {
                String providerName = locationManager.getAllProviders().get(i);
                log("trying to get location from provider \"%s\"", providerName);
                Location currentLocation = locationManager.getLastKnownLocation(providerName);
                if (currentLocation == null) {
                	log("Provider \"%s\" not supplies location", providerName);
                } 
                else {
                    log("location provided is %s", currentLocation.toString());
                    if (bestLocation == null || bestLocation.getTime() < currentLocation.getTime()) {
                        bestLocation = currentLocation;
                        log("Best location updated to %s",bestLocation.toString());
                    }
                }
            }
        }
        catch (Exception e) {
            AldenorLog.logError(e,"fail obtaining location on weather fragment");
        }
        return bestLocation;
    }
    
    private static void log(String msg, Object... args) {
        if (debug)
            AldenorLog.logDebug(msg, args);
    }
}
