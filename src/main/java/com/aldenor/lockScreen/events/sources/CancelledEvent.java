/*
 * Fires a cancellation by casting each registered listener to ICancelledListener; a listener of
 * any other type throws ClassCastException.
 */
package com.aldenor.lockScreen.events.sources;

import com.aldenor.lockScreen.events.listeners.ICancelledListener;

public class CancelledEvent extends EventSourceBase
{
		
	@Override
	protected void fireEventForListener(Object listener) 
	{
		fireEventForListener((ICancelledListener)listener);
	}

	protected void fireEventForListener(ICancelledListener listener)
	{
		listener.OnCancelledEvent();
	}
}
