/*
 * Listener contract for the screen being unlocked, fired through ScreenUnlockedEvent.
 */
package com.aldenor.lockScreen.events.listeners;

public interface IScreenUnlockedListener extends IEventListener
{
	public void OnScreenUnlocked();
}
