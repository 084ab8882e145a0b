/*
 * Enters lock pattern mode by showing its modal layout and then hiding both the lock screen and
 * search mode layouts, so of these three views only the pattern view is left shown, whichever mode
 * was active before.
 */
package com.aldenor.lockScreen.Actions;

import android.content.Context;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.views.LockPatternModeView;
import com.aldenor.lockScreen.views.LockScreenView;
import com.aldenor.lockScreen.views.SearchModeView;

public class TurnOnLockPatternModeAction implements IAction {

	@Override
	public boolean canExecute(Object param) {
		return true;
	}

    @Override
    public void execute(Context context, Object param) {
		DependencyManager.get(LockPatternModeView.class).showModalLayout();
		DependencyManager.get(LockScreenView.class).hideModalLayout();
		DependencyManager.get(SearchModeView.class).hideModalLayout();
    }

}
