/*
 * Creates the lock screen's UI objects and registers them with DependencyManager, so other code
 * can fetch them by type. LockScreenView is registered under its own class and as the
 * KeyEventHandler. Both it and LockPatternModeView are passed to addInstance under
 * WallpaperSetter, while every other type uses registerInstance.
 */
package com.aldenor.lockScreen.ui;

import android.content.Context;

import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.KeyEventHandler;
import com.aldenor.interfaces.WallpaperSetter;
import com.aldenor.lockScreen.fragments.launcher.QuickAccessView;
import com.aldenor.lockScreen.managers.LockScreenWallpaperManager;
import com.aldenor.lockScreen.views.LockPatternModeView;
import com.aldenor.lockScreen.views.LockScreenView;
import com.aldenor.lockScreen.views.SearchModeView;
import com.aldenor.utils.TooltipController;

public class UIDependencyRegistrator {

	public void register(Context context) {
		// The NotificationsTooltipDisplayer constructor calls
		// DependencyManager.get(TrackingCallback.class), so TrackingCallback must already be
		// registered when register runs.
		DependencyManager.registerInstance(ITooltipDisplayer.class,
				new TooltipController());
		DependencyManager.registerInstance(NotificationsTooltipDisplayer.class,
				new NotificationsTooltipDisplayer());

		// AldenorDialog and MenuManager fetch LockScreenView from DependencyManager, so they work
		// only after this registration.
		LockScreenView lockScreenView = new LockScreenView(context);

		DependencyManager.registerInstance(LockScreenView.class,
				lockScreenView);

		DependencyManager.registerInstance(KeyEventHandler.class,
				lockScreenView);

		DependencyManager.addInstance(WallpaperSetter.class, lockScreenView);

		DependencyManager.registerInstance(SearchModeView.class,
				new SearchModeView(context));

		DependencyManager
				.registerInstance(QuickAccessView.class, new QuickAccessView(
						context));

		LockPatternModeView lockPatternView = new LockPatternModeView(context);

		DependencyManager.registerInstance(LockPatternModeView.class,
				lockPatternView);
		DependencyManager.addInstance(WallpaperSetter.class, lockPatternView);

		DependencyManager.registerInstance(LockScreenWallpaperManager.class,
				new LockScreenWallpaperManager());
	}
}
