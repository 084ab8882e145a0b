package com.aldenor.lockScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.KeyEvent;
import android.view.View;

import com.aldenor.lockScreen.activities.MainActivity;
import com.aldenor.lockScreen.views.LockPatternModeView;
import com.aldenor.lockScreen.views.LockScreenView;
import com.aldenor.lockScreen.views.PatternView;
import com.aldenor.lockScreen.views.UnlockPanelView;
import com.aldenor.notifications.LockStyle;
import com.aldenor.utils.LockScreenPreferences;
import com.aldenor.utils.PatternUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UnlockByPatternTest {

	@Test
	public void theStoredPatternUnlocksAndAWrongOneStaysLocked() {
		AppHost host = new AppHost();
		MainActivity activity = host.runToLockScreen();
		host.run(1000);
		// What SettingsConfirmPatternActivity stores: the hash of an L down the left and along the bottom.
		LockScreenPreferences.setLockPattern(PatternUtils.hashPattern(Arrays.asList(PatternView.Cell.of(0, 0),
				PatternView.Cell.of(1, 0), PatternView.Cell.of(2, 0), PatternView.Cell.of(2, 1), PatternView.Cell.of(2, 2))));
		LockScreenPreferences.setLockMethod(LockStyle.Pattern);

		LockScreenSteps.dragHandle(LockScreenSteps.find(UnlockPanelView.class), 0.9f);
		host.run(300);
		LockPatternModeView patternMode = LockScreenSteps.find(LockPatternModeView.class);
		assertEquals(View.VISIBLE, patternMode.getVisibility());
		PatternView grid = LockScreenSteps.find(patternMode, PatternView.class);
		float w = grid.getWidth() / 6f, h = grid.getHeight() / 6f;

		LockScreenSteps.stroke(grid, w, h, 5 * w, h);
		host.run(300);
		assertEquals(PatternView.DisplayMode.Wrong, ReflectionHelpers.getField(grid, "displayMode"));
		assertEquals(View.VISIBLE, patternMode.getVisibility());
		assertFalse(activity.isFinishing());

		// Back closes the pattern screen; the handle opens it again.
		LockScreenSteps.pressKey(activity, KeyEvent.KEYCODE_BACK);
		host.run(300);
		assertEquals(View.GONE, patternMode.getVisibility());
		LockScreenSteps.dragHandle(LockScreenSteps.find(UnlockPanelView.class), 0.9f);
		host.run(300);
		assertEquals(View.VISIBLE, patternMode.getVisibility());

		LockScreenSteps.stroke(grid, w, h, w, 5 * h, 5 * w, 5 * h);
		host.run(300);
		assertEquals(View.GONE, LockScreenSteps.find(LockScreenView.class).getVisibility());
		assertEquals(View.GONE, patternMode.getVisibility());
	}
}
