/*
 * Declares what a widget host needs from its data source: the AppWidgetHost and AppWidgetManager,
 * lookup of provider info by widget id or by names, the host views, and the Context.
 */
package com.aldenor.lockScreen.fragments.widget;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

public interface IWidgetDataProvider
{
    AppWidgetHost getAppWidgetHost();
    
    AppWidgetManager getAppWidgetManager();

    AppWidgetProviderInfo getWidgetById(int widgetId);

    AppWidgetProviderInfo getWidgetByName(String packageName, String providerClassName, String className);

    AppWidgetHostView[] getWidgetHostView();

    Context getContext();
}
