/*
 * A command contract: canExecute tests an argument, and execute performs the action with a
 * context.
 */
package com.aldenor.lockScreen.Actions;

import android.content.Context;

public interface IAction {
	public boolean canExecute(Object arg);
	public void execute(Context context, Object arg);
}
