package com.aldenor.lockScreen.tabs;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeatherTabTest {

	/** Near Paris: the stand-in's forecast for it is 10 C now, 50 F, up to 12 C today. */
	@Test
	public void theForecastForTheLastKnownLocationShowsAndTheToggleSwitchesUnits() {
		Location paris = new Location(LocationManager.GPS_PROVIDER);
		paris.setLatitude(48.9);
		paris.setLongitude(2.3);
		paris.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(paris);

		TabsSteps steps = new TabsSteps();
		steps.pageTo(4);
		final ToggleButton units = TabsSteps.find(TabsSteps.pager(), ToggleButton.class).get(0);
		final View page = (View) units.getParent();
		steps.host.runUntil("the forecast", 15000, new Callable<Boolean>() {
			public Boolean call() {
				return page.findViewById(1000).getVisibility() == View.VISIBLE;
			}
		});
		String now = ((TextView) page.findViewById(1003)).getText().toString();
		assertTrue(now, now.contains("10"));
		String range = ((TextView) page.findViewById(1007)).getText().toString();
		assertTrue(range, range.contains("12"));
		// sunny today, cloudy tomorrow
		final ImageView today = (ImageView) page.findViewById(1002);
		final ImageView tomorrow = (ImageView) page.findViewById(1015);
		steps.host.runUntil("the icons", 15000, new Callable<Boolean>() {
			public Boolean call() {
				return today.getDrawable() != null && tomorrow.getDrawable() != null;
			}
		});
		assertNotEquals(centre(today), centre(tomorrow));

		units.performClick();
		steps.host.run(300);
		now = ((TextView) page.findViewById(1003)).getText().toString();
		assertTrue(now, now.contains("50"));
	}

	private static int centre(ImageView icon) {
		Bitmap bitmap = ((BitmapDrawable) icon.getDrawable()).getBitmap();
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}
}
