/*
 * An action that can always execute and asks the IControlOwner given to the constructor to
 * activate the lock screen with the passed context; the argument is ignored.
 */
package com.aldenor.lockScreen.Actions;

import android.content.Context;

import com.aldenor.lockScreen.service.IControlOwner;

public class ActivateLockScreenAction implements IAction {

	private IControlOwner controlOwner;
	
	public ActivateLockScreenAction(IControlOwner controlOwner) {
		this.controlOwner = controlOwner;
	}

	@Override
	public boolean canExecute(Object arg) {
		return true;
	}

	@Override
	public void execute(Context context, Object arg) {
		controlOwner.ActivateLockScreen(context);
	}

}
