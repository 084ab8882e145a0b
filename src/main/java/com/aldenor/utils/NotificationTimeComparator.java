/*
 * Orders notifications newest first by comparing createdTime in reverse. For example, p created at
 * 10 and n at 20 gives a positive result, so n sorts before p. A null sorts before any non-null
 * notification, and two nulls compare equal.
 */
package com.aldenor.utils;

import com.aldenor.lockScreen.models.NotificationBase;

import java.util.Comparator;

class NotificationTimeComparator implements Comparator  {
    final NotificationSorter owner;

    NotificationTimeComparator(NotificationSorter owner) {
        this.owner = owner;
    }

    public int compareNotifications(NotificationBase p, NotificationBase n) {
        return p == null && n == null ? 0
                : p != null && n != null ? n.createdTime.compareTo(p.createdTime)
                : p == null ? -1 : 1;
    }

    @Override
    public int compare(Object object, Object object1) {
        return compareNotifications((NotificationBase) object, (NotificationBase) object1);
    }
}
