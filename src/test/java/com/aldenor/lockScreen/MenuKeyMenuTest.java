package com.aldenor.lockScreen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.activities.MainActivity;
import com.aldenor.lockScreen.configuration.LayoutConfiguration;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.layouts.TutorialLayout;
import com.aldenor.lockScreen.views.LockScreenView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MenuKeyMenuTest {

	@Test
	public void theTutorialShowsFirstAndTheMenuKeysMenuRefreshesHelpsAndOpensSettings() {
		AppHost host = new AppHost();
		MainActivity activity = host.runToLockScreen();
		host.run(1000);
		assertTrue(TutorialLayout.getInstance().isCurrentlyShown());

		// Refresh: the tutorial goes and the settings come again from the stand-in.
		final ILayoutConfiguration config = DependencyManager.get(ILayoutConfiguration.class);
		// A stale configuration that is due for reloading, as a day after the last load.
		config.Share().setShareTxt("stale");
		config.set(LayoutConfiguration.IsDefaultProperty, 1);
		menuItem(activity, 1003).performClick();
		assertFalse(TutorialLayout.getInstance().isCurrentlyShown());
		host.runUntil("the settings reloaded", 10000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return DependencyManager.get(ILayoutConfiguration.class).Share().getShareTxt().startsWith("Try it");
			}
		});

		menuItem(activity, 1001).performClick();
		assertTrue(TutorialLayout.getInstance().isCurrentlyShown());

		menuItem(activity, 1002).performClick();
		LockScreenSteps.reorderResume(host, activity);
		assertTrue(host.steps().toString(), host.steps().contains("activity SettingsActivity"));
	}

	/** Opens the menu with the menu key and gives its item with this id. */
	private static View menuItem(MainActivity activity, int id) {
		LockScreenSteps.pressKey(activity, KeyEvent.KEYCODE_MENU);
		LockScreenView lockScreen = LockScreenSteps.find(LockScreenView.class);
		View menu = lockScreen.getChildAt(lockScreen.getChildCount() - 1);
		return menu.findViewById(id);
	}
}
