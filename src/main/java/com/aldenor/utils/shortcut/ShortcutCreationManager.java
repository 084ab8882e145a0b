package com.aldenor.utils.shortcut;

import android.content.Context;

import com.aldenor.utils.LockScreenPreferences;
import com.aldenor.utils.ShortcutCreatorBase;

import java.util.Date;

/**
 * Creates the home-screen shortcuts and keeps the date of the last one created.
 */
public class ShortcutCreationManager {

	public void createShortcut(Context context, ShortcutCreatorBase shortcut) {
		shortcut.create(context);
		LockScreenPreferences.setShortcutLastCreationDate(context, new Date());
	}
}
