/*
 * An action that can always execute and hides the tutorial's first run layout if it is shown, then
 * starts a new RefreshLockScreenTask. The context and argument are unused.
 */
package com.aldenor.lockScreen.Actions;

import android.content.Context;

import com.aldenor.lockScreen.layouts.TutorialLayout;
import com.aldenor.lockScreen.tasks.RefreshLockScreenTask;

public class ResreshLockScreenAction implements IAction {

	@Override
	public boolean canExecute(Object arg) {
		return true;
	}

	@Override
	public void execute(Context context, Object arg) {		
		TutorialLayout tutorialLayout = TutorialLayout.getInstance();
		tutorialLayout.hideFirstRunLayoutIfShown();
		RefreshLockScreenTask refreshLockScreenTask = new RefreshLockScreenTask();
		refreshLockScreenTask.execute();
	}

}
