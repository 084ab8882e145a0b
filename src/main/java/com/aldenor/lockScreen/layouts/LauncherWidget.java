/*
 * Passes only the context to UnlockPanelView, so the widget is set up exactly as that view sets
 * itself up.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;

import com.aldenor.lockScreen.views.UnlockPanelView;

public class LauncherWidget extends UnlockPanelView {

	public LauncherWidget(Context context, LockScreenLayout parent) {
		super(context);
	}

}
