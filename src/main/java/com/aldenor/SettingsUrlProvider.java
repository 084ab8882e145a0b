/*
 * Builds the settings JSON URL from publisher and homebase ids, taken from saved referral
 * preferences when the campaign is "share" and from IdentityProvider otherwise; with a manifest
 * override it returns the IdentityProvider user name instead.
 */
package com.aldenor;

import android.content.Context;
import android.content.SharedPreferences;

import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.ContextProvider;
import com.aldenor.lockScreen.configuration.LockScreenApp;
import com.aldenor.utils.IdentityProvider;

public class SettingsUrlProvider
{
    /**
     * AldenorLog reads this once at class initialization, so later changes leave its logLevel
     * unchanged.
     */
    static public boolean debugMode = true;
    private static String baseUrl = "http://research.example/share/";

    public static String getSettingsUrl()
    {
        String baseString = "http://settings.example/screenalyze/pub/%s/%s/settings/xlarge.json";

        if (LockScreenApp.getInstance().isManifestOverride())
        {
            return DependencyManager.get(IdentityProvider.class).getUserName();
        }
        else
        {
            String publisherId;
            String publisherIdentifier;
            Context context = DependencyManager.get(ContextProvider.class).getContext();
            SharedPreferences preferences = context.getSharedPreferences("refferal_prefs", Context.MODE_PRIVATE);
            String campaingName = preferences.getString("campaignName", "");

            publisherId = DependencyManager.get(IdentityProvider.class).getPublisherId();
            publisherIdentifier = DependencyManager.get(IdentityProvider.class).getHomebaseId();
            // Only the exact campaign "share" switches the source; each stored id falls back to
            // the IdentityProvider value when its key is missing.
            if ("share".equals(campaingName))
            {
                publisherIdentifier = preferences.getString("homebaseid", publisherIdentifier);
                publisherId = preferences.getString("publisherId", publisherId);
            }

            // For ids p1 and h1 this yields .../pub/p1/h1/settings/xlarge.json.
            return String.format(baseString, publisherId, publisherIdentifier);
        }

    }

    public static String getBaseUrl()
    {
        return baseUrl;
    }
}
