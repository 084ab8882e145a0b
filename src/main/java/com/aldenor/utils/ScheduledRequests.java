/*
 * Reports whether scheduling is enabled and active, and schedules an ImageLoaderHandler task under
 * a property name, with an optional started flag, returning its future.
 */
package com.aldenor.utils;

import java.util.concurrent.ScheduledFuture;

public interface ScheduledRequests {

	abstract boolean isEnabled();

	abstract boolean isActive();
	
	abstract ScheduledFuture schedule(String propertyName, ImageLoaderHandler scheduledTask);

	abstract ScheduledFuture scheduleWithFlag(String propertyName,
			ImageLoaderHandler scheduledTask, Boolean isStarted);
	
}
