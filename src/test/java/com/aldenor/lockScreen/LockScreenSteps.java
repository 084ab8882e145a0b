package com.aldenor.lockScreen;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.aldenor.lockScreen.views.UnlockPanelView;


/**
 * Steps on the shown lock screen that several issue-7 tests share: finding views in the windows and
 * dragging a finger across a view.
 */
public class LockScreenSteps {

	/** The first view of this type in the shown windows, or null. */
	public static <T extends View> T find(Class<T> type) {
		for (View window : AppHost.windows()) {
			T found = find(window, type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return (T) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = find(group.getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Drags the unlock panel's handle (its main lock image) to the x given as a fraction of its width. */
	public static void dragHandle(UnlockPanelView panel, float toFraction) {
		Rect handle = new Rect();
		panel.getChildAt(panel.getChildCount() - 1).getHitRect(handle);
		drag(panel, handle, panel.getWidth() * toFraction, handle.exactCenterY());
	}

	/** True when the host handed on an activity start with this text, e.g. an action. */
	public static boolean started(AppHost host, String text) {
		for (String step : host.steps()) {
			if (step.startsWith("outside") && step.contains(text)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A device pauses and resumes an activity around a new intent (a reorder to front); AppHost only
	 * delivers onNewIntent. This runs the app and then does the device's pause and resume.
	 */
	public static void reorderResume(AppHost host, Activity activity) {
		host.run(300);
		host.pauseAndResume(activity);
		host.run(300);
	}

	/** Presses and releases a hardware key on the activity, as the device delivers it. */
	public static void pressKey(Activity activity, int keyCode) {
		long down = SystemClock.uptimeMillis();
		activity.dispatchKeyEvent(new KeyEvent(down, down, KeyEvent.ACTION_DOWN, keyCode, 0));
		activity.dispatchKeyEvent(new KeyEvent(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, keyCode, 0));
	}

	/** Drags a finger over the view from the centre of the start rect to the point, in steps. */
	public static void drag(View view, Rect start, float toX, float toY) {
		stroke(view, start.exactCenterX(), start.exactCenterY(), toX, toY);
	}

	/** Draws one stroke over the view through the points x0, y0, x1, y1, ..., in small steps. */
	public static void stroke(View view, float... points) {
		long down = SystemClock.uptimeMillis();
		touch(view, down, MotionEvent.ACTION_DOWN, points[0], points[1]);
		for (int p = 2; p < points.length; p += 2) {
			for (int i = 1; i <= 10; i++) {
				touch(view, down, MotionEvent.ACTION_MOVE, points[p - 2] + (points[p] - points[p - 2]) * i / 10,
						points[p - 1] + (points[p + 1] - points[p - 1]) * i / 10);
			}
		}
		touch(view, down, MotionEvent.ACTION_UP, points[points.length - 2], points[points.length - 1]);
	}

	public static void touch(View view, long down, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
