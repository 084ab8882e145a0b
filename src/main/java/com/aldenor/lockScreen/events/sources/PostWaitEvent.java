/*
 * Fires a post-wait event by casting each registered listener to IPostWaitListener; a listener of
 * any other type throws ClassCastException.
 */
package com.aldenor.lockScreen.events.sources;

import com.aldenor.lockScreen.events.listeners.IPostWaitListener;

public class PostWaitEvent extends EventSourceBase
{
		
	@Override
	protected void fireEventForListener(Object listener) 
	{
		fireEventForListener((IPostWaitListener)listener);
	}

	protected void fireEventForListener(IPostWaitListener listener)
	{
		listener.onPostWaitEvent();
	}
}
