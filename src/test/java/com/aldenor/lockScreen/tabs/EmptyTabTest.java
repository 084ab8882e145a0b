package com.aldenor.lockScreen.tabs;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.aldenor.lockScreen.models.EmptyTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmptyTabTest {

	@Test
	public void theEmptyTabShowsAnEmptyPage() {
		TabsSteps steps = new TabsSteps();
		assertEquals(EmptyTab.class, steps.pageTo(6).getCurrentTab().getClass());
		assertEquals(0, ((ViewGroup) TabsSteps.page()).getChildCount());
	}
}
