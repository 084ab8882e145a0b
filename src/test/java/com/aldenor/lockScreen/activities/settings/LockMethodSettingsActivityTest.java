package com.aldenor.lockScreen.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.aldenor.lockScreen.views.PatternView;
import com.aldenor.notifications.LockStyle;
import com.aldenor.utils.LockScreenPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LockMethodSettingsActivityTest {

	/** LockMethodSettingsLayout's pattern row, AdvanceSettingsLayout's lock settings title. */
	private static final int PATTERN_ROW_ID = 5000;
	private static final int LOCK_SETTINGS_TITLE_ID = 1014;

	@Test
	public void aConfirmedPatternIsStoredAndAMismatchRefused() {
		SettingsSteps steps = new SettingsSteps();
		AdvanceSettingsActivity advanced = steps.openAdvanced();
		steps.clickRowOf(advanced, LOCK_SETTINGS_TITLE_ID);
		steps.waitFor(LockMethodSettingsActivity.class).findViewById(PATTERN_ROW_ID).performClick();
		steps.host.run(200);

		draw(steps, steps.waitFor(SettingsChoosePatternActivity.class), 0, 1, 2, 5);
		draw(steps, steps.waitFor(SettingsConfirmPatternActivity.class), 0, 1, 2, 4);
		assertNull(LockScreenPreferences.getLockPattern());
		assertEquals(LockStyle.Slider, LockScreenPreferences.getLockMethod());

		// the mismatch dialog, the only one, and its OK starts over
		assertEquals(1, showing());
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		steps.host.run(200);
		assertEquals(0, showing());
		draw(steps, steps.waitFor(SettingsChoosePatternActivity.class), 0, 1, 2, 5);
		draw(steps, steps.waitFor(SettingsConfirmPatternActivity.class), 0, 1, 2, 5);
		assertNotNull(LockScreenPreferences.getLockPattern());
		assertEquals(LockStyle.Pattern, LockScreenPreferences.getLockMethod());
	}

	private static int showing() {
		int showing = 0;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			showing += dialog.isShowing() ? 1 : 0;
		}
		return showing;
	}

	/** Draws the cells (0 to 8, row by row) on the screen's pattern view in one stroke. */
	private static void draw(SettingsSteps steps, Activity screen, int... cells) {
		PatternView view = SettingsSteps.find(screen, PatternView.class);
		long now = SystemClock.uptimeMillis();
		for (int i = 0; i < cells.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x(view, cells[i] % 3), y(view, cells[i] / 3), 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x(view, cells[cells.length - 1] % 3), y(view, cells[cells.length - 1] / 3), 0));
		steps.host.run(200);
	}

	private static float x(View view, int column) {
		return view.getWidth() * (column + 0.5f) / 3;
	}

	private static float y(View view, int row) {
		return view.getHeight() * (row + 0.5f) / 3;
	}
}
