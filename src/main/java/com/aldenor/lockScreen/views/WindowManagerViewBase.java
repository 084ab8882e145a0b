package com.aldenor.lockScreen.views;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Base of the views that the main activity adds to the WindowManager, each as its own window.
 * A window whose root view is not VISIBLE is not shown and gets no touches or keys, so showing
 * and hiding the modal layout is done through the view's visibility.
 */
public class WindowManagerViewBase extends RelativeLayout {

	public WindowManagerViewBase(Context context) {
		super(context);
	}

	/**
	 * Shows the view and asks for focus, so key events reach it. The focus request only succeeds
	 * when the view has been made focusable.
	 */
	public void showModalLayout() {
		setVisibility(VISIBLE);
		requestFocus();
	}

	/**
	 * Hides the view; GONE also drops the focus it held.
	 */
	public void hideModalLayout() {
		setVisibility(GONE);
	}
}
