package com.aldenor.utils.resources2;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.aldenor.core.DependencyManager;
import com.aldenor.utils.resources.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// 720 x 1280 px, the reference screen of the default images.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class Base64ImageLoadingTaskTest {

	@Test
	public void aDefaultImageKeepsItsSizeOnTheReferenceScreen() {
		// The app has started and the resources are not loaded yet: the loader reads the built-in
		// defaults, each a 16 x 16 placeholder.
		Bitmap button = DependencyManager.get(ImageLoader.class).getCachedBitmap("btn_general");
		assertEquals(16, button.getWidth());
		assertEquals(16, button.getHeight());
	}
}
