/*
 * Queues a runnable to run now or after a delay.
 */
package com.aldenor.utils;

public interface RunnableDispatcher {

	void postDelayed(Runnable runnable, long delay);

	void post(Runnable runnable);

}
