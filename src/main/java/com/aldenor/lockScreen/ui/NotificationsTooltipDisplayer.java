package com.aldenor.lockScreen.ui;

import android.os.Bundle;

import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.models.ITab;
import com.aldenor.lockScreen.models.ITooltipDisplayData;
import com.aldenor.lockScreen.models.MissedCallNotification;
import com.aldenor.lockScreen.models.NotificationBase;
import com.aldenor.utils.AggregatorListener;
import com.aldenor.utils.LockScreenPreferences;
import com.aldenor.utils.NotificationStore;
import com.aldenor.utils.NotificationTooltipData;
import com.aldenor.utils.NotificationsList;
import com.aldenor.utils.PredicateFilter;
import com.aldenor.utils.filter.IdExclusionFilter;
import com.aldenor.utils.filter.ItemFilter;
import com.aldenor.utils.filter.TimeRangeFilter;
import com.aldenor.utils.filter.UnreadFilter;

import java.util.List;

/**
 * Shows a tooltip for loaded notifications that pass the show-once, unread and time range filters,
 * and points it at a chosen tab. Each notification shown is recorded so that later loads skip it.
 */
public class NotificationsTooltipDisplayer implements AggregatorListener {

	private PredicateFilter showInTooltipFilter = new PredicateFilter();
	/**
	 * Counts missed calls dropped over this object's lifetime. It is never reset, so the
	 * preference caps the total across all loads, not the number per load.
	 */
	private int removedMissedCallsCounter;
	/**
	 * Collects the ids of notifications already shown. It is a predicate of showInTooltipFilter,
	 * so adding an id here keeps that notification out of later loads.
	 */
	private final IdExclusionFilter showOnlyOnceFilter = new IdExclusionFilter();

	public NotificationsTooltipDisplayer() {

		showInTooltipFilter.addPredicate((ItemFilter) showOnlyOnceFilter);
		showInTooltipFilter.addPredicate(new UnreadFilter());
		showInTooltipFilter.addPredicate(new TimeRangeFilter());

        DependencyManager.get(TrackingCallback.class).onOpen(this,
				"NOTIFICATIONS_LOADED");
	}

	/**
	 * Create the tooltip data for the tooltip. After the notification list is
	 * filtered the list can have one of these options:
	 * 
	 * 1) 0 elements - In this case you should not create tooltip data of course
	 * 
	 * 2) 1 element - Here you should create a full tooltip data that represents
	 * the notification
	 * 
	 * 3) 2+ elements - In this case a generic tooltip data is created that just
	 * indicates the number of notifications in this tooltip
	 * 
	 * @param notifications
	 *            A filtered list of notifications to create tooltip data for.
	 *            The list must not be empty!
	 */
	private ITooltipDisplayData CreateTooltipDataForNotifications(
			List<NotificationBase> notifications) {
		ITooltipDisplayData tooltipData;

		// For example, three notifications give NotificationTooltipData(3).
		if (notifications.size() == 1) {
			// Since there is one notification, create a full data instance by
			// having the notification create it
			tooltipData = notifications.get(0).createTooltipData();
		} else {
			// Create notification data that indicates the number of
			// notifications
			tooltipData = new NotificationTooltipData(notifications.size());
		}

		// Set the pointer of the tooltip to point to the chosen tab
		tooltipData.setTabPointerX(getTabPointer());
		return tooltipData;
	}

	/**
	 * Remove missed calls from the given list until the total number of
	 * removed missed calls reaches the count given by the preferences.
	 * 
	 * @param notifications
	 */
	private void FilterOldMissedCalls(List<NotificationBase> notifications) {
		int allowedMissedCallsCount = LockScreenPreferences
				.getOldMissedCallsCount();

		// The loop stops once the counter equals the allowed count. Removed missed calls are not
		// marked as shown, so once the cap is reached they pass through on later loads.
		for (int i = 0; i < notifications.size()
				&& removedMissedCallsCounter != allowedMissedCallsCount; i++) {
			if (notifications.get(i) instanceof MissedCallNotification) {
				notifications.remove(i);
				removedMissedCallsCounter++;
				i--; // this is in order to accommodate the difference in the
						// array size
			}
		}
	}

	private int getIndexOfTabForPointing() {

		ILayoutConfiguration layoutConfiguration = DependencyManager
				.get(ILayoutConfiguration.class);
		// Stays 0 when no tab is of type 3 or active.
		int activeTabIndex = 0;
		List<ITab> tabs = layoutConfiguration.Tabs().getAllTabs();

		// The first tab of type 3 wins, otherwise the last active tab
		for (int i = 0; i < tabs.size(); i++) {
			if (tabs.get(i).getTabType().getType() == 3) {
				return i;
			} else if (tabs.get(i).getIsActive()) {
				activeTabIndex = i;
			}
		}

		return activeTabIndex;
	}

	private int getTabPointer() {
		int i = getIndexOfTabForPointing();

		// The tooltip's pointer X is the indicator X offset of the chosen tab index.
		return (int) ICirclePageIndicatorPositionsCalculator.class
                .cast(DependencyManager.get(ICirclePageIndicatorPositionsCalculator.class))
                .getIndicatorXOffset(i);
	}

	/**
	 * Order matters here. Missed calls are dropped before showing, and only what was shown is
	 * marked afterwards, so dropped items stay eligible.
	 */
	private void onNotificationsLoaded() {
		NotificationsList notifications = NotificationStore.class
                .cast(DependencyManager.get(NotificationStore.class)).getNotifications();
		List<NotificationBase> filteredNotifications = showInTooltipFilter
				.filter(notifications);

		FilterOldMissedCalls(filteredNotifications);
		Show(filteredNotifications);
		updateShowOnceFilterAboutDisplayedNotification(filteredNotifications);
	}

	private void updateShowOnceFilterAboutDisplayedNotification(
			List<NotificationBase> filteredNotifications) {
		for (NotificationBase filteredNotification : filteredNotifications) {
			showOnlyOnceFilter
					.add(filteredNotification.getUniqueIdentification());
		}

	}

	public void Show(List<NotificationBase> notifications) {
		// This check keeps the non-empty precondition of CreateTooltipDataForNotifications.
		if (notifications.size() <= 0)
			return;

		ITooltipDisplayData tooltipData = CreateTooltipDataForNotifications(notifications);
		ITooltipDisplayer tooltipDisplayer = DependencyManager
				.get(ITooltipDisplayer.class);

		tooltipDisplayer.displayTooltip(tooltipData);
	}

	@Override
	public synchronized void onEvent(String eventType, Bundle parameters) {
		if (eventType.equals("NOTIFICATIONS_LOADED")) {
			onNotificationsLoaded();
		}
	}
}
