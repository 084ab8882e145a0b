/*
 * Fires a callback by casting each registered listener to ICallbackListener; a listener of any
 * other type throws ClassCastException.
 */
package com.aldenor.lockScreen.events.sources;

import com.aldenor.lockScreen.events.listeners.ICallbackListener;

public class CallbackEvent extends EventSourceBase
{
		
	@Override
	protected void fireEventForListener(Object listener) 
	{
		fireEventForListener((ICallbackListener)listener);
	}

	protected void fireEventForListener(ICallbackListener listener)
	{
		listener.onCallbackEvent();
	}
}
