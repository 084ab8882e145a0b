/*
 * Keeps an ordered list of untyped listeners, with synchronized add, remove and fire; fireEvent
 * hands each listener to the subclass's typed dispatch.
 */
package com.aldenor.lockScreen.events.sources;

import java.util.ArrayList;
import java.util.List;

public abstract class EventSourceBase 
{
	protected List listeners = new ArrayList();
	
	public synchronized void addEventListener(Object listener) 
	{
		listeners.add(listener);
	}
	
	public synchronized void removeEventListener(Object listener) 
	{
		listeners.remove(listener);
	}

	protected abstract void fireEventForListener(Object listener);
		
	public synchronized void fireEvent() 
	{
		for (int i = 0; i < listeners.size(); i++) 
		{
			Object listener = listeners.get(i);
			fireEventForListener(listener);
			// If the listener just notified removed itself, the next one shifts into slot i. For
			// listeners A and B, where A removes itself, B moves to 0 and stepping i back keeps it
			// from being skipped.
			if (i < listeners.size() && listeners.get(i) != listener)
			{
				i--;
			}
		}
	}
}
