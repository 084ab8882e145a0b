package com.aldenor.lockScreen;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.aldenor.lockScreen.views.LockScreenView;
import com.aldenor.lockScreen.views.UnlockPanelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnlockBySliderTest {

	@Test
	public void draggingTheHandleToTheUnlockSideLeavesTheLockScreen() {
		AppHost host = new AppHost();
		host.runToLockScreen();
		host.run(1000);

		LockScreenSteps.dragHandle(LockScreenSteps.find(UnlockPanelView.class), 0.9f);
		host.run(500);

		assertEquals(View.GONE, LockScreenSteps.find(LockScreenView.class).getVisibility());
	}
}
