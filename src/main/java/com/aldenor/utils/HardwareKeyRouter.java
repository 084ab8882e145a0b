package com.aldenor.utils;

import android.view.KeyEvent;
import android.view.View;

import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;

/**
 * Turns the hardware back, menu and power keys into bus events. The event names must match the
 * strings the listeners subscribe with, including the trailing space in the back-button name.
 */
public class HardwareKeyRouter {

	/**
	 * Routes every key it is set on through routeKeyEvent.
	 */
	public static final View.OnKeyListener keyListener = new KeyListenerDelegate();

	/**
	 * Back and menu raise their event once per press, on the release; a cancelled release raises
	 * nothing. The power key raises its event when its press turns into a long press. Both the
	 * down and the up of these keys are reported as handled, so nothing else acts on them; every
	 * other key returns false and keeps its default handling. The view may be null.
	 */
	public static boolean routeKeyEvent(View view, int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (isRelease(event))
				raise("BACK_BUTTON_PRESSED ");
			return true;
		case KeyEvent.KEYCODE_MENU:
			if (isRelease(event))
				raise("MENU_BUTTON_PRESSED");
			return true;
		case KeyEvent.KEYCODE_POWER:
			if (event.getAction() == KeyEvent.ACTION_DOWN && event.isLongPress())
				raise("POWER_BUTTON_LONG_PRESS");
			return true;
		default:
			return false;
		}
	}

	private static boolean isRelease(KeyEvent event) {
		return event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled();
	}

	private static void raise(String eventName) {
		DependencyManager.get(TrackingCallback.class).onEvent(eventName);
	}
}
