/*
 * Opens the main activity with the flags from Intents.mainActivityIntent when it runs on the
 * thread it was posted to.
 */
package com.aldenor.lockScreen.service;

import android.content.Context;
import android.content.Intent;

public class StartLockScreenRunnable implements Runnable {

    private Context context;

    public StartLockScreenRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Intent activity = Intents.mainActivityIntent(context);
        context.startActivity(activity);
    }
}
