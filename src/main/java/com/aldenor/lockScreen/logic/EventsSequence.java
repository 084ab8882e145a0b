/*
 * Recognises an ordered series of event codes and notifies its Observers when the whole series has
 * arrived. add appends a code and hands this listener and the code to the tracking callback.
 * onEvent moves a position forward when the incoming code equals the next expected one, and
 * ignores other codes. When the series completes, it notifies and starts over. With a limit above
 * zero, matching the first code schedules a reset of the position after that delay, so the series
 * must finish before the reset runs.
 */
package com.aldenor.lockScreen.logic;

import android.os.Bundle;

import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.utils.AggregatorListener;
import com.aldenor.utils.TaskScheduler;

import java.util.ArrayList;
import java.util.Observable;
import java.util.concurrent.ScheduledFuture;

public class EventsSequence extends Observable implements AggregatorListener{
    int pos = 0;
    private int limit = 0; 
    private ArrayList<String> events = new ArrayList<String>();

    private final TrackingCallback eventsSource = DependencyManager.get(TrackingCallback.class);
    private final TaskScheduler backgroundWorkers = DependencyManager.get(TaskScheduler.class);

    private ScheduledFuture limitizer;

    private void killLimitizer() {
        if (limitizer != null && !limitizer.isDone()) {
            limitizer.cancel(true);
            limitizer = null;
        }
    }

    public EventsSequence add(String event) {
    	events.add(event);
        eventsSource.onOpen(this, event);
        return this;
    }

    public EventsSequence limit(int ms) {
        limit = ms;
        return this;
    }
    
    @Override
    public synchronized void onEvent(String code, Bundle params) {
        // An empty sequence never matches, which also keeps events.get(pos) in range.
        if (events.isEmpty()) return;
        
        // The first event of a limited sequence starts the timer that resets it
        if (events.get(pos).equals(code) && pos == 0 && limit > 0) {
            killLimitizer();
            limitizer = backgroundWorkers.scheduleDelayed(new Runnable() {
                @Override
                public void run() {
                    // Locks the same monitor as onEvent, so a reset cannot interleave with
                    // matching.
                    synchronized (EventsSequence.this) {
                        pos = 0;
                    }
                }
            }, limit);
        }
        
    	if (events.get(pos).equals(code)) {
            pos++;
        }           
        
        // Example: for WIDGET_CLICK then USER_LEAVE_HINT, the second code moves pos to 2, which
        // equals the size. The timer is then cancelled, setChanged lets notifyObservers reach the
        // observers, and pos returns to 0.
        if (pos == events.size()) {
            killLimitizer();
            setChanged();
            notifyObservers();
            pos = 0;
        }

    }
	
}
