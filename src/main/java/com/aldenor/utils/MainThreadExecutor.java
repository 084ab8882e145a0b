package com.aldenor.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main (UI) thread through a Handler bound to the main Looper, so it can be
 * called from any thread.
 */
public class MainThreadExecutor implements RunnableDispatcher {

	private static MainThreadExecutor instance;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private MainThreadExecutor() {
	}

	public static synchronized MainThreadExecutor getInstance() {
		if (instance == null)
			instance = new MainThreadExecutor();
		return instance;
	}

	@Override
	public void postDelayed(Runnable runnable, long delay) {
		handler.postDelayed(runnable, delay);
	}

	@Override
	public void post(Runnable runnable) {
		handler.post(runnable);
	}
}
