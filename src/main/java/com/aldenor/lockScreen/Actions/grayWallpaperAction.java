/*
 * Grays the wallpaper through the wallpaper manager from the dependency manager. As a Runnable it
 * can also be scheduled, and run then supplies the context from the shared context manager and a
 * null parameter.
 */
package com.aldenor.lockScreen.Actions;

import android.content.Context;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.managers.LockScreenWallpaperManager;
import com.aldenor.utils.ContextManager;

public class grayWallpaperAction implements IAction, Runnable {

	@Override
	public boolean canExecute(Object param) {
		return true;
	}

    @Override
    public void execute(Context context, Object param) {

        DependencyManager.get(LockScreenWallpaperManager.class).grayWallpaper();

    }

	@Override
	public void run() {
		execute(ContextManager.getInstance().getContext(), null);

	}
}
