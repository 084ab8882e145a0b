/*
 * Leaves lock pattern mode by showing the lock screen's modal layout first and then hiding the
 * lock pattern mode layout; both views come from the dependency manager.
 */
package com.aldenor.lockScreen.Actions;

import android.content.Context;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.views.LockPatternModeView;
import com.aldenor.lockScreen.views.LockScreenView;

public class TurnOffLockPatternModeAction implements IAction {

	@Override
	public boolean canExecute(Object param) {
		return true;
	}

    @Override
    public void execute(Context context, Object param) {
		DependencyManager.get(LockScreenView.class).showModalLayout();
		DependencyManager.get(LockPatternModeView.class).hideModalLayout();
    }

}
