package com.aldenor.lockScreen.service.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.aldenor.AldenorLog;
import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.lockScreen.Actions.ActivateLockScreenAction;
import com.aldenor.lockScreen.service.HomeBaseService;

/**
 * Registered by HomeBaseService. When the screen goes off it activates the lock screen, so it is
 * up when the screen comes back on, and raises "SCREEN_OFF" on the event bus; after boot it only
 * activates the lock screen.
 */
public class ScreenStateAndBootCompletedReceiver extends BroadcastReceiver {

    private HomeBaseService service;
    private ActivateLockScreenAction activateLockScreenAction;

    public ScreenStateAndBootCompletedReceiver(HomeBaseService service, ActivateLockScreenAction activateLockScreenAction) {
        this.service = service;
        this.activateLockScreenAction = activateLockScreenAction;
    }

    public IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_BOOT_COMPLETED);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            AldenorLog.logDebug("ScreenStateAndBootCompletedReceiver: screen off");
            activateLockScreenAction.execute(service, null);
            DependencyManager.get(TrackingCallback.class).onEvent("SCREEN_OFF");
        } else if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            AldenorLog.logDebug("ScreenStateAndBootCompletedReceiver: boot completed");
            activateLockScreenAction.execute(service, null);
        }
    }
}
