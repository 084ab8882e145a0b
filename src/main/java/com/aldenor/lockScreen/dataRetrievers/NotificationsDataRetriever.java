/*
 * Builds one notification list from app notifications and, when the matching permission is
 * granted, missed calls and unread SMS. It then drops entries whose identifier is in the
 * dismissed-item store, logs the count and broadcasts the list under the caller's key. retrieve is
 * synchronized, so concurrent calls on one instance build and send their lists one at a time.
 */
package com.aldenor.lockScreen.dataRetrievers;

import android.content.Context;

import com.aldenor.AldenorLog;
import com.aldenor.ResponseBroadcaster;
import com.aldenor.interfaces.ContextProvider;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.ApplicationPermissions;
import com.aldenor.lockScreen.models.NotificationBase;
import com.aldenor.lockScreen.tasks.AppNotificationsLoader;
import com.aldenor.lockScreen.tasks.MissedCallsNotificationsLoader;
import com.aldenor.utils.NotificationStore;
import com.aldenor.utils.NotificationsList;
import com.aldenor.utils.notifications.SmsReader;

import java.util.Collections;
import java.util.List;

public class NotificationsDataRetriever extends ResponseBroadcaster implements IDataRetriever {

    private boolean HasPermissionToReadCallLog()
    {
        // The context comes from the ContextProvider registered in DependencyManager, not from the
        // ctx passed to retrieve, and permissions are checked again on every retrieve.
        Context context = DependencyManager.get(ContextProvider.class).getContext();
        return ApplicationPermissions.getInstance(context).haveReadCallLog();
    }

    private boolean HasPermissionToReadSMS()
    {
        Context context = DependencyManager.get(ContextProvider.class).getContext();
        return ApplicationPermissions.getInstance(context).haveReadSMS();
    }

    private void debugLoadResult(List<NotificationBase> missedCallsOperation) {
        if (missedCallsOperation.isEmpty())
            AldenorLog.logDebug("NotificationsList list has 0 elements");
        else
            AldenorLog.logDebug("adding " + missedCallsOperation.size() + " NotificationsList to the NotificationsList list");
    }

    /**
     * Compares each entry's getUniqueIdentification() against the stored identifiers and removes
     * matches in place, so the list handed to sendResponse has already been shortened.
     */
    private void filterAllDismissedNotifications(NotificationsList notifications) {
        List<String> storedNotifications = DependencyManager.get(NotificationStore.class).getItems();

        for (int i = 0; i < notifications.size(); i++) {
            // Collections.binarySearch gives a defined result only if the stored identifiers are
            // sorted in natural String order; a non-negative return means the identifier was
            // found.
            int dismissedNotificationsId = Collections.binarySearch(storedNotifications, ((NotificationBase) notifications.get(i)).getUniqueIdentification());
            // remove(i--) steps back because removal shifts later entries left: removing index 2
            // of [a,b,c,d] moves d to index 2, and the loop's i++ returns to 2 so d is still
            // checked.
            if (dismissedNotificationsId >= 0)
                notifications.remove(i--);
        }
    }

    private List<NotificationBase> getAppNotifications() {
        return new AppNotificationsLoader().getNotifications();
    }

    private List<NotificationBase> getMissedCalls() {
        return new MissedCallsNotificationsLoader().getMissedCalls();
    }

    private List<NotificationBase> getUnreadSMS() {
        return new SmsReader().getUnreadSms();
    }

    @Override
    public synchronized void retrieve(Context ctx, String key) {
        NotificationsList notifications = new NotificationsList();

        List<NotificationBase> missedCalls = null;
        List<NotificationBase> unreadSms = null;

        // App notifications are always added first; missed calls and SMS are appended after them
        // only when their permission is granted, otherwise their variables stay null.
        List<NotificationBase> appNotifications = getAppNotifications();
        notifications.addAll(appNotifications);

        if (HasPermissionToReadCallLog()) {

            missedCalls = getMissedCalls();
            notifications.addAll(missedCalls);
        }

        if (HasPermissionToReadSMS()) {
            unreadSms = getUnreadSMS();
            notifications.addAll(unreadSms);
        }

        // Filter all the dismissed item
        filterAllDismissedNotifications(notifications);

        // Logging comes after filtering, so the logged size matches what is broadcast.
        debugLoadResult(notifications);
        sendResponse(ctx, key, notifications);
    }
}
