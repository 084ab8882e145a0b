/*
 * Remembers whether a long power-button press hid the lock screen, and shows the lock screen's
 * modal layout on the next back-button event only in that case. The constructor passes this
 * listener and both event names to TrackingCallback.onOpen. onEvent matches the names exactly,
 * including the trailing space in the back-button name, so the two copies of each string must stay
 * identical.
 */
package com.aldenor.utils;

import android.os.Bundle;

import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.lockScreen.Actions.HideLockScreenAction;
import com.aldenor.lockScreen.views.LockScreenView;

public class PowerButtonEventHandler implements AggregatorListener {
	private boolean lockScreenHidden;

	public PowerButtonEventHandler() {
		TrackingCallback t = DependencyManager.get(TrackingCallback.class);
		t.onOpen(this, "BACK_BUTTON_PRESSED ");
		t.onOpen(this, "POWER_BUTTON_LONG_PRESS");
	}

	private synchronized void hideLockScreen() {
		lockScreenHidden = true;
		HideLockScreenAction action = new HideLockScreenAction();
		action.execute(ContextManager.getInstance().getContext(), null);
	}

	private synchronized void showLockScreenModal() {
		// The modal appears only after a hide; the flag resets either way, so a second back press
		// does nothing.
		if (lockScreenHidden) {
			LockScreenView view = DependencyManager.get(LockScreenView.class);
			view.showModalLayout();
		}
		lockScreenHidden = false;
	}

	@Override
	public synchronized void onEvent(String event, Bundle eventArgs) {
		if (event.equals("BACK_BUTTON_PRESSED ")) {
			showLockScreenModal();
		} else if (event.equals("POWER_BUTTON_LONG_PRESS")) {
			hideLockScreen();
		}
	}
}
