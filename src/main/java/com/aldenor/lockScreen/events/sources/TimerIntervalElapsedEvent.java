/*
 * Fires a timer-interval event by casting each registered listener to
 * ITimerIntervalElapsedListener and calling its handler; a listener of any other type throws
 * ClassCastException.
 */
package com.aldenor.lockScreen.events.sources;

import com.aldenor.lockScreen.events.listeners.ITimerIntervalElapsedListener;

public class TimerIntervalElapsedEvent extends EventSourceBase
{
		
	@Override
	protected void fireEventForListener(Object listener) 
	{
		fireEventForListener((ITimerIntervalElapsedListener)listener);
	}

	protected void fireEventForListener(ITimerIntervalElapsedListener listener)
	{
		listener.onTimerIntervalElapsedEvent();
	}
}
