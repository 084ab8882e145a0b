/*
 * An AutoCompleteTextView for the search bar that passes key presses and releases on to
 * HardwareKeyRouter after the normal handling. It lets the back key through to the input method
 * while that method is accepting text. Its completion and filter hooks only add logging, guarded
 * by the debug flag.
 */
package com.aldenor.lockScreen.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.aldenor.SettingsUrlProvider;
import com.aldenor.AldenorLog;
import com.aldenor.utils.HardwareKeyRouter;

/**
 * Custom implementation to be able to use AutoCompleteTextView in the search
 * bar and be able to listen to the onKeyDown event.
 */
public class SearchBarAutoCompleteTextView extends AutoCompleteTextView {
	Context mContext;
	static final String TAG = "SearchBarAutoCompleteTextView";
	public boolean keyboardShown = false;
	/**
	 * Read once when the class loads, so later changes to debugMode do not affect logging here.
	 */
	static final boolean DEBUG = SettingsUrlProvider.debugMode;

	public SearchBarAutoCompleteTextView(Context context) {
		// Delegates to the two-argument constructor with null attributes; that constructor already
		// stores the context.
		this(context, null);
		if (DEBUG)
			Log.d(TAG, "SearchBarAutoCompleteTextView 1");
		mContext = context;
	}

	public SearchBarAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (DEBUG)
			Log.d(TAG, "SearchBarAutoCompleteTextView");
		mContext = context;
	}

	@Override
	public void onCommitCompletion(CompletionInfo completion) {
		super.onCommitCompletion(completion);

		if (DEBUG) {
			Log.e("SYSOUT",
					"in SearchBarAutoCompleteTextView.onCommitCompletion()");
			try {
				ArrayAdapter<String> arrayAdapter = (ArrayAdapter<String>) this
						.getAdapter();

				Log.e("SYSOUT",
						"in SearchBarAutoCompleteTextView.onCommitCompletion(): after arrayAdapter = (ArrayAdapter<String>)this.getAdapter()");

				int numItems = arrayAdapter.getCount();
				for (int i = 0; i < numItems; i++) {
					String itemStr = arrayAdapter.getItem(i);
					Log.e("SYSOUT",
							"in SearchBarAutoCompleteTextView.onCommitCompletion(): arrayAdapter.getItem("
									+ i + ")" + arrayAdapter.getItem(i));
				}
			} catch (Throwable e) {
				Log.e("SYSOUT",
						"in SearchBarAutoCompleteTextView.onCommitCompletion(): e = "
								+ e);
			}

		}
	}

	@Override
	public void onFilterComplete(int count) {

		if (DEBUG) {
			Log.e("SYSOUT",
					"in SearchBarAutoCompleteTextView.onFilterComplete(): this.getText() = "
							+ this.getText());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = super.onKeyDown(keyCode, event);
		// The |= operator does not short-circuit, so the key is routed even when the superclass
		// already handled it; the result is true if either handled it.
		handled |= HardwareKeyRouter.routeKeyEvent(this, keyCode, event);
		return handled;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		super.onKeyPreIme(keyCode, event);

		Log.d("SYSOUT", "in SearchBarAutoCompleteTextView.onKeyPreIme()");

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			InputMethodManager imm = (InputMethodManager) mContext
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// While the input method accepts text, returning false leaves the back key unconsumed,
			// so the input method gets it and can close the keyboard.
			if (imm.isAcceptingText()) {
				if (DEBUG)
					Log.d(TAG, "Software Keyboard was shown");
				return false;
			} else {
				if (DEBUG)
					Log.d(TAG, "Software Keyboard was hidden");
			}
		}

		// Only a HOME key code reaches the log call.
		if (keyCode != KeyEvent.KEYCODE_MENU
				&& keyCode == KeyEvent.KEYCODE_HOME) {
			AldenorLog.logDebug("onKeyPreIme() - HOME button Clicked");
		}

		// Every path returns false, so this method never consumes a key; the superclass result is
		// not used.
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled = super.onKeyUp(keyCode, event);
		// Same routing as onKeyDown, applied to key releases.
		handled |= HardwareKeyRouter.routeKeyEvent(this, keyCode, event);
		return handled;
	}

	@Override
	public void performCompletion() {
		if (DEBUG) {
			Log.e("SYSOUT",
					"in SearchBarAutoCompleteTextView.performCompletion()");
		}
		super.performCompletion();
	}
}
