package com.aldenor.lockScreen.tabs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class WeatherNoLocationTest {

	/** With no location the page shows its message; a long press on it, once Paris is known, brings the forecast. */
	@Test
	public void aRefreshFromTheNoLocationMessageShowsTheForecastInItsPlace() {
		TabsSteps steps = new TabsSteps();
		steps.pageTo(4);
		final ViewGroup page = (ViewGroup) TabsSteps.find(TabsSteps.pager(), ToggleButton.class).get(0).getParent();
		// the message view is the page's last child
		final TextView message = (TextView) page.getChildAt(page.getChildCount() - 1);
		steps.host.runUntil("the no-location message", 15000, new Callable<Boolean>() {
			public Boolean call() {
				return message.getVisibility() == View.VISIBLE;
			}
		});

		Location paris = new Location(LocationManager.GPS_PROVIDER);
		paris.setLatitude(48.9);
		paris.setLongitude(2.3);
		paris.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(paris);
		message.performLongClick();
		steps.host.runUntil("the forecast", 15000, new Callable<Boolean>() {
			public Boolean call() {
				return page.findViewById(1000).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.GONE, message.getVisibility());
	}
}
