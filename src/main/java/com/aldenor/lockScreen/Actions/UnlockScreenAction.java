/*
 * Unlocks by hiding the lock screen, recording an unlock event with the selected tab id, and
 * sending a leave event to the tracking callback. It then moves the main activity to the
 * background and finishes it if it cannot be moved.
 */
package com.aldenor.lockScreen.Actions;

import android.content.Context;

import com.aldenor.AldenorLog;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.UnlockedEvent;
import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.lockScreen.configuration.LockScreenApp;

public class UnlockScreenAction implements IAction {
    @Override
    public boolean canExecute(Object param) {
        return true;
    }

    public UnlockScreenAction() {
    }

    @Override
    public void execute(Context context, Object param) {
        new HideLockScreenAction().execute(context, null);
        CommandBucket.getInstance().accept(new UnlockedEvent(LockScreenApp.getInstance().getSelectedTabId()));
        DependencyManager.get(TrackingCallback.class).onEvent("LEAVE_LOCK_SCREEN");

        AldenorLog.logDebug("RemoteLogger Event - Unlock Screen");
        goToSleep();
    }

    protected void goToSleep() {
        AldenorLog.logDebug("Lock Screen sleep - back to Home screen");
        final com.aldenor.lockScreen.activities.MainActivity activity = DependencyManager.get(com.aldenor.lockScreen.activities.MainActivity.class);
        // Passing zero for both animations turns off the transition as the activity leaves.
        activity.overridePendingTransition(0, 0);

        // show Home screen
        try
        {
            activity.moveTaskToBack(true);
        }
        catch (Exception ex)
        {
            // ignored
        }
        // With false, the task moves only when this activity is its root; when that returns false,
        // the activity is finished so it still leaves the screen.
        if (!activity.moveTaskToBack(false)) {
            AldenorLog.logDebug("Lock Screen sleep - finish Activity");
            activity.finish();
        }
    }

}
