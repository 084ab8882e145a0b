/*
 * Reports whether the device has a connected network by asking the system connectivity service
 * about Wi-Fi, mobile and the active network, and sends a tracking event when one is found.
 */
package com.aldenor.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.ContextProvider;
import com.aldenor.interfaces.TrackingCallback;

public class ConnectivityChecker {

    /**
     * Resolved once at construction, so ContextProvider must already be registered with the
     * DependencyManager.
     */
    private final ContextProvider contextProvider;

    public ConnectivityChecker()
    {
        this.contextProvider = DependencyManager.get(ContextProvider.class);
    }

    public boolean isInternetAvailable() {
        boolean isConnected = false;
        NetworkInfo networkInfo = null;
        ConnectivityManager connManager = (ConnectivityManager) this.contextProvider.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnected())
            isConnected = true;

        networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo != null && networkInfo.isConnected())
            isConnected = true;

        // Each check can only set the flag, so one connected network of any of the three kinds
        // gives true.
        networkInfo = connManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected())
            isConnected = true;

        // The event fires on every call that finds a connection, not only when the state changes.
        if (isConnected) {
            TrackingCallback tracking = DependencyManager.get(TrackingCallback.class);
            tracking.onEvent("GOT_INTERNET");
        }

        return isConnected;
    }
}
