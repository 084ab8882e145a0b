package com.aldenor.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for a view.
 */
public class KeyboardUtils {

	/**
	 * Hides the keyboard of the window the view is attached to.
	 */
	public static void hideKeyboard(View view) {
		getInputMethodManager(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Asks for the keyboard on the view. As an implicit request, the input method may ignore it.
	 */
	public static void showKeyboard(View view) {
		getInputMethodManager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	private static InputMethodManager getInputMethodManager(View view) {
		return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	}
}
