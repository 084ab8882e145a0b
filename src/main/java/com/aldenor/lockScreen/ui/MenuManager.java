/*
 * Shows and hides the lock screen menu on the LockScreenView. The view is built once in the
 * constructor, its three buttons get click actions, and the manager registers for the menu-button,
 * menu-action and back-button events. A menu press flips between shown and hidden, while the other
 * two events only hide. isShowing records whether menuView was last added or removed, and the
 * synchronized methods keep that flag and the add or remove in step.
 */
package com.aldenor.lockScreen.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.lockScreen.Actions.OpenSettingsAction;
import com.aldenor.lockScreen.Actions.ResreshLockScreenAction;
import com.aldenor.lockScreen.Actions.ShowTutorialAction;
import com.aldenor.lockScreen.layouts.MenuLayout;
import com.aldenor.lockScreen.listeners.MenuItemOnClickListener;
import com.aldenor.lockScreen.views.LockScreenView;
import com.aldenor.utils.AggregatorListener;

/**
 * This class manages the lock screen menu which is shown when the menu button
 * is pressed.
 */
public class MenuManager implements IMenuManager, AggregatorListener {

	/**
	 * Checked by onMenuButtonPressed and hideIfShown, so each event adds or removes the view
	 * according to its current state.
	 */
	private boolean isShowing;
	private View menuView;

	public MenuManager(Context context) {

		menuView = new MenuLayout().createView(context);
		registerListeners();

		// register this manager to listen to the events that show or hide
		// this menu.
        DependencyManager.get(TrackingCallback.class).onOpen(
				this,
				"MENU_BUTTON_ACTION_EXECUTED");
        DependencyManager.get(TrackingCallback.class).onOpen(
				this,
				"BACK_BUTTON_PRESSED ");
        DependencyManager.get(TrackingCallback.class).onOpen(
				this,
				"MENU_BUTTON_PRESSED");
	}

	private synchronized void hide() {
        DependencyManager.get(LockScreenView.class).removeView(menuView);
		isShowing = false;
	}

	private void hideIfShown() {
		if (isShowing) {
			hide();
		}
	}

	private void onMenuButtonPressed() {
		if (isShowing) {
			hide();
		} else {
			show();
		}
	}

	private void registerListeners() {
		// These lookups rely on the view from MenuLayout containing buttons with these ids;
		// findViewById returns null when no view has the id.
		Button settingsButton = (Button) menuView
				.findViewById(1002);
		Button refreshButton = (Button) menuView
				.findViewById(1003);
		Button helpButton = (Button) menuView.findViewById(1001);

		MenuItemOnClickListener settingsButtonListener = new MenuItemOnClickListener(
				new OpenSettingsAction(false));

		MenuItemOnClickListener refreshButtonListener = new MenuItemOnClickListener(
				new ResreshLockScreenAction());

		MenuItemOnClickListener helpButtonListener = new MenuItemOnClickListener(
				new ShowTutorialAction());

		settingsButton.setOnClickListener(settingsButtonListener);
		refreshButton.setOnClickListener(refreshButtonListener);
		helpButton.setOnClickListener(helpButtonListener);
	}

	private synchronized void show() {
        DependencyManager.get(LockScreenView.class).addView(menuView);
		isShowing = true;
	}

	@Override
	public synchronized void onEvent(String eventType, Bundle parameters) {

		// MENU_BUTTON_PRESSED toggles the menu; the action-executed and back-button events only
		// close an open menu and do nothing when it is hidden.
		if (eventType.equals("MENU_BUTTON_PRESSED")) {
			onMenuButtonPressed();
		} else if (eventType
				.equals("MENU_BUTTON_ACTION_EXECUTED")) {
			hideIfShown();
		} else if (eventType.equals("BACK_BUTTON_PRESSED ")) {
			hideIfShown();
		}
	}
}
