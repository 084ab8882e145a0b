package com.aldenor.utils;

import android.view.View;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.adapters.TooltipDisplayAdapter;
import com.aldenor.lockScreen.layouts.PagerTooltip;
import com.aldenor.lockScreen.models.ITooltipDisplayData;
import com.aldenor.lockScreen.ui.ITooltipDisplayer;
import com.aldenor.lockScreen.views.LockScreenView;

/**
 * Shows the lock screen's two kinds of tooltip: the notification tooltip above the bottom edge
 * and the page title tooltip above the page indicators. The views are looked up on each call,
 * because this is registered before the LockScreenView.
 */
public class TooltipController implements ITooltipDisplayer {

	/**
	 * Only one notification tooltip shows at a time: the single and the combined layout replace
	 * each other.
	 */
	@Override
	public void displayTooltip(ITooltipDisplayData tooltipData) {
		hideTooltipLayout();
		new TooltipDisplayAdapter().Show(tooltipData);
	}

	@Override
	public void displayTooltip(float centerX, String title) {
		PagerTooltip tooltip = getLockScreenView().getPageToolTip();
		tooltip.setPointerX(centerX);
		tooltip.setTitle(title);
		tooltip.setVisibility(View.VISIBLE);
		// The tooltip's setters do not redraw it.
		tooltip.invalidate();
	}

	/**
	 * INVISIBLE, as the page tooltip is built, so it keeps its space above the toolbar.
	 */
	@Override
	public void hideTooltip() {
		getLockScreenView().getPageToolTip().setVisibility(View.INVISIBLE);
	}

	@Override
	public void hideTooltipLayout() {
		LockScreenView lockScreenView = getLockScreenView();
		lockScreenView.getAppNotificationLayout().getRoot().setVisibility(View.GONE);
		lockScreenView.getCombinedAppNotificationLayout().getRoot().setVisibility(View.GONE);
	}

	private LockScreenView getLockScreenView() {
		return DependencyManager.get(LockScreenView.class);
	}
}
