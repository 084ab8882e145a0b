/*
 * Starts an activity of the class given at construction from a view click or any dialog button,
 * using the shared context from ContextManager rather than the clicked view's.
 */
package com.aldenor.lockScreen.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.aldenor.utils.ContextManager;

public class StartActivityOnClickListener implements OnClickListener,
		DialogInterface.OnClickListener {

	private Class activityClass;

	public StartActivityOnClickListener(Class activityClass) {
		this.activityClass = activityClass;
	}

	private void startActivity() {
		Context context = ContextManager.getInstance().getContext();
		Intent intent = new Intent(context, this.activityClass);
		// Starting an activity from a context that is not an activity requires this flag.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		startActivity();
	}

	@Override
	public void onClick(View v) {
		startActivity();
	}
}
