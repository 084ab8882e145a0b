/*
 * Holds excluded ids and rejects any notification whose unique identification is in the list,
 * matched by equals.
 */
package com.aldenor.utils.filter;

import com.aldenor.lockScreen.models.NotificationBase;

import java.util.ArrayList;

public class IdExclusionFilter extends ArrayList implements ItemFilter {
    @Override
    public boolean accept(Object item) {
        return !this.contains(((NotificationBase)item).getUniqueIdentification());
    }
}
