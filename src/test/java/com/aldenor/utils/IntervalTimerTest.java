package com.aldenor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aldenor.lockScreen.events.listeners.ITimerIntervalElapsedListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.Test;

public class IntervalTimerTest {

	private static final long INTERVAL = 100;

	private static class CountingListener implements ITimerIntervalElapsedListener {
		final AtomicInteger count = new AtomicInteger();
		final AtomicLong firstFiredAt = new AtomicLong();
		final CountDownLatch latch;

		CountingListener(int expected) {
			latch = new CountDownLatch(expected);
		}

		@Override
		public void onTimerIntervalElapsedEvent() {
			if (count.incrementAndGet() == 1)
				firstFiredAt.set(System.nanoTime());
			latch.countDown();
		}
	}

	private static CountingListener start(boolean repeat, int expected) {
		CountingListener listener = new CountingListener(expected);
		IntervalTimer timer = new IntervalTimer(INTERVAL, repeat);
		timer.elapsedEvent.addEventListener(listener);
		timer.start();
		return listener;
	}

	@Test
	public void oneShotTimerFiresOnceAfterTheInterval() throws InterruptedException {
		long startedAt = System.nanoTime();
		CountingListener listener = start(false, 1);

		assertTrue(listener.latch.await(5, TimeUnit.SECONDS));
		assertTrue(listener.firstFiredAt.get() - startedAt >= TimeUnit.MILLISECONDS.toNanos(INTERVAL));
		Thread.sleep(4 * INTERVAL);
		assertEquals(1, listener.count.get());
	}

	@Test
	public void repeatingTimerKeepsFiring() throws InterruptedException {
		CountingListener listener = start(true, 3);

		assertTrue(listener.latch.await(5, TimeUnit.SECONDS));
	}
}
