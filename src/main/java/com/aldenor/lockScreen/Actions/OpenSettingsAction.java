/*
 * Opens either the general settings or the tabs settings through MainActivityIntentsLauncher,
 * which starts it for a result with request code 11 once the lock screen resumes. The one-argument
 * constructor sets the add screens menu flag to false. The saved lock screen state is cleared
 * before the launch is queued.
 */
package com.aldenor.lockScreen.Actions;

import android.content.Context;
import android.content.Intent;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.activities.MainActivity;
import com.aldenor.lockScreen.activities.settings.SettingsActivity;
import com.aldenor.lockScreen.activities.settings.SettingsTabsActivity;
import com.aldenor.utils.LockScreenPreferences;

public class OpenSettingsAction implements IAction{
	private boolean openScreens;
	private boolean openAddScreensMenu;
	
	public OpenSettingsAction(boolean openScreens) {
		this(openScreens, false);
	}
	
	public OpenSettingsAction(boolean openScreens, boolean openAddScreensMenu) {
		this.openScreens = openScreens;
		this.openAddScreensMenu = openAddScreensMenu;
	}
	
	@Override
	public boolean canExecute(Object arg) {
		return true;
	}


	@Override
	public void execute(Context context, Object arg) {
		Intent intent;
		if (!openScreens) {
			intent = new Intent(DependencyManager.get(MainActivity.class), SettingsActivity.class);
		} else {
			intent = new Intent(DependencyManager.get(MainActivity.class), SettingsTabsActivity.class);
			// Only the tabs settings intent carries the openScreensMenu extra; the general
			// settings intent never gets it, whatever the flag is.
			intent.putExtra("openScreensMenu", openAddScreensMenu);
		}
		LockScreenPreferences.clearLockScreenState(context.getApplicationContext());
		MainActivityIntentsLauncher mainActivityIntentsLauncher = DependencyManager.get(MainActivityIntentsLauncher.class);
		mainActivityIntentsLauncher.startActivityForResult(intent, 11);		
	}	
}
