/*
 * A command run against an Activity; MainActivityIntentsLauncher keeps these as pending launches.
 */
package com.aldenor.lockScreen.Actions;

import android.app.Activity;

public interface IIntentAction{
	public void execute(Activity activity);
}
