/*
 * Tooltip data for new notifications: a count-based title, a fixed icon name and a click action
 * that opens the notifications fragment; description and action argument are null.
 */
package com.aldenor.utils;

import com.aldenor.lockScreen.Actions.IAction;
import com.aldenor.lockScreen.Actions.OpenNotificationsFragmentAction;
import com.aldenor.lockScreen.models.ITooltipDisplayData;

public class NotificationTooltipData implements ITooltipDisplayData {
    private int newNotificationCount;
    /**
     * Stored by setTabPointerX and read back unchanged; 0 until set.
     */
    private int tabPointerX;

    public NotificationTooltipData(int newNotificationCount) {
        this.newNotificationCount = newNotificationCount;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getIcon() {
        return "notification_new";
    }

    /**
     * A new action instance on every call.
     */
    @Override
    public IAction getOnClickAction() {
        return new OpenNotificationsFragmentAction();
    }

    @Override
    public Object getOnClickActionArg() {
        return null;
    }

    @Override
    public int getTabPointerX() {
        return tabPointerX;
    }

    /**
     * A count of 3 gives "3 new notifications".
     */
    @Override
    public String getTitle() {
        return this.newNotificationCount + " new notifications";
    }

    @Override
    public void setTabPointerX(int pointerPosX) {
        this.tabPointerX = pointerPosX;
    }
}
