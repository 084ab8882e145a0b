/*
 * Drives the quick-access app menu on the lock screen's unlock panel in response to tracked
 * events. The constructor registers for four event keys, then fills the menu with the configured
 * launcher apps and shows and hides it once. A lock icon press sets showMenu and starts a 300 ms
 * WaitTask, and onPostWaitEvent shows the menu only if showMenu is still true. An unpress clears
 * showMenu, so a release inside the delay cancels the pending show, and changes to the app list or
 * a factory reset refill the menu. Both callbacks are synchronized, so the flag is read and
 * written under the same lock.
 */
package com.aldenor.lockScreen.fragments.launcher;

import android.content.Context;
import android.os.Bundle;

import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.events.listeners.IPostWaitListener;
import com.aldenor.lockScreen.tasks.WaitTask;
import com.aldenor.lockScreen.views.LockScreenView;
import com.aldenor.lockScreen.views.WindowManagerViewBase;
import com.aldenor.utils.AggregatorListener;

public class QuickAccessView extends WindowManagerViewBase implements IPostWaitListener, AggregatorListener
{
    public static final int NUM_OF_LAUNCHER_APPS = 4;

    /**
     * True between a press and the next unpress; checked after the delay to decide whether the
     * menu may still appear.
     */
    private boolean showMenu;

    public QuickAccessView(Context context)
    {
        super(context);

        TrackingCallback trackingCallback = DependencyManager.get(TrackingCallback.class);
        trackingCallback.onOpen(this, "LOCK_ICON_PRESS");
        trackingCallback.onOpen(this, "LOCK_ICON_UNPRESS");
        trackingCallback.onOpen(this, "QUICK_ACCESS_APPS_MODIFIED");
        trackingCallback.onOpen(this, "FACTORY_RESET_COMPLETED");

        // Fills the menu before showing it, then hides it so the view starts with the menu closed.
        setQuickAccessIconsInBow();
        showQuickAccessBow();
        hideQuickAccessBow();
    }

    private void hideQuickAccessBow()
    {
        showMenu = false;
        LockScreenView lockScreenView = DependencyManager.get(LockScreenView.class);
        lockScreenView.getUnlockPanel()
                      .hideAppsMenu();
    }

    /**
     * Setting showMenu before the task starts lets an unpress during the 300 ms wait clear it and
     * suppress the show.
     */
    private void scheduleShowQuickAccessBowAfterDelay()
    {
        showMenu = true;
        WaitTask waitTask = new WaitTask(300L);
        waitTask.PostWaitEvent.addEventListener(this);
        waitTask.execute();
    }

    private void setQuickAccessIconsInBow()
    {
        ILayoutConfiguration layoutConfig = DependencyManager.get(ILayoutConfiguration.class);
        LockScreenView lockScreenView = DependencyManager.get(LockScreenView.class);
        lockScreenView.getUnlockPanel()
                      .setAppsMenu(layoutConfig.getQuickAccessApps().getLauncherApps());
    }

    private void showQuickAccessBow()
    {
        LockScreenView lockScreenView = DependencyManager.get(LockScreenView.class);
        lockScreenView.getUnlockPanel()
                      .showAppsMenu();
    }

    /**
     * Each key maps to one action; keys other than the four registered ones are ignored, and the
     * apps-modified and factory-reset cases do the same refill.
     */
    @Override
    public synchronized void onEvent(String key, Bundle eventArgs)
    {
        if (key.equals("LOCK_ICON_PRESS"))
        {
            scheduleShowQuickAccessBowAfterDelay();
        }
        else if (key.equals("LOCK_ICON_UNPRESS"))
        {
            hideQuickAccessBow();
        }
        else if (key.equals("QUICK_ACCESS_APPS_MODIFIED"))
        {
            setQuickAccessIconsInBow();
        }
        else if (key.equals("FACTORY_RESET_COMPLETED"))
        {
            setQuickAccessIconsInBow();
        }
    }

    /**
     * Runs when the WaitTask finishes; a stale delay after an unpress does nothing because
     * showMenu is false.
     */
    @Override
    public synchronized void onPostWaitEvent()
    {
        if (showMenu)
        {
            showQuickAccessBow();
        }
    }

}
