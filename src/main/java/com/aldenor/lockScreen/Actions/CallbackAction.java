/*
 * A Runnable that fires its public CallbackEvent each time run is called, notifying that event's
 * listeners.
 */
package com.aldenor.lockScreen.Actions;

import com.aldenor.lockScreen.events.sources.CallbackEvent;

public class CallbackAction implements Runnable {
	
	public  CallbackEvent CallbackEvent = new CallbackEvent();
	
	public void run(){
		CallbackEvent.fireEvent();
	}

}
