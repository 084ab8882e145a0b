/*
 * Listener contract for the end of a wait, fired through PostWaitEvent.
 */
package com.aldenor.lockScreen.events.listeners;

public interface IPostWaitListener extends IEventListener 
{
	public void onPostWaitEvent();
}
