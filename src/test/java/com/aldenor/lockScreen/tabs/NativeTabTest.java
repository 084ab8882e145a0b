package com.aldenor.lockScreen.tabs;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeTabTest {

	@Test
	public void theClassNamedInTheSettingsBuildsThePage() {
		TabsSteps steps = new TabsSteps();
		steps.pageTo(10);
		assertEquals("Hosting app's tab", TabsSteps.find(TabsSteps.page(), TextView.class).get(0).getText().toString());
	}
}
