/*
 * Holds an intent and a request code until execute receives an activity, then starts the intent
 * from that activity for a result.
 */
package com.aldenor.lockScreen.Actions;

import android.app.Activity;
import android.content.Intent;

public class StartActivityForResultIntentAction implements IIntentAction {

	private Intent intent;
	/**
	 * Comes back with the result to the activity's result callback, which uses it to tell which
	 * launch answered.
	 */
	private int requestCode;
	
	public StartActivityForResultIntentAction(Intent intent, int requestCode)
	{
		this.intent = intent;
		this.requestCode = requestCode;
	}
	
	@Override
	public void execute(Activity activityParam) {
		activityParam.startActivityForResult(intent, requestCode);
	}

}
