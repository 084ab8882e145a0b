/*
 * Accepts an ApplicationInfo when isUserVisible judges it a user-facing app.
 */
package com.aldenor.utils.filter;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.aldenor.utils.ContextManager;

public class LauncherAppFilter implements ItemFilter {




    public boolean isUserVisible(ApplicationInfo wa) {
        Context context = ContextManager.getInstance().getContext().getApplicationContext();
        // && binds tighter than ||, so updated system apps skip the icon and own-package checks.
        // Other apps need non-system status or a phone, mail or .gm suffix, plus an icon and a
        // package other than ours. A .gms package always fails.
        return (
                (wa.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0  // pre-installed apps that were updated
                        || ((wa.flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM
                        || wa.packageName.endsWith("phone") || wa.packageName.endsWith("mail") || wa.packageName.endsWith(".gm"))
                        && wa.icon != 0 // skip items without an icon
                        && !wa.packageName.equals(context.getPackageName())
        ) && !wa.packageName.endsWith(".gms"); // exclude Google core services
    }


    @Override
    public boolean accept(Object o) {
        return isUserVisible((ApplicationInfo) o);
    }
}
