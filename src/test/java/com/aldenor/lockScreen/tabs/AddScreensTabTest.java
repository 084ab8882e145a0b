package com.aldenor.lockScreen.tabs;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddScreensTabTest {

	@Test
	public void theButtonOpensTheScreensListWithItsAddMenu() {
		TabsSteps steps = new TabsSteps();
		steps.pageTo(9);
		TabsSteps.find(TabsSteps.page(), Button.class).get(0).performClick();
		steps.opened("activity SettingsTabsActivity");
		steps.untilStep("activity SettingsAddScreenActivity");
	}
}
