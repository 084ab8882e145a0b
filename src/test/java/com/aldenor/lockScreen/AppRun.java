package com.aldenor.lockScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/**
 * The README's run, not a test: the app from its manifest's Application to the lock screen, on the
 * stand-in server, with Robolectric as the host. Each step is printed, and each window shown is
 * written as a PNG to target/run/.  mvn -B test -Dtest=AppRun
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		File folder = new File("target/run");
		AppHost host = new AppHost();

		host.runToTerms();
		host.run(1000);
		host.snapshot(folder, "1-terms");

		host.runToLockScreen();
		host.run(3000);
		host.snapshot(folder, "2-lock-screen");
	}
}
