/*
 * Shows a notification tooltip on the lock screen, using two layouts taken from LockScreenView
 * when the adapter is constructed. Show uses the combined layout for NotificationTooltipData and
 * the single layout otherwise. It fills the icon, the pointer position and the title, plus the
 * description for the single layout only, and makes that root visible. It then attaches the click
 * action to both roots. Neither path hides the other layout.
 */
package com.aldenor.lockScreen.adapters;

import android.content.Context;
import android.view.View;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.Actions.IAction;
import com.aldenor.lockScreen.layouts.CombinedNotificationTooltipLayout;
import com.aldenor.lockScreen.layouts.NotificationTooltipLayout;
import com.aldenor.lockScreen.listeners.TooltipOnClickListener;
import com.aldenor.lockScreen.models.ITooltipDisplayData;
import com.aldenor.lockScreen.views.LockScreenView;
import com.aldenor.utils.ContextManager;
import com.aldenor.utils.NotificationTooltipData;

public class TooltipDisplayAdapter {

	private NotificationTooltipLayout mSingleNotificationTooltipLayout;
	private CombinedNotificationTooltipLayout mCombinedNotificationTooltipLayout;

	public TooltipDisplayAdapter() {

		// The layouts are looked up once, so LockScreenView must be registered before
		// construction, and a later replacement of its layouts is not seen.
		mSingleNotificationTooltipLayout = DependencyManager.get(
				LockScreenView.class).getAppNotificationLayout();

		mCombinedNotificationTooltipLayout = DependencyManager.get(
				LockScreenView.class).getCombinedAppNotificationLayout();
	}

	private void DisplayAppNotificationTooltip(ITooltipDisplayData tooltipData) {

		mSingleNotificationTooltipLayout.setIcon(tooltipData.getIcon());
		mSingleNotificationTooltipLayout.setTabPointerXPosition(tooltipData
				.getTabPointerX());
		mSingleNotificationTooltipLayout.getTitleView().setText(
				tooltipData.getTitle());
		mSingleNotificationTooltipLayout.getDescriptionView().setText(
				tooltipData.getDescription());
		// Visibility is set last, after every field is filled.
		mSingleNotificationTooltipLayout.getRoot().setVisibility(View.VISIBLE);

	}

	private void DisplayCombinedAppNotification(ITooltipDisplayData tooltipData) {

		mCombinedNotificationTooltipLayout.setIcon(tooltipData.getIcon());
		mCombinedNotificationTooltipLayout.setTabPointerXPosition(tooltipData
				.getTabPointerX());
		mCombinedNotificationTooltipLayout.getTitleView().setText(
				tooltipData.getTitle());
		mCombinedNotificationTooltipLayout.getRoot().setVisibility(View.VISIBLE);
	}

	private void setTooltipClickAction(IAction onClickAction, Object actionArg) {

		// A null action leaves any listener from an earlier Show attached to both roots.
		if (onClickAction != null) {

			Context context = ContextManager.getInstance().getContext();
			// Both roots get a separate listener, whichever layout is actually shown.
			mSingleNotificationTooltipLayout.getRoot().setOnClickListener(
					new TooltipOnClickListener(context, onClickAction,
							actionArg));
			mCombinedNotificationTooltipLayout.getRoot().setOnClickListener(
					new TooltipOnClickListener(context, onClickAction,
							actionArg));
		}
	}

	public void Show(ITooltipDisplayData tooltipData) {

		// This is a runtime type check, so subclasses of NotificationTooltipData also use the
		// combined layout.
		if (tooltipData instanceof NotificationTooltipData) {
			DisplayCombinedAppNotification(tooltipData);

		} else {
			DisplayAppNotificationTooltip(tooltipData);
		}

		setTooltipClickAction(tooltipData.getOnClickAction(),
				tooltipData.getOnClickActionArg());
	}
}
