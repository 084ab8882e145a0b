/*
 * An action that can always execute and hands its AppEntry to the shared
 * MainActivityIntentsLauncher, which restarts the main activity and launches the app when the lock
 * screen resumes. The context and argument are unused.
 */
package com.aldenor.lockScreen.Actions;

import android.content.Context;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.fragments.launcher.AppEntry;

public class LaunchExternalAppAction implements IAction{

	private AppEntry appEntry;
	public LaunchExternalAppAction(AppEntry appEntry) {
		this.appEntry = appEntry;
	}
	
	@Override
	public boolean canExecute(Object arg) {
		return true;
	}

	@Override
	public void execute(Context context, Object arg) {
		MainActivityIntentsLauncher mainActivityIntentsLauncher = DependencyManager.get(MainActivityIntentsLauncher.class);
		mainActivityIntentsLauncher.startExternalApp(appEntry);
	}

}
