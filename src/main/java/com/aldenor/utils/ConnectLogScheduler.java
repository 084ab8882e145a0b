package com.aldenor.utils;

import com.aldenor.analytics.CommandBucket;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.events.listeners.ITimerIntervalElapsedListener;

/**
 * While the config's connectLogs is 1, sends the collected analytics every 30 minutes by
 * refreshing CommandBucket.
 */
public class ConnectLogScheduler implements ITimerIntervalElapsedListener {

	private static final long REFRESH_INTERVAL = 30 * 60 * 1000L;

	private static IntervalTimer timer;

	private ConnectLogScheduler() {
	}

	private static boolean isConnectLogsOn() {
		ILayoutConfiguration layoutConfiguration = DependencyManager.get(ILayoutConfiguration.class);
		return layoutConfiguration != null && layoutConfiguration.getConnectLogs();
	}

	/**
	 * Starts the timer once, and only when connectLogs is on; later calls do nothing while it
	 * runs. The setting is read again on every tick, so turning it off stops the refreshes.
	 */
	public static synchronized void start() {
		if (timer != null || !isConnectLogsOn())
			return;
		timer = new IntervalTimer(REFRESH_INTERVAL, true);
		timer.elapsedEvent.addEventListener(new ConnectLogScheduler());
		timer.start();
	}

	@Override
	public void onTimerIntervalElapsedEvent() {
		if (isConnectLogsOn())
			CommandBucket.getInstance().refresh();
	}
}
