/*
 * Lets the user pick between a slider lock and a pattern lock on a settings screen. onCreate
 * builds the view and wires the two rows. The slider row selects Slider at once, while the pattern
 * row opens SettingsChoosePatternActivity. The radio buttons are redrawn from
 * LockScreenPreferences in onResume, so they show the stored style each time the screen comes back
 * to the front.
 */
package com.aldenor.lockScreen.activities.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;

import com.aldenor.notifications.LockStyle;
import com.aldenor.lockScreen.layouts.LockMethodSettingsLayout;
import com.aldenor.lockScreen.listeners.StartActivityOnClickListener;
import com.aldenor.utils.LockScreenPreferences;

public class LockMethodSettingsActivity extends Activity implements View.OnClickListener {
	/**
	 * Both radios are cleared first, so a stored style other than Slider or Pattern leaves neither
	 * one checked.
	 */
	private void MarkActiveLockMethod() {
		((RadioButton)findViewById(5002)).setChecked(false);
		((RadioButton)findViewById(5003)).setChecked(false);

		final LockStyle lockMethod = LockScreenPreferences.getLockMethod();
		switch (lockMethod) {
			case Slider:
				((RadioButton)findViewById(5002)).setChecked(true);
				break;

			case Pattern:
				((RadioButton)findViewById(5003)).setChecked(true);
				break;
		}
	}

	private void registerUIListeners() {
		final View patternSetting = this.findViewById(5000);
		final View sliderSetting = this.findViewById(5001);

		patternSetting.setOnClickListener(new StartActivityOnClickListener(SettingsChoosePatternActivity.class));
		sliderSetting.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Only the slider row uses this listener, so any click that reaches it means Slider.
		LockScreenPreferences.setLockMethod(LockStyle.Slider);
		MarkActiveLockMethod();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(new LockMethodSettingsLayout(this).createView());

		registerUIListeners();
	}

	@Override
	protected void onResume() {
		// Update the lock method selection
		super.onResume();
		MarkActiveLockMethod();
	}

}
