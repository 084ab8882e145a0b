/*
 * Shows one widget tab's content: either the bound app widget or an add-widget button that starts
 * the system picker. The host listens for widget updates between init and Destroy.
 * onActivityResult finishes the pick and configure flow driven by WidgetDataProvider, placing the
 * widget, clearing the running guard, or freeing the id on cancel. onLayoutReady picks the initial
 * content from the stored widget id and relies on getLayout having already created mLayout.
 */
package com.aldenor.lockScreen.fragments.widget;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.aldenor.AldenorLog;
import com.aldenor.lockScreen.fragments.ILayout;
import com.aldenor.lockScreen.fragments.AldenorFragment;
import com.aldenor.lockScreen.layouts.WidgetFragmentLayout;

public class WidgetFragment extends AldenorFragment
{
    private static final long DOUBLE_PRESS_INTERVAL = 150;

    WidgetDataProvider widgetDataProvider;

    private FrameLayout overlay;

    private long mLastPressTime;

    private WidgetFragmentLayout mLayout;

    private WidgetTab widgetTab;
    
    private AppWidgetHost mAppWidgetHost;

    /**
     * Shares the tab's data provider and host, so the widget id and host id come from the
     * WidgetTab.
     */
    public WidgetFragment(WidgetTab widgetTab)
    {
        widgetDataProvider = widgetTab.getWidgetDataProvider();
        mAppWidgetHost = widgetDataProvider.getAppWidgetHost();
        this.widgetTab = widgetTab;
        
    }

    /**
     * Pairs with init: the host stops receiving widget updates once the fragment is destroyed.
     */
    @Override
    public void Destroy()
    {
        mAppWidgetHost.stopListening();
    }

    @Override
    public ILayout getLayout()
    {
        if (mLayout == null)
        {
            mLayout = new WidgetFragmentLayout();
        }
        return mLayout;
    }

    @Override
    public void init()
    {
        mAppWidgetHost.startListening();
    }

    /**
     * Trace for a picked widget with no configuration screen: configureWidget returns false,
     * putWidget runs in the pick branch, and the second check runs it again and clears the guard.
     * With a configuration screen, the guard stays set until the REQUEST_CREATE_APP_WIDGET result
     * arrives.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        int appWidgetId = widgetDataProvider.getAppWidgetId();
        boolean configure = true;

        if (resultCode == Activity.RESULT_OK)
        {

            if (requestCode == widgetDataProvider.REQUEST_PICK_APP_WIDGET)
            {
                configure = widgetDataProvider.configureWidget(this);
                putWidget();
            }

            if ((requestCode == widgetDataProvider.REQUEST_CREATE_APP_WIDGET) || (!configure))
            {
                putWidget();

                widgetDataProvider.setRunning(false);
            }

        }
        else if (resultCode == Activity.RESULT_CANCELED)
        {
            // A cancel, with or without data, clears the guard and frees the id.
            widgetDataProvider.setRunning(false);

            // Only a stored id is freed; -1 means nothing was allocated or it was already deleted.
            if (appWidgetId != -1)
            {
                widgetDataProvider.deleteAppWidgetId();
            }
        }
    }

    private void putSelectWidgetButton(final AldenorFragment fragment)
    {
        mLayout.getLayout()
               .removeAllViews();

        mLayout.getAddWidgetButton()
               .setOnClickListener(new View.OnClickListener()
                                   {
                                       @Override
                                       public void onClick(View v)
                                       {
                                           AldenorLog.logDebug("Widget button pressed");
                                           widgetDataProvider.selectWidget(fragment);
                                       }
                                   });
    }

    /**
     * Replaces the layout's contents with the restored host view and, when provider info exists,
     * uses the widget's label as the tab title.
     */
    private void putWidget()
    {
        View hostView = widgetDataProvider.restoreWidget(this);

        mLayout.getLayout()
               .removeAllViews();
        mLayout.getLayout()
               .addView(hostView);

        final AppWidgetManager appWidgetManager = widgetDataProvider.getAppWidgetManager();
        final int appWidgetId = widgetDataProvider.getAppWidgetId();
        
        AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
        
        if (appWidgetInfo != null)
        {
            widgetTab.setWidgetTitle(appWidgetInfo.label);
        }
        
    }

    /**
     * Ids above zero count as a placed widget; -1 and 0 both show the add button, which
     * putSelectWidgetButton wires before it is added here.
     */
    @Override
    public void onLayoutReady()
    {
        super.onLayoutReady();
        if(widgetDataProvider.getAppWidgetId()>0)
        {
            putWidget();
        }
        else
        {
            putSelectWidgetButton(this);
            mLayout.getLayout().addView(mLayout.getAddWidgetButton());
        }
    }
}
