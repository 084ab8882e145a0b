/*
 * Fires a screen-unlocked event by casting each registered listener to IScreenUnlockedListener; a
 * listener of any other type throws ClassCastException.
 */
package com.aldenor.lockScreen.events.sources;

import com.aldenor.lockScreen.events.listeners.IScreenUnlockedListener;

public class ScreenUnlockedEvent extends EventSourceBase
{
	@Override
	protected void fireEventForListener(Object listener) 
	{
		fireEventForListener((IScreenUnlockedListener)listener);
	}

	protected void fireEventForListener(IScreenUnlockedListener listener)
	{
		listener.OnScreenUnlocked();
	}
}
