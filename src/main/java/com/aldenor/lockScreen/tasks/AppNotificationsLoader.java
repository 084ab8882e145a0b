/*
 * Builds the list of app notifications to show. It copies whatever list the registered layout
 * configuration holds into a new list, then drops each entry whose time range does not contain the
 * current moment. The result is empty when no configuration or notification list is registered.
 */
package com.aldenor.lockScreen.tasks;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.models.ITimeRange;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppNotificationsLoader
{
    /**
     * Removes entries in place, and after a removal i is stepped back so the element shifted into
     * slot i is checked too. For example, with [expired, current], the entry at 0 is removed, i
     * goes to -1 and then 0, and the current one is tested. Both range bounds are inclusive.
     */
    private void FilterOutOfTimeRangeNotifications(List notifications)
    {
        //show notifications only if they are in their date range
        Date currentDate = new Date();

        for (int i = 0; i < notifications.size(); i++)
        {
            ITimeRange notification = (ITimeRange)notifications.get(i);

            if (currentDate.getTime() < notification.getFromDate().getTime() || currentDate.getTime() > notification.getToDate().getTime())
            {
                notifications.remove(i);
                i--;
            }
        }
    }

    private List getAppNotificationsFromPool()
    {
        // A fresh list is filled, so the filter never removes from the configuration's own list.
        List appNotifications = new ArrayList();

        ILayoutConfiguration configuration = DependencyManager.get(ILayoutConfiguration.class);

        if (configuration != null && configuration.getAppNotifications() != null)
        {
            appNotifications.addAll(configuration.getAppNotifications());
        }

        return appNotifications;
    }

    public List getNotifications()
    {
        List notifications = this.getAppNotificationsFromPool();

        FilterOutOfTimeRangeNotifications(notifications);

        return notifications;
    }
}
