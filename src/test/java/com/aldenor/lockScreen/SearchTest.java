package com.aldenor.lockScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListAdapter;

import com.aldenor.lockScreen.views.LockScreenView;
import com.aldenor.lockScreen.views.SearchModeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Test
	public void typingSuggestsAndSubmittingOpensTheSearchLinkWithTheCountry() {
		AppHost host = new AppHost();
		host.runToLockScreen();
		host.run(1000);

		LockScreenView lockScreen = LockScreenSteps.find(LockScreenView.class);
		LockScreenSteps.touch(lockScreen.getSearchBar(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5);
		host.run(300);
		final SearchModeView searchMode = LockScreenSteps.find(SearchModeView.class);
		assertEquals(View.VISIBLE, searchMode.getVisibility());

		searchMode.getSearchBar().setText("we");
		host.runUntil("suggestions", 10000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return searchMode.getSearchCompletion().getAdapter().getCount() > 0;
			}
		});
		ListAdapter suggestions = searchMode.getSearchCompletion().getAdapter();
		assertEquals("weather radar", suggestions.getItem(1));
		assertEquals(4, suggestions.getCount());
		// a pressed row is highlighted
		View row = suggestions.getView(1, null, searchMode.getSearchCompletion());
		Drawable idle = row.getBackground().getCurrent();
		row.setPressed(true);
		assertNotSame(idle, row.getBackground().getCurrent());

		searchMode.getSearchBar().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// the country is asked off the UI thread, and the browser opens once it has answered
		final ShadowApplication app = shadowOf(host.app());
		assertNull(app.peekNextStartedActivity());
		Intent view = host.idleUntil("the browser", 10000, new Callable<Intent>() {
			@Override
			public Intent call() {
				return app.peekNextStartedActivity();
			}
		});
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertTrue(view.getDataString(), view.getDataString().startsWith("http://settings.example/search?q=we&cc=US&"));
	}
}
