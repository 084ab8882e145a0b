package com.aldenor.thirdParty.com.nullwire.trace;

import static org.junit.Assert.assertTrue;

import com.aldenor.lockScreen.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ExceptionHandlerTest {

	@Test
	public void anUncaughtExceptionIsPostedToTheCrashServer() throws Exception {
		new AppHost();
		final String marker = "crash-" + System.nanoTime();
		Thread crashing = new Thread(() -> {
			throw new IllegalStateException(marker);
		});
		crashing.start();
		crashing.join();

		String reports = new String(Files.readAllBytes(Paths.get("target/stubs/crash-reports.txt")), StandardCharsets.UTF_8);
		assertTrue(reports.contains("package_name=com.aldenor") && reports.contains(marker));
	}
}
