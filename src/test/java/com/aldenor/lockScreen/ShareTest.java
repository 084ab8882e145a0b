package com.aldenor.lockScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.activities.MainActivity;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.views.LockScreenView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Test
	public void shareUploadsTheBackupZipAndOffersTheShareText() {
		AppHost host = new AppHost();
		MainActivity activity = host.runToLockScreen();
		host.run(1000);
		// The backup zip, as the settings screens' OK writes it.
		DependencyManager.get(ILayoutConfiguration.class).saveToExternal(Environment.getExternalStorageDirectory() + "/lockscreen/backup/config.zip");
		final File kept = new File("target/stubs");
		final int before = count(kept);

		LockScreenSteps.find(LockScreenView.class).getShareButton().performClick();
		LockScreenSteps.reorderResume(host, activity);
		host.runUntil("the posted zip in target/stubs", 10000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return count(kept) > before;
			}
		});

		Intent chooser = null;
		ShadowActivity.IntentForResult started;
		while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
			if (Intent.ACTION_CHOOSER.equals(started.intent.getAction())) {
				chooser = started.intent;
			}
		}
		assertNotNull(host.steps().toString(), chooser);
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Try it: "));
	}

	private static int count(File folder) {
		String[] names = folder.list();
		int n = 0;
		for (int i = 0; names != null && i < names.length; i++) {
			n += names[i].startsWith("share-") ? 1 : 0;
		}
		return n;
	}
}
