package com.aldenor.lockScreen.events.listeners;

/**
 * Declares no methods. EventSourceBase stores listeners as Object, so it does not check this type.
 */
public interface IEventListener 
{
	/** 
	* Provides a marker so event listeners can be passed around generically
	* to allow an event source to fire events on different listeners
	*/
}
