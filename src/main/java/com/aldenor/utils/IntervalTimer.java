package com.aldenor.utils;

import com.aldenor.AldenorLog;
import com.aldenor.lockScreen.events.sources.TimerIntervalElapsedEvent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Fires elapsedEvent once the interval (ms) has passed after start, and again after every further
 * interval when repeat is set. Listeners run on a shared background thread, not the main thread.
 */
public class IntervalTimer {

	private static final ScheduledExecutorService timerThread = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "interval-timer");
			thread.setDaemon(true);
			return thread;
		}
	});

	public final TimerIntervalElapsedEvent elapsedEvent = new TimerIntervalElapsedEvent();

	private final long interval;
	private final boolean repeat;
	private ScheduledFuture pending;

	public IntervalTimer(long interval, boolean repeat) {
		this.interval = interval;
		this.repeat = repeat;
	}

	/**
	 * Starts counting from now. Calling it again restarts the count, dropping a run not yet fired.
	 */
	public synchronized void start() {
		if (pending != null)
			pending.cancel(false);

		Runnable tick = new Runnable() {
			@Override
			public void run() {
				// A failing listener must not end a repeating timer.
				try {
					elapsedEvent.fireEvent();
				} catch (RuntimeException e) {
					AldenorLog.logError(e, "IntervalTimer - listener failed");
				}
			}
		};
		if (repeat)
			pending = timerThread.scheduleWithFixedDelay(tick, interval, interval, TimeUnit.MILLISECONDS);
		else
			pending = timerThread.schedule(tick, interval, TimeUnit.MILLISECONDS);
	}
}
