package com.aldenor.lockScreen.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.UserSettingsState;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.models.ITab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class AdvanceSettingsActivityTest {

	/** AdvanceSettingsLayout's title ids of the factory reset and feedback rows. */
	private static final int RESTORE_TITLE_ID = 1005;
	private static final int FEEDBACK_TITLE_ID = 1010;

	@Test
	public void feedbackMailsAndFactoryResetReloadsTheSettings() {
		final SettingsSteps steps = new SettingsSteps();
		final AdvanceSettingsActivity advanced = steps.openAdvanced();

		((View) advanced.findViewById(FEEDBACK_TITLE_ID).getParent()).performClick();
		Intent mail = shadowOf(steps.host.app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:feedback@support.example", mail.getDataString());

		// a screen the user switched off comes back with the publisher's settings
		ITab first = (ITab) DependencyManager.get(ILayoutConfiguration.class).Tabs().getAllTabs().get(0);
		first.setUserSettingsState(UserSettingsState.OFF);
		steps.clickRowOf(advanced, RESTORE_TITLE_ID);
		CustomDialog dialog = steps.waitFor(CustomDialog.class);
		dialog._btnOK.performClick();
		steps.result(dialog, advanced, 141);
		steps.host.runUntil("the reset", 30000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return advanced.isFinishing();
			}
		});
		ITab reloaded = (ITab) DependencyManager.get(ILayoutConfiguration.class).Tabs().getAllTabs().get(0);
		assertEquals(first.getId(), reloaded.getId());
		assertEquals(UserSettingsState.ON, reloaded.getCurrentstate());
	}
}
