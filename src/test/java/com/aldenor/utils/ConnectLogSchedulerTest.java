package com.aldenor.utils;

import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.ErrorEvent;
import com.aldenor.analytics.UnlockedEvent;
import com.aldenor.lockScreen.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ConnectLogSchedulerTest {

	@Test
	public void keptEventsReachTheResearchUrlsOnTheSchedulersTick() throws Exception {
		AppHost host = new AppHost();
		host.runToLockService();
		String marker = "m" + System.nanoTime();
		CommandBucket.getInstance().accept(new UnlockedEvent("tab-" + marker));
		CommandBucket.getInstance().accept(new ErrorEvent("error-" + marker));

		// The tick that connectLogs 1 schedules every 30 minutes.
		Field timer = ConnectLogScheduler.class.getDeclaredField("timer");
		timer.setAccessible(true);
		((IntervalTimer) timer.get(null)).elapsedEvent.fireEvent();

		host.runUntil("the posted events", 10000, () -> kept("analytics.txt").contains("tab-" + marker)
				&& kept("analytics-errors.txt").contains("error-" + marker) && !kept("analytics.txt").contains("error-" + marker));
	}

	private static String kept(String name) throws IOException {
		Path file = Paths.get("target/stubs", name);
		return Files.exists(file) ? new String(Files.readAllBytes(file), StandardCharsets.UTF_8) : "";
	}
}
