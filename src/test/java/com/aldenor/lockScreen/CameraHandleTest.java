package com.aldenor.lockScreen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.provider.MediaStore;

import com.aldenor.lockScreen.activities.MainActivity;
import com.aldenor.lockScreen.views.UnlockPanelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraHandleTest {

	@Test
	public void draggingTheHandleToTheCameraSideStartsTheCamera() {
		AppHost host = new AppHost();
		shadowOf(host.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		MainActivity activity = host.runToLockScreen();
		host.run(1000);

		LockScreenSteps.dragHandle(LockScreenSteps.find(UnlockPanelView.class), 0.1f);
		LockScreenSteps.reorderResume(host, activity);

		assertTrue(host.steps().toString(), LockScreenSteps.started(host, MediaStore.ACTION_IMAGE_CAPTURE));
	}
}
