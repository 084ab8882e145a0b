/*
 * On a menu item click, submits the action to the shared action executor if the action reports it
 * can run, then records a menu tracking event whether or not it ran.
 */
package com.aldenor.lockScreen.listeners;

import android.view.View;
import android.view.View.OnClickListener;

import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.lockScreen.Actions.ActionExecutor;
import com.aldenor.lockScreen.Actions.IAction;

public class MenuItemOnClickListener implements OnClickListener {

	private IAction onClickAction;
	
	public MenuItemOnClickListener (IAction onClickAction){
		this.onClickAction = onClickAction;
	}
	
	@Override
	public void onClick(View view) {
		ActionExecutor executor = DependencyManager.get(ActionExecutor.class);
		// The check and the execution both receive null as the argument.
		if (onClickAction.canExecute(null))
			executor.execute(onClickAction, null);
		
		DependencyManager.get(TrackingCallback.class).onEvent("MENU_BUTTON_ACTION_EXECUTED");
	}

}
