package com.aldenor.lockScreen.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.activities.MainActivity;
import com.aldenor.lockScreen.fragments.AldenorFragmentAdapter;
import com.aldenor.lockScreen.ui.MainViewPager;
import com.aldenor.lockScreen.models.ITab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTabsActivityTest {

	@Test
	public void draggedAndSwitchedOffTabsReachTheLockScreen() {
		SettingsSteps steps = new SettingsSteps();
		SettingsTabsActivity tabs = steps.openSettings(SettingsTabsActivity.class);
		ListView list = SettingsSteps.find(tabs, ListView.class);
		ITab second = (ITab) list.getAdapter().getItem(1);
		int shown = ((AldenorFragmentAdapter) DependencyManager.get(MainViewPager.class).getAdapter()).getCount();

		// drag the second row by its handle onto the first
		View row0 = list.getChildAt(0);
		View row1 = list.getChildAt(1);
		touch(list, MotionEvent.ACTION_DOWN, row1);
		touch(list, MotionEvent.ACTION_MOVE, row0);
		touch(list, MotionEvent.ACTION_UP, row0);
		assertEquals(second, list.getAdapter().getItem(0));
		// switch the third row off
		ITab third = (ITab) list.getAdapter().getItem(2);
		SettingsSteps.find(list.getChildAt(2), ToggleButton.class).performClick();

		tabs.onBackPressed();
		steps.result(tabs, steps.host.activity(MainActivity.class), 11);
		AldenorFragmentAdapter lockTabs = (AldenorFragmentAdapter) DependencyManager.get(MainViewPager.class).getAdapter();
		assertEquals(shown - 1, lockTabs.getCount());
		assertEquals(second, lockTabs.getTab(0));
		assertNotEquals(third, lockTabs.getTab(2));
	}

	private static void touch(ListView list, int action, View row) {
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, row.getTop() + row.getHeight() / 2, 0));
	}
}
