/*
 * Shows a pattern-drawing unlock screen and checks each finished pattern against a stored one. The
 * constructor builds a PatternLayout and registers itself as listener on the view with id 1001,
 * which it casts to PatternView. When a pattern is finished, its hash is compared with the hash
 * kept in LockScreenPreferences. A match runs TurnOffLockPatternModeAction and then fires the
 * screen-unlocked event to subscribers. A mismatch marks the pattern wrong until the next drawing
 * starts. Showing and hiding the modal layout reports open and close to the TrackingCallback under
 * the same key string that onEvent matches for back presses.
 */
package com.aldenor.lockScreen.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.interfaces.WallpaperSetter;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.Actions.TurnOffLockPatternModeAction;
import com.aldenor.lockScreen.events.listeners.ICancelledListener;
import com.aldenor.lockScreen.events.listeners.IScreenUnlockedListener;
import com.aldenor.lockScreen.events.sources.CancelledEvent;
import com.aldenor.lockScreen.events.sources.ScreenUnlockedEvent;
import com.aldenor.lockScreen.layouts.PatternLayout;
import com.aldenor.notifications.LockStyle;
import com.aldenor.utils.AggregatorListener;
import com.aldenor.utils.ContextManager;
import com.aldenor.utils.LockScreenPreferences;
import com.aldenor.utils.PatternUtils;

import java.util.List;

public class LockPatternModeView extends WindowManagerViewBase implements WallpaperSetter, PatternView.OnPatternListener, AggregatorListener {

	/**
	 * Listeners added through subscribeToScreenUnlockedEvent are notified from onPatternMatch,
	 * after the turn-off action has run.
	 */
	private ScreenUnlockedEvent screenUnlockedEvent = new ScreenUnlockedEvent();
	private CancelledEvent cancelledEvent = new CancelledEvent();

	public LockPatternModeView(Context context) {
		super(context);

		PatternLayout mainLayout = new PatternLayout(context);
		addView(mainLayout.createView());

		// register for pattern events
		PatternView patternView = (PatternView) findViewById(1001);
		// The view with id 1001 is looked up again by id in later methods rather than kept in a
		// field, so it must stay in the hierarchy under that id.
		patternView.setOnPatternListener(this);
		
		this.setFocusable( true );
		this.setFocusableInTouchMode( true );
	}

	private void onPatternMatch() {
		new TurnOffLockPatternModeAction().execute(ContextManager.getInstance().getContext(), null);
		screenUnlockedEvent.fireEvent();
	}

	//region AggregatorListener implemented functions
	@Override
	public void onEvent(String key, Bundle value) {
		// The key must equal, character for character and including its trailing space, the string
		// passed to tracker.onOpen and tracker.onClose below.
		if (key.equals("BACK_BUTTON_PRESSED ")) {
			Context context = ContextManager.getInstance().getContext();
			new TurnOffLockPatternModeAction().execute(context, null);
		}
	}
	//endregion

	private void onPatternMismatch() {
		PatternView patternView = (PatternView) findViewById(1001);
		TextView patternText = (TextView) findViewById(1000);

		// The Wrong mode set here stays until onPatternStart sets Correct at the start of the next
		// attempt.
		patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
		patternText.setText("Try again");
	}

	public LockStyle getUnlockMethod() {
		return LockStyle.Pattern;
	}

	@Override
	public void hideModalLayout() {
		super.hideModalLayout();

		TrackingCallback tracker = DependencyManager.get(TrackingCallback.class);
		// Clearing the pattern after hiding means the next showModalLayout starts with an empty
		// grid.
		tracker.onClose(this, "BACK_BUTTON_PRESSED ");

		PatternView patternView = (PatternView) findViewById(1001);
		patternView.clearPattern();
	}

	@Override
	public void onPatternCellAdded(List<PatternView.Cell> pattern) {
		
	}

	@Override
	public void onPatternCleared() {
		
	}

	@Override
	public void onPatternDetected(List<PatternView.Cell> pattern) {
		// A null pattern is ignored. The hash comparison below also counts as a mismatch when no
		// pattern has been stored, because equals on a null argument returns false.
		if (pattern != null) {
			String storedPatternHash = LockScreenPreferences.getLockPattern();

			String currentPatternHash = PatternUtils.hashPattern(pattern);

			if (currentPatternHash.equals(storedPatternHash)) {
				onPatternMatch();
				return;
			}

			onPatternMismatch();
		}
	}

	@Override
	public void onPatternStart() {
		PatternView patternView = (PatternView) findViewById(1001);
		patternView.setDisplayMode(PatternView.DisplayMode.Correct);
	}

	@Override
	public void setWallpaper(Drawable wallpaperDrawable) {
		if (Build.VERSION.SDK_INT < 16) {
			this.setBackgroundDrawable(wallpaperDrawable);
		}
		else {
			this.setBackground(wallpaperDrawable);
		}
	}

	@Override
	public void showModalLayout() {
		super.showModalLayout();

		TextView patternText = (TextView) findViewById(1000);
		patternText.setText("Draw pattern to unlock");

		TrackingCallback tracker = DependencyManager.get(TrackingCallback.class);
		tracker.onOpen(this, "BACK_BUTTON_PRESSED ");
	}

	public void subscribeToCancelledEvent(ICancelledListener listener) {
		cancelledEvent.addEventListener(listener);
	}

	public void subscribeToScreenUnlockedEvent(IScreenUnlockedListener listener) {
		screenUnlockedEvent.addEventListener(listener);
	}

	public void unSubscribeToCancelledEvent(ICancelledListener listener) {
		cancelledEvent.removeEventListener(listener);
	}

	public void unSubscribeToScreenUnlockedEvent(IScreenUnlockedListener listener) {
		screenUnlockedEvent.removeEventListener(listener);
	}
}
