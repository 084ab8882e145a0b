package com.aldenor.lockScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TitleProvider;
import com.aldenor.lockScreen.Actions.UpdateCustomBackgroundAction;
import com.aldenor.lockScreen.configuration.LockScreenApp;
import com.aldenor.lockScreen.models.imageSources.LocalGallerySource;
import com.aldenor.lockScreen.tabs.TabsSteps;
import com.aldenor.lockScreen.ui.MainViewPager;
import com.aldenor.lockScreen.views.LockScreenView;
import com.aldenor.lockScreen.views.UnlockPanelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The clock's package reads the host's clock (System.currentTimeMillis), which moves with the looper's time.
@Config(qualifiers = "w360dp-h640dp-hdpi", instrumentedPackages = "com.aldenor.lockScreen.layouts")
public class LockScreenDisplayTest {

	@Test
	public void clockDateTabsIndicatorsAndBackgroundShow() {
		AppHost host = new AppHost();
		host.runToLockScreen();
		host.run(1000);
		LockScreenView lockScreen = LockScreenSteps.find(LockScreenView.class);

		assertTrue(lockScreen.getClock().getText().toString(), lockScreen.getClock().getText().toString().contains(":"));
		String date = ((TextView) lockScreen.findViewById(1012)).getText().toString();
		assertTrue(date, date.contains(DateFormat.format("d", new Date())));

		MainViewPager pager = DependencyManager.get(MainViewPager.class);
		int tabs = lockScreen.getTabsAdapter().getCount();
		assertTrue(tabs > 1);
		assertEquals(tabs, lockScreen.getCirclePageIndicator().getNumberOfElements());
		assertEquals("News", ((TitleProvider) pager.getAdapter()).getTitle(1));
		TabsSteps.swipeToNextTab();
		host.run(200);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(1, (int) ReflectionHelpers.getField(lockScreen.getIndicator(), "currentPage"));
		// the tab swiped to is the selected one, which analytics and link events carry
		assertEquals(lockScreen.getTab(1).getId(), LockScreenApp.getInstance().getSelectedTabId());
		assertOnScreen(lockScreen, pager);
		assertOnScreen(lockScreen, LockScreenSteps.find(UnlockPanelView.class));

		assertNotNull(lockScreen.getBackground());
		Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		// A picture picked from the gallery as the custom background, as SettingsCustomizeBackgroundActivity hands it on.
		new UpdateCustomBackgroundAction(red, new LocalGallerySource()).execute(host.app(), null);
		host.run(300);
		Bitmap shown = ((BitmapDrawable) lockScreen.getBackground()).getBitmap();
		assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
		// A field's keyboard opens (the background is cropped to the space above it), then closes: the whole background is back.
		lockScreen.showSoftInputNotForSearch(shown.getHeight() / 2);
		lockScreen.hideNotForSearchSoftInput(shown.getHeight());
		assertEquals(shown.getHeight(), ((BitmapDrawable) lockScreen.getBackground()).getBitmap().getHeight());

		// The clock ticks at each minute: five times in five minutes.
		final int[] ticks = new int[1];
		lockScreen.getClock().addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			public void afterTextChanged(Editable s) {
				ticks[0]++;
			}
		});
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		assertEquals(5, ticks[0]);
	}

	/** The view lies inside the lock screen's window and has a height. */
	private static void assertOnScreen(View window, View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		String where = view + " at " + at[1] + " of " + window.getHeight() + ", " + view.getHeight() + " high";
		assertTrue(where, view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= window.getHeight());
	}
}
