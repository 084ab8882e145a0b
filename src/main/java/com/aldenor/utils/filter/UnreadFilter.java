/*
 * Passes notifications whose read flag is false; any other item type makes the cast throw
 * ClassCastException.
 */
package com.aldenor.utils.filter;

import com.aldenor.lockScreen.models.NotificationBase;

public class UnreadFilter implements ItemFilter {




    public boolean isNotRead(NotificationBase notificationBase) {
        return !notificationBase.read;
    }
    @Override
    public boolean accept(Object o) {
        return isNotRead((NotificationBase) o);
    }
}
