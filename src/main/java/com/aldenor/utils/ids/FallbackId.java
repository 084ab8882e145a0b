package com.aldenor.utils.ids;

import android.content.Context;
import android.provider.Settings;

import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.ContextProvider;

/**
 * A device id for devices without a telephony id: the ANDROID_ID of the secure settings.
 */
public class FallbackId {

	/**
	 * A null context means the application context. May return null or "" when the device has
	 * no ANDROID_ID.
	 */
	public static String get(Context context) {
		if (context == null) {
			context = DependencyManager.get(ContextProvider.class).getContext();
		}
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
