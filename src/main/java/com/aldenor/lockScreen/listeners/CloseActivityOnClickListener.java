/*
 * Finishes the wrapped activity from either a view click or a dialog button click; the dialog and
 * button index are ignored, so any button closes it.
 */
package com.aldenor.lockScreen.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;

public class CloseActivityOnClickListener implements OnClickListener,
		DialogInterface.OnClickListener {

	private Activity activity;

	public CloseActivityOnClickListener(Activity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
