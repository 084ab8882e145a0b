/*
 * A dialog click listener that finishes the activity it was built with, whichever button was
 * pressed.
 */
package com.aldenor.utils;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {

	final Activity activity;


	FinishOnClickListener(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}
}
