/*
 * Listener contract for each elapsed timer interval, fired through TimerIntervalElapsedEvent.
 */
package com.aldenor.lockScreen.events.listeners;

public interface ITimerIntervalElapsedListener extends IEventListener 
{
	public void onTimerIntervalElapsedEvent();
}
