package com.aldenor.utils;

import android.content.Context;
import android.os.Vibrator;

import com.aldenor.lockScreen.configuration.ApplicationPermissions;

/**
 * Short haptic feedback. Without the VIBRATE permission, which is optional, nothing happens.
 */
public class VibrationHelper {

	public static void vibrate2(int milliseconds) {
		vibrateMilliSeconds(milliseconds);
	}

	public static void vibrateMilliSeconds(int milliseconds) {
		Context context = ContextManager.getInstance().getContext();
		if (!ApplicationPermissions.getInstance(context).haveVibrate())
			return;
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null)
			vibrator.vibrate(milliseconds);
	}
}
