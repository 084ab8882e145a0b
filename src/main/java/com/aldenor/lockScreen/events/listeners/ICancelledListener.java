/*
 * Listener contract for a cancellation, fired through CancelledEvent.
 */
package com.aldenor.lockScreen.events.listeners;

public interface ICancelledListener extends IEventListener 
{
	public void OnCancelledEvent();
}
