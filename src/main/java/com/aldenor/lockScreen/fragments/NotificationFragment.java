/*
 * Lists the notifications held by NotificationStore and keeps the list in step with two tracked
 * events. onLayoutReady styles the ListView, builds the adapter over mNotificationList, subscribes
 * to NOTIFICATIONS_LOADED and NOTIFICATION_DISMISSED through TrackingCallback and does a first
 * load; Destroy unsubscribes from both. onEvent reloads everything or removes one dismissed item,
 * and render inserts a placeholder row when nothing is left. A row click runs the item's action,
 * swaps its icon to a read image and queues an event.
 */
package com.aldenor.lockScreen.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.aldenor.AldenorLog;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.NotificationImpressionEvent;
import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.lockScreen.Actions.NotificationActionResolver;
import com.aldenor.lockScreen.adapters.NotificationListAdapter;
import com.aldenor.lockScreen.listeners.NotificationItemOnTouchListener;
import com.aldenor.lockScreen.models.NoItemFoundNotification;
import com.aldenor.lockScreen.models.NotificationBase;
import com.aldenor.notifications.NotificationAction;
import com.aldenor.utils.AggregatorListener;
import com.aldenor.utils.ContextManager;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.NotificationStore;
import com.aldenor.utils.resources.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NotificationFragment extends AldenorListFragment implements
        AggregatorListener {

    private NotificationListAdapter mNotificationAdapter;
    private List mNotificationList;

    /**
     * Queues an event carrying NotificationAction.Click with the item's id and type into the
     * shared CommandBucket.
     */
    private void AddImpressionCommand(NotificationBase item) {
        NotificationImpressionEvent command = new NotificationImpressionEvent(NotificationAction.Click, item.id, item.getType());
        CommandBucket.getInstance().accept(command);
    }

    private void MarkNotificationAsRead(View view, NotificationBase item) {
        // Looks up the row's child with id 1001; the cast throws if it is not an ImageView, and
        // onListItemClick catches that.
        ImageView imageView = (ImageView) view.findViewById(1001);

        String res = null;
        // Only UNREAD_SMS and APP_NOTIFICATION have a read image; any other type leaves res null
        // and the icon untouched.
        switch (item.getType()) {
            case UNREAD_SMS:
                res = "sms_read";
                break;

            case APP_NOTIFICATION:
                res = "notification_read";
                break;

            default:
                break;
        }

        if (res != null) {
            ImageLoader imageLoader = DependencyManager.get(ImageLoader.class);
            imageLoader.loadInto(res, imageView);
        }
    }

    private void removeDismissedNotification(NotificationBase notificationId) {

        // remove(Object) drops the first entry equal to the item; if none matches the list is
        // unchanged but is still re-rendered.
        mNotificationList.remove(notificationId);

        render();
    }

    private void render() {

        // An empty list gets one NoItemFoundNotification so the placeholder row shows, and the row
        // touch listener is removed for it; the list then has size 1, so repeated renders add no
        // second placeholder.
        if (mNotificationList.size() == 0) {
            mNotificationList.add(new NoItemFoundNotification());
            getListView().setOnTouchListener(null);
        } else {
            getListView().setOnTouchListener(new NotificationItemOnTouchListener());
        }

        // The adapter was built over this same list object, so notifying it is enough to show the
        // changes.
        mNotificationAdapter.notifyDataSetChanged();
    }

    private synchronized void renderAllNotifications() {
        // Clearing first also removes any placeholder left by an earlier empty render.
        mNotificationList.clear();
        mNotificationList.addAll(DependencyManager.get(NotificationStore.class).getNotifications());
        render();
    }

    @Override
    public void Destroy() {
        super.Destroy();

        DependencyManager.get(TrackingCallback.class).onClose(this, "NOTIFICATIONS_LOADED");
        DependencyManager.get(TrackingCallback.class).onClose(this, "NOTIFICATION_DISMISSED");
    }

    @Override
    public void init() {

    }

    @Override
    public void onEvent(String eventName, Bundle arg) {
        // NOTIFICATION_DISMISSED expects the bundle to hold the dismissed NotificationBase under
        // "item".
        if (eventName.equals("NOTIFICATIONS_LOADED")) {
            renderAllNotifications();
        } else if (eventName.equals("NOTIFICATION_DISMISSED")) {
            NotificationBase item = (NotificationBase) arg.get("item");
            removeDismissedNotification(item);
        }

    }

    @Override
    public void onLayoutReady() {

        removeProgressBar();

        getListView().setDivider(new ColorDrawable(Color.WHITE));
        getListView().setDividerHeight(1);
        getListView().setPadding(
                Dimens.toWidthPx(10.0F),
                Dimens.toVisibleHeightPx(0.0F),
                Dimens.toWidthPx(10.0F),
                Dimens.toVisibleHeightPx(0.0F));

        if (Build.VERSION.SDK_INT >= 9) {
            AldenorLog.logDebug("Api Version is " + Build.VERSION.SDK_INT
                    + " removing background from notifications list");
            getListView().setOverscrollFooter(null);
        }

        getListView().setCacheColorHint(0);

        // The list and adapter exist before subscribing, so an event arriving right after onOpen
        // finds them set.
        mNotificationList = new ArrayList();
        mNotificationAdapter = new NotificationListAdapter(ContextManager
                .getInstance().getContext(), 0, mNotificationList);
        setListAdapter(mNotificationAdapter);

        DependencyManager.get(TrackingCallback.class).onOpen(this, "NOTIFICATIONS_LOADED");
        DependencyManager.get(TrackingCallback.class).onOpen(this, "NOTIFICATION_DISMISSED");

        renderAllNotifications();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        try {
            // position indexes mNotificationList directly because the adapter shows that list in
            // the same order.
            NotificationBase item = (NotificationBase) mNotificationList.get(position);
            NotificationActionResolver actionResolver = new NotificationActionResolver();
            actionResolver.executeAction(item);
            MarkNotificationAsRead(v, item);
            AddImpressionCommand(item);
        } catch (Exception e) {
            AldenorLog.logDebug("Notification Clicked event has not been sent ! id = " + ((NotificationBase) mNotificationList.get(position)).id + " type = " + ((NotificationBase) mNotificationList.get(position)).getType());
        }
    }
}
