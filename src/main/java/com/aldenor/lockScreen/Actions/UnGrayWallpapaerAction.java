/*
 * Restores the wallpaper from its grayed state through the wallpaper manager taken from the
 * dependency manager; the context and parameter are unused and the action can always run.
 */
package com.aldenor.lockScreen.Actions;

import android.content.Context;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.managers.LockScreenWallpaperManager;

public class UnGrayWallpapaerAction implements IAction {

	@Override
	public boolean canExecute(Object param) {
		return true;
	}

    @Override
    public void execute(Context context, Object param) {

    	 // Use the wallpaper manager to un-gray the wallpaper
    	DependencyManager.get(LockScreenWallpaperManager.class).ungrayWallpaper();
    	
    }
}
