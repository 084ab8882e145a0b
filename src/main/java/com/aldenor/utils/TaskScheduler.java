/*
 * Runs or schedules Runnable actions, now or after a delay, returning a ScheduledFuture for the
 * scheduled ones.
 */
package com.aldenor.utils;

import java.util.concurrent.ScheduledFuture;

public interface TaskScheduler {
	
	ScheduledFuture schedule(Runnable action);
	
	ScheduledFuture scheduleDelayed(Runnable action, long delay);
	
	ScheduledFuture executeDelayed(Runnable action, long delay);
	
	Void execute(Runnable action);

}
