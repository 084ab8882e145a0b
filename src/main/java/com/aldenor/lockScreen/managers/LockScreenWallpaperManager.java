/*
 * Keeps one shared lock-screen background drawable and pushes it to every WallpaperSetter
 * registered with DependencyManager. Each of the four subscribed events reloads the drawable from
 * BackgroundDrawableProvider, first hopping to the main thread when the event arrives on another
 * thread. grayWallpaper and ungrayWallpaper tint the current drawable in place and push it again.
 * The reload and tint methods are synchronized, so they do not interleave on the shared field.
 */
package com.aldenor.lockScreen.managers;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;

import com.aldenor.AldenorLog;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.ErrorEvent;
import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.interfaces.WallpaperSetter;
import com.aldenor.utils.AggregatorListener;
import com.aldenor.utils.BackgroundDrawableProvider;
import com.aldenor.utils.MainThreadExecutor;

import java.util.List;

/**
 * This class listens to changes in the background of the lock screen.
 * Then it updates all the properties related to the background.
 */
public class LockScreenWallpaperManager implements AggregatorListener {

    /**
     * Null until the first successful reload; grayWallpaper and ungrayWallpaper need it to be set.
     */
    private Drawable wallpaper;

    public LockScreenWallpaperManager() {
        TrackingCallback dispatcher = DependencyManager.get(TrackingCallback.class);
        dispatcher.onOpen(this, "LOCK_SCREEN_VIEW_INITIALIZED");
        dispatcher.onOpen(this, "CONFIGURATION_LOADED");
        dispatcher.onOpen(this, "FACTORY_RESET_COMPLETED");
        dispatcher.onOpen(this, "BACKGROUND_MODIFIED");
    }

    private boolean isInUIThread() {
        // A thread without a Looper gets null from myLooper and so counts as not the UI thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private void logOutOfMemoryError() {
        AldenorLog.logWarning("got out of memory error when trying to set the background of the view");
        CommandBucket.getInstance().accept(new ErrorEvent("got out of memory error when trying to set the background of the view"));
    }

    private void recycleDrawable(Drawable drawable) {
        if (drawable != null) {
            // Clearing the Drawable.Callback drops the old drawable's reference to the view that
            // last displayed it.
            drawable.setCallback(null);
            System.gc();
        }
    }

    private void updateAllWallpaperObservers() {
        List<WallpaperSetter> clients = DependencyManager.getAll(WallpaperSetter.class);

        for (int i = 0; i < clients.size(); ++i) {
            clients.get(i).setWallpaper(wallpaper);
        }
    }

    /**
     * Observers receive the new drawable before the old one is detached. If getDrawable throws,
     * the assignment never runs and the old wallpaper stays as it was. If an observer throws one
     * of the caught types, the new drawable is kept but the old one is not detached.
     */
    final synchronized void updateWallpaper() {
        try {
            Drawable oldWallpaper = wallpaper;
            wallpaper = new BackgroundDrawableProvider().getDrawable();
            updateAllWallpaperObservers();
            recycleDrawable(oldWallpaper);
        } catch (UnsupportedOperationException e) {
            // ignored
        } catch (OutOfMemoryError e) {
            logOutOfMemoryError();
        }
    }

    private void updateWallpaperFromUIThread() {
        MainThreadExecutor.getInstance().post(new Runnable() {

            @Override
            public void run() {
                updateWallpaper();
            }
        });
    }

    public Drawable getWallpaper() {
        return wallpaper;
    }

    public synchronized void grayWallpaper() {
        // MULTIPLY by gray scales each colour channel by 136/255, darkening the image. The filter
        // stays on the shared drawable until ungrayWallpaper clears it.
        wallpaper.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        updateAllWallpaperObservers();
    }

    @Override
    public void onEvent(String eventName, Bundle bundle) {
        // The event name is ignored; every subscribed event triggers the same reload.
        if (isInUIThread() == false) {
            updateWallpaperFromUIThread();
            return;
        }

        updateWallpaper();

    }

    public synchronized void ungrayWallpaper() {
        wallpaper.setColorFilter(null);
        updateAllWallpaperObservers();
    }
}
