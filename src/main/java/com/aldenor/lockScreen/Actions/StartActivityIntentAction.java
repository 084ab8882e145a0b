/*
 * Wraps an intent and starts it later from whichever activity is passed to execute, without
 * waiting for a result.
 */
package com.aldenor.lockScreen.Actions;

import android.app.Activity;
import android.content.Intent;

public class StartActivityIntentAction implements IIntentAction {

	private Intent intent;
	
	public StartActivityIntentAction(Intent intent)
	{
		this.intent = intent;
	}
	
	@Override
	public void execute(Activity activityParam) {
		activityParam.startActivity(intent);
	}

}
