/*
 * Draws one page-indicator dot on a canvas, picking either a regular bitmap or a notification
 * bitmap. The choice reads the shared NotificationStore, whose keys are tab indexes. Positions
 * come from the ICirclePageIndicatorPositionsCalculator held by DependencyManager, so that
 * calculator and the store must be registered before draw is called. The offsets used by the most
 * recent draw stay in fields for the two getters.
 */
package com.aldenor.lockScreen.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.LockScreenApp;
import com.aldenor.lockScreen.models.AppNotification;
import com.aldenor.utils.NotificationStore;

import java.util.Map;

public class CircleIndicatorDrawer {
	private int index;
	private float xOffset;
	private float yOffset;
	private Bitmap regularIcon;
	private Bitmap notificationIcon;

	public CircleIndicatorDrawer(Bitmap regularIcon, Bitmap notificationIcon,
			int index) {
		this.regularIcon = regularIcon;
		this.notificationIcon = notificationIcon;
		this.index = index;
	}

	/**
	 * Red circle only when this tab has an unread entry and either that entry is the only one in
	 * the store or this tab is the notifications tab; for example, entries for tabs 1 and 3, with
	 * tab 1 not the notifications tab, give tab 1 the regular circle.
	 */
	private boolean ShouldDrawRedCircle() {
		return isAssociatedTabHasUnreadNotifications()
				&& (!isMultipleTabsHasNotifications() || isAssociatedTabTheNotificationsTab());
	}

	private void drawRedCircle(Canvas canvas) {
		ICirclePageIndicatorPositionsCalculator positionsCalculator = DependencyManager
				.get(ICirclePageIndicatorPositionsCalculator.class);
		xOffset = positionsCalculator.getNotificationOffsetX(index);
		yOffset = positionsCalculator.getNotificationYOffset();
		canvas.drawBitmap(notificationIcon, xOffset, yOffset, null);
	}

	private void drawRegularCircle(Canvas canvas) {
		ICirclePageIndicatorPositionsCalculator positionsCalculator = DependencyManager
				.get(ICirclePageIndicatorPositionsCalculator.class);
		xOffset = positionsCalculator.getIndicatorXOffset(index);
		yOffset = positionsCalculator.getIndicatorYOffset();
		canvas.drawBitmap(regularIcon, xOffset, yOffset, null);
	}

	private boolean isAssociatedTabHasUnreadNotifications() {
		NotificationStore store = DependencyManager
				.get(NotificationStore.class);
		// A raw map whose values are cast to AppNotification, so every value stored under a tab
		// index must be one, or the cast throws.
		Map notifications = store.getProperties();
		return notifications.containsKey(index)
				&& !((AppNotification) notifications.get(index)).read;
	}

	private boolean isAssociatedTabTheNotificationsTab() {
		return index == LockScreenApp.getInstance().getNotificationsTabIndex();
	}

	private boolean isMultipleTabsHasNotifications() {
		return DependencyManager.get(NotificationStore.class).getProperties()
				.size() > 1;
	}

	public void draw(Canvas canvas) {
		if (ShouldDrawRedCircle()) {
			drawRedCircle(canvas);
		} else {
			drawRegularCircle(canvas);
		}
	}

	/**
	 * Both offsets stay 0 until the first draw.
	 */
	public float getxOffset() {
		return xOffset;
	}

	public float getyOffset() {
		return yOffset;
	}
}
