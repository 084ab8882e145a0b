package com.aldenor.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * A home-screen shortcut: what it opens, its icon and its name. It is added through the
 * launcher's INSTALL_SHORTCUT broadcast, which needs the
 * com.android.launcher.permission.INSTALL_SHORTCUT permission.
 */
public abstract class ShortcutCreatorBase {

	private static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

	protected abstract Intent createIntent();

	protected abstract Bitmap getIcon();

	protected abstract String getName();

	/**
	 * Called once the launcher has been asked for the shortcut; the broadcast has no answer.
	 */
	protected abstract void onCreated();

	/**
	 * Asks the launcher for the shortcut, without a duplicate of one it already has, then calls
	 * onCreated.
	 */
	public void create(Context context) {
		Intent install = new Intent(ACTION_INSTALL_SHORTCUT);
		install.putExtra(Intent.EXTRA_SHORTCUT_INTENT, createIntent());
		install.putExtra(Intent.EXTRA_SHORTCUT_NAME, getName());
		install.putExtra(Intent.EXTRA_SHORTCUT_ICON, getIcon());
		install.putExtra("duplicate", false);
		context.sendBroadcast(install);
		onCreated();
	}
}
