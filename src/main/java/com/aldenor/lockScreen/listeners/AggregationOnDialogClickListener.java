/*
 * Forwards one dialog button click to every wrapped dialog listener in array order, passing each
 * the same dialog and button identifier; a null element throws and skips the rest.
 */
package com.aldenor.lockScreen.listeners;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

public class AggregationOnDialogClickListener implements OnClickListener {

	private OnClickListener[] listeners;

	public AggregationOnDialogClickListener(OnClickListener... onClickListeners) {
		listeners = onClickListeners;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		for(OnClickListener listener : listeners)
			listener.onClick(dialog, which);		
	}
}
