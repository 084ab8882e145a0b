/*
 * Runs an IAction either at once or only after the lock pattern is solved. execute stores the
 * action and its argument in fields. If loading on start is off, or the lock method is Slider, it
 * runs the action straight away. Otherwise it shows the pattern view and listens for that view's
 * unlock and cancel events. An unlock unsubscribes and then runs the stored action; a cancel only
 * unsubscribes, so the action is dropped.
 */
package com.aldenor.lockScreen.Actions;

import android.content.Context;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.events.listeners.ICancelledListener;
import com.aldenor.lockScreen.events.listeners.IScreenUnlockedListener;
import com.aldenor.lockScreen.views.LockPatternModeView;
import com.aldenor.notifications.LockStyle;
import com.aldenor.utils.ContextManager;
import com.aldenor.utils.LockScreenPreferences;

public class ActionExecutor implements ICancelledListener, IScreenUnlockedListener {
	
	private LockPatternModeView patternUnlocker;
	private IAction action;
	private Object arg;
	
	private void executeAction() {
		Context context = ContextManager.getInstance().getContext();
		action.execute(context, arg);
	} 
	
	private void subscribeToEvents() {
		patternUnlocker.subscribeToScreenUnlockedEvent(this);
		patternUnlocker.subscribeToCancelledEvent(this);
	}
	
	private void unSubscribeToEvents() {
		patternUnlocker.unSubscribeToScreenUnlockedEvent(this);
		patternUnlocker.unSubscribeToCancelledEvent(this);
	}

	@Override
	public void OnCancelledEvent() {
		unSubscribeToEvents();
	}

	@Override
	public void OnScreenUnlocked() {
		// Unsubscribing before running means a later unlock event cannot start this same action a
		// second time.
		unSubscribeToEvents();
		executeAction();
	}	

	public void execute(IAction action, Object arg) {
		this.action = action;
		this.arg = arg;
		
		Context context = ContextManager.getInstance().getContext();
		if (LockScreenPreferences.isLoadOnStart() == false) {
			executeAction();
			return;
		}
		if (LockScreenPreferences.getLockMethod() == LockStyle.Slider) {
			executeAction();
			return;
		}	
		
		// The action is deferred until the screen is unlocked
		if (LockScreenPreferences.getLockMethod() == LockStyle.Pattern) {
			patternUnlocker = DependencyManager.get(LockPatternModeView.class);
			IAction showPanern = new TurnOnLockPatternModeAction();
			showPanern.execute(context, null);
		}
		subscribeToEvents();
	}
}
