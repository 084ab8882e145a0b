package com.aldenor.utils;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs tasks on a small pool of background daemon threads. Five threads match the five image
 * loads ImageResourceManager lets run at once.
 */
public class BackgroundExecutor implements TaskScheduler {

	private static final int POOL_SIZE = 5;

	private final ScheduledExecutorService executor;

	public BackgroundExecutor() {
		executor = new ScheduledThreadPoolExecutor(POOL_SIZE, new ThreadFactory() {
			private final AtomicInteger count = new AtomicInteger();

			@Override
			public Thread newThread(Runnable r) {
				Thread thread = new Thread(r, "background-" + count.incrementAndGet());
				thread.setDaemon(true);
				return thread;
			}
		});
	}

	@Override
	public ScheduledFuture schedule(Runnable action) {
		return executor.schedule(action, 0, TimeUnit.MILLISECONDS);
	}

	@Override
	public ScheduledFuture scheduleDelayed(Runnable action, long delay) {
		return executor.schedule(action, delay, TimeUnit.MILLISECONDS);
	}

	@Override
	public ScheduledFuture executeDelayed(Runnable action, long delay) {
		return scheduleDelayed(action, delay);
	}

	@Override
	public Void execute(Runnable action) {
		executor.execute(action);
		return null;
	}
}
