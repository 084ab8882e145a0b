/*
 * Listener contract for a no-argument callback, fired through CallbackEvent.
 */
package com.aldenor.lockScreen.events.listeners;

public interface ICallbackListener extends IEventListener 
{
	public void onCallbackEvent();
}
