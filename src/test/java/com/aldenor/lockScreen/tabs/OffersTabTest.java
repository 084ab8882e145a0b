package com.aldenor.lockScreen.tabs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aldenor.lockScreen.adapters.RecommendationsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class OffersTabTest {

	/**
	 * The stand-in's catalogue has 4 apps; com.example.chess is installed, so 3 are offered. Notes'
	 * title colour is the short "#000", which leaves its title the default white.
	 */
	@Test
	public void theOffersNotInstalledShowAndATapOpensTheClickUrl() {
		ComponentName chess = new ComponentName("com.example.chess", "com.example.chess.Main");
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packages.addActivityIfNotPresent(chess);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(chess, launcher);

		TabsSteps steps = new TabsSteps();
		steps.pageTo(8);
		steps.host.runUntil("the offers", 15000, new Callable<Boolean>() {
			public Boolean call() {
				return list() != null;
			}
		});
		assertEquals(3, list().getAdapter().getCount());

		View row = list().getAdapter().getView(0, null, list());
		TextView title = TabsSteps.find(row, TextView.class).get(0);
		assertEquals("Notes", title.getText().toString());
		assertEquals(Color.WHITE, title.getCurrentTextColor());
		for (View view : TabsSteps.find(row, View.class)) {
			if (view.hasOnClickListeners()) {
				view.performClick();
				break;
			}
		}
		steps.opened("www.service-host.example");
	}

	private static ListView list() {
		for (ListView list : TabsSteps.find(TabsSteps.pager(), ListView.class)) {
			if (list.getAdapter() instanceof RecommendationsAdapter) {
				return list;
			}
		}
		return null;
	}
}
