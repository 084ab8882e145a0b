/*
 * Represents a lock-screen tab of the widget type that owns a WidgetDataProvider keyed by the tab
 * id. Each new tab draws a random AppWidgetHost id. The id is written to the parcel after the base
 * fields and read back in the same order, so a restored tab rebuilds its provider with the same
 * host id.
 */
package com.aldenor.lockScreen.fragments.widget;

import android.os.Parcel;

import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.ContextProvider;
import com.aldenor.lockScreen.configuration.LockScreenApp;
import com.aldenor.lockScreen.fragments.TabType;
import com.aldenor.lockScreen.models.Tab;

import java.util.Random;
import java.util.UUID;

public class WidgetTab extends Tab
{
    private static final String DEFAULT_TITLE = "Widget";
    private WidgetDataProvider mWidgetDataProvider;
    /**
     * Host id passed to AppWidgetHost; it must stay the same across parceling for the tab to reach
     * its widget host again.
     */
    private int widgetHostId ; 
    
    public WidgetTab()
    {
        this(UUID.randomUUID()
                 .toString(), DEFAULT_TITLE);
    }

    public WidgetTab(Parcel parcel)
    {
        super(parcel);
    }

    public WidgetTab(String id, String widgetName)
    {
        super(id, widgetName, new TabType(7, "widget", true, "widget_icon"));
        // nextInt(10000) yields a value from 0 to 9999.
        widgetHostId = new Random().nextInt(10000)  ;
        mWidgetDataProvider = new WidgetDataProvider(LockScreenApp.getInstance().getApplicationContext(), mId, widgetHostId);
    }

    public WidgetDataProvider getWidgetDataProvider()
    {
        return mWidgetDataProvider;
    }

    /**
     * The host id is read right after the base fields, matching writeToParcel, and the provider is
     * rebuilt with the context from ContextProvider.
     */
    @Override
    public void readFromParcel(Parcel parcel)
    {
        super.readFromParcel(parcel);
        widgetHostId = parcel.readInt(); 
        mWidgetDataProvider = new WidgetDataProvider(DependencyManager.get(ContextProvider.class).getContext(), mId, widgetHostId);
    }
    /**
     * Overwrites the base tab's title; WidgetFragment calls this with the bound widget's label.
     */
    public void setWidgetTitle(String title)
    {
        mTitle = title;
    }
    
    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags)
    {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(widgetHostId);
    }
}
