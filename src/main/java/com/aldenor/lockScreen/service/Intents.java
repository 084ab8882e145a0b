/*
 * Builds the intents and pending intents the service and receivers use to start the service, the
 * main and terms activities and the security settings. Intents started from a service context
 * carry FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity outside an
 * activity. settingsIntent adds an extra on top of mainActivityIntent. The pending preferences
 * intent wraps the plain showMainActivity intent.
 */
package com.aldenor.lockScreen.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import com.aldenor.lockScreen.activities.MainActivity;
import com.aldenor.lockScreen.activities.TermsAndConditionsActivity;

public class Intents {

    public static final String ACTION_LOCKSTATE = "com.futonredemption.nokeyguard.lockstate";

    public static final Intent InitialRequest(Context context) {
        return new Intent(context, DataService.class);
    }

    public static Intent TermsAndConditionsFromService(Context context) {
        Intent intent = new Intent(context, TermsAndConditionsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static final Intent getBatteryState(Context context) {

        // Passing a null receiver registers nothing and only returns the last sticky battery
        // broadcast, or null if there is none.
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public static Intent homeBaseService(Context context) {
        return new Intent(context, HomeBaseService.class);
    }

    public static Intent mainActivityIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);

        int flags = Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT |
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT |
                Intent.FLAG_FROM_BACKGROUND;

        intent.setFlags(flags);

        // Added after setFlags because setFlags replaces the whole flag set while addFlags ORs
        // into it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);


        return intent;
    }

    public static PendingIntent pendingShowPreferencesActivity(Context context) {
        // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls match the same pending
        // intent and refresh its extras instead of creating a new one.
        PendingIntent pending = PendingIntent.getActivity(context, 0, Intents.showMainActivity(context), PendingIntent.FLAG_UPDATE_CURRENT);
        return pending;
    }

    public static final Intent securitySettings() {
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        return intent;
    }

    public static Intent settingsIntent(Context context) {
        Intent intent = Intents.mainActivityIntent(context);
        intent.putExtra("SettingsActivity", true);
        return intent;
    }

    public static final Intent showMainActivity(Context context) {
        return new Intent(context, MainActivity.class);
    }
}
