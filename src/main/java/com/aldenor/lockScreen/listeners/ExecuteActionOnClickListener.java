/*
 * Runs one action with the touched view's context and a fixed argument, both on click and on each
 * touch event.
 */
package com.aldenor.lockScreen.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;

import com.aldenor.lockScreen.Actions.IAction;

/**
 * Executes specific supplied action on click event.
 */
public class ExecuteActionOnClickListener implements OnClickListener, OnTouchListener {

	private IAction action;
	private Object arg;
	
	public ExecuteActionOnClickListener(IAction action, Object arg){
		this.action = action;
		this.arg = arg;
	}
	
	@Override
	public void onClick(View v) {
		action.execute(v.getContext(), arg);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		action.execute(v.getContext(), arg);	
		// Returning false leaves the event to the view's own handling; because this runs for down,
		// move and up alike, one gesture can execute the action several times.
		return false;
	}

}
