package com.aldenor.utils;

import static org.junit.Assert.assertEquals;

import com.aldenor.lockScreen.service.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// 1200 x 1920 px at density 3: 5/3 of the 720 px reference width, and a visible height of
// 1920 - 75 = 1845, 1.5 times the reference 1230.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h640dp-port-xxhdpi")
public class DimensTest {

	@Test
	public void sizesScaleFromTheReferenceScreenToTheDevice() {
		Constants.initDisplayValues(RuntimeEnvironment.getApplication());

		assertEquals(120, Dimens.toWidthPx(72));
		assertEquals(150, Dimens.toVisibleHeightPx(100));
		// Text takes the smaller ratio, 1.5, divided by the density gain 3 / 2, so 12 sp stays
		// 12 sp and is drawn 1.5 times as many pixels as on the reference screen.
		assertEquals(12f, Dimens.toTextSize(12), 0.001f);
	}
}
