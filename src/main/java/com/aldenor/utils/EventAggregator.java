/*
 * Keeps, per event name, a list of weak references to listeners and delivers published events to
 * the live ones. onOpen adds a listener for an event, onClose removes its first matching entry,
 * and onError adds it only when it is not already present. Publishing walks a copy of the list,
 * drops entries whose listener has been collected, and passes each live listener the event and its
 * Bundle. A runtime exception from a listener is logged and rethrown. The registration and publish
 * methods are synchronized on the instance, so they do not interleave.
 */
package com.aldenor.utils;

import android.os.Bundle;

import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.AldenorLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;

public class EventAggregator implements TrackingCallback {
	
	/**
	 * Raw map from event name to an ArrayList of WeakReference to AggregatorListener; registration
	 * alone does not keep a listener alive, so callers must hold their own reference.
	 */
	private HashMap listenersByEvent;
	
	public EventAggregator() {
		this.listenersByEvent = new HashMap();
	}
	
	/**
	 * Compares by identity and skips cleared references; an event with no list gives false.
	 */
	private boolean hasListener(AggregatorListener listener, String key)
	{  
		if (this.listenersByEvent.containsKey(key))
		{
			ArrayList listeners = (ArrayList) this.listenersByEvent.get(key);
			Iterator listenersIterator = listeners.iterator();
			while (listenersIterator.hasNext()) {
				WeakReference listenerRef = (WeakReference)listenersIterator.next();
				if (listenerRef.get()!=null)
				{
					AggregatorListener aggregatorListener = (AggregatorListener)listenerRef.get();
					if (aggregatorListener == listener)
						return true;
				}
			}			
		}
		return false;
	}
	
	@Override
	public synchronized void onOpen(AggregatorListener listener, String event) {
		if (!this.listenersByEvent.containsKey(event))
			this.listenersByEvent.put(event, new ArrayList());
		ArrayList listeners = (ArrayList) this.listenersByEvent.get(event); 
		// No duplicate check: opening twice adds two entries, and the listener is then told twice
		// per event.
		listeners.add(new WeakReference(listener));
		
	}
	
	@Override
	public synchronized void onEvent(String event) {
		// Passes Bundle.EMPTY, so listeners always get a non-null, empty bundle on this path.
		onEventWithData(event, Bundle.EMPTY);
	}
	
	@Override
	public synchronized void onEventWithData(String event, Bundle params) 
	{
		if (this.listenersByEvent.containsKey(event))
		{
			ArrayList listeners = (ArrayList) this.listenersByEvent.get(event);
			// A copy, as a listener may close itself while it is told.
			ListIterator listenersIterator = new ArrayList(listeners).listIterator();
			while (listenersIterator.hasNext())
			{
				WeakReference listenerRef = (WeakReference)listenersIterator.next();
				AggregatorListener listener = (AggregatorListener) listenerRef.get();
				if (listener == null)
				{
					// Removing from the real list does not disturb iteration, which runs over the
					// copy.
					listeners.remove(listenerRef);
				}
				else
				{
					try
					{
						listener.onEvent(event, params);
					}
					catch(RuntimeException exception)
					{
						String message =  "exception caught on com.aldenor.utils.EventAggregator.publish while publishing event " + event + " to listener of class " + listener.getClass().getName();
						AldenorLog.logError(exception, message);
						// Rethrowing ends delivery, so listeners after this one are not told of
						// the event.
						throw exception;
					}
				}
			}		
		}
	}
	
	@Override
	public synchronized void onClose(AggregatorListener listener, String event) {
		// Precondition: the event must have been opened; for an unknown event listeners is null
		// and the loop throws NullPointerException.
		ArrayList listeners = (ArrayList) this.listenersByEvent.get(event);
		for (int i=0; i < listeners.size(); i++)
		{
			WeakReference weakRef = (WeakReference)listeners.get(i);
			if (weakRef.get() != null)
			{
				AggregatorListener listenerToRemove = (AggregatorListener)weakRef.get();
				if (listenerToRemove == listener)
				{
					// Only the first match is removed, so a listener opened twice stays registered
					// once; cleared references are left for publishing to drop.
					listeners.remove(i);
					break;
				}
			}
		}
	}
	
	@Override
	public synchronized void onError(AggregatorListener listener, String event) 
	{
		// Unlike onOpen, this adds the listener only when it is not already registered.
		if (!this.hasListener(listener, event))
			this.onOpen(listener, event);
	}
	
	@Override
	protected void finalize() throws Throwable 
	{
        super.finalize();
        // Logs a warning when the aggregator is collected.
        AldenorLog.logWarning("in com.aldenor.utils.EventAggregator.finalize");
	}
}
