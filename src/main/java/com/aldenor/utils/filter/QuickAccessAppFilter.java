/*
 * Accepts an application only when its package is absent from the configured quick-access launcher
 * apps, so lists built with it leave those apps out.
 */
package com.aldenor.utils.filter;

import android.content.pm.ApplicationInfo;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.fragments.launcher.AppEntry;

import java.util.List;

public class QuickAccessAppFilter implements ItemFilter {
    
    public boolean isNotInQuickAccess(ApplicationInfo wa){
        // The configuration is fetched on each call, so changes to quick-access apps apply at
        // once; an empty list accepts everything.
        ILayoutConfiguration layoutConfiguration=DependencyManager.get(ILayoutConfiguration.class);
        List<AppEntry> quickApps =layoutConfiguration.getQuickAccessApps().getLauncherApps();
        boolean result = true;
        for(AppEntry appInfo :quickApps){
            if(wa.packageName.equals(appInfo.getApplicationInfo().packageName)){
                result = false;
                break;
            }
        }
        return result;
    }


    @Override
    public boolean accept(Object o) {
        return isNotInQuickAccess((ApplicationInfo) o);
    }
}
