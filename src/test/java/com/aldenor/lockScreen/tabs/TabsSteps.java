package com.aldenor.lockScreen.tabs;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.AppHost;
import com.aldenor.lockScreen.activities.MainActivity;
import com.aldenor.lockScreen.fragments.AldenorFragmentAdapter;
import com.aldenor.lockScreen.ui.MainViewPager;
import com.aldenor.lockScreen.views.LockScreenView;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Steps from the app's start to the lock screen, paged to a tab of a given type.
 */
public class TabsSteps {

	public final AppHost host = new AppHost();

	/** Runs the app to its lock screen and pages to the first tab of the type (ITab type number). */
	public LockScreenView pageTo(int type) {
		host.runToLockScreen();
		return moveTo(type);
	}

	/** Pages the lock screen to the first tab of the type. */
	public LockScreenView moveTo(int type) {
		LockScreenView lockScreen = LockScreenView.getInstance();
		AldenorFragmentAdapter adapter = lockScreen.getTabsAdapter();
		for (int i = adapter.getCount() - 1; i >= 0; i--) {
			if (adapter.getTab(i).getTabType().getType() == type) {
				lockScreen.moveToTabPosition(i);
			}
		}
		host.run(200);
		return lockScreen;
	}

	/**
	 * Swipes the pager to the next tab as a finger does: dragged a whole page to the left, held
	 * still (so it does not fling past the next page), then let go.
	 */
	public static void swipeToNextTab() {
		MainViewPager pager = pager();
		int y = pager.getHeight() / 2;
		long down = SystemClock.uptimeMillis();
		long time = down;
		float x = pager.getWidth() - 10;
		pager.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_DOWN, x, y, 0));
		while (x > -pager.getWidth()) {
			x -= 20;
			time += 10;
			pager.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		time += 500;
		pager.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_MOVE, x, y, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** The page (the fragment's root view) of the current tab. */
	public static View page() {
		MainViewPager pager = pager();
		for (Object info : (List<?>) ReflectionHelpers.getField(pager, "mItems")) {
			if ((Integer) ReflectionHelpers.getField(info, "position") == pager.getCurrentItem()) {
				return ReflectionHelpers.getField(info, "object");
			}
		}
		return null;
	}

	public static MainViewPager pager() {
		return DependencyManager.get(MainViewPager.class);
	}

	/** Every view of the type under the root, depth first. */
	public static <T> List<T> find(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(find(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return found;
	}

	/** Runs until the host hands on a step that contains the text; returns that step. */
	public String untilStep(final String text) {
		host.runUntil("a step with " + text, 10000, new Callable<Boolean>() {
			public Boolean call() {
				return step(text) != null;
			}
		});
		return step(text);
	}

	/**
	 * Opening an activity (outside or the settings) restarts MainActivity (reorder to front) and waits for its resume;
	 * the host delivers that reorder as onNewIntent only, so this does the platform's pause and
	 * resume around it.
	 */
	public String opened(final String text) {
		final int reorders = count("reorder MainActivity");
		host.runUntil("MainActivity's restart", 10000, new Callable<Boolean>() {
			public Boolean call() {
				return count("reorder MainActivity") > reorders;
			}
		});
		host.pauseAndResume(host.activity(MainActivity.class));
		return untilStep(text);
	}

	private int count(String text) {
		int count = 0;
		for (String step : host.steps()) {
			count += step.contains(text) ? 1 : 0;
		}
		return count;
	}

	private String step(String text) {
		for (String step : host.steps()) {
			if (step.contains(text)) {
				return step;
			}
		}
		return null;
	}
}
