/*
 * Manages one tab's home-screen-style widget through AppWidgetManager and an AppWidgetHost created
 * with the caller's host id. The widget id is persisted in LockScreenPreferences under the tab id,
 * with -1 stored after deletion. selectWidget frees the old id, allocates a new one and starts the
 * system picker. The caller's result handling then calls configureWidget for the provider's
 * optional configuration screen and restoreWidget to build the host view. mAlreadyRunning blocks a
 * second picker launch while one is pending; configureWidget, restoreWidget and setRunning clear
 * it.
 */
package com.aldenor.lockScreen.fragments.widget;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.aldenor.AldenorLog;
import com.aldenor.analytics.WidgetAddedEvent;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.lockScreen.fragments.AldenorFragment;
import com.aldenor.utils.LockScreenPreferences;

public class WidgetDataProvider
{
    /**
     * Request codes the fragment's onActivityResult compares against to tell a pick result from a
     * configuration result.
     */
    public final int REQUEST_PICK_APP_WIDGET = 0, REQUEST_CREATE_APP_WIDGET = 5;

    private AppWidgetManager mAppWidgetManager;

    private AppWidgetHost mAppWidgetHost;

    private Context mContext;

    private String tabId;

    /**
     * Set when the picker starts and cleared by configureWidget, restoreWidget or
     * setRunning(false), so repeated button presses start only one picker.
     */
    private boolean mAlreadyRunning = false;

    public WidgetDataProvider(Context context, String id, int widgetHostId)
    {
        mContext = context;
        this.tabId = id;
        mAppWidgetManager = AppWidgetManager.getInstance(mContext);
        mAppWidgetHost = new AppWidgetHost(mContext, widgetHostId);

    }

    /**
     * Returns true when the chosen provider declares a configuration activity, meaning the widget
     * is finished only after a REQUEST_CREATE_APP_WIDGET result; false means it can be shown right
     * away.
     */
    public boolean configureWidget(Object fragment)
    {
        boolean bRetVal = false;

        mAlreadyRunning = false;

        int appWidgetId = getAppWidgetId();
        AppWidgetProviderInfo appWidgetInfo = mAppWidgetManager.getAppWidgetInfo(appWidgetId);

        if (appWidgetInfo.configure != null)
        {
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
            intent.setComponent(appWidgetInfo.configure);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

            // Only a AldenorFragment or an Activity can start the configuration activity. Any other
            // object starts nothing, yet true is still returned.
            if (fragment instanceof AldenorFragment)
            {
                ((AldenorFragment)fragment).startActivityForResult(intent, REQUEST_CREATE_APP_WIDGET);
            }
            else if (fragment instanceof Activity)
            {
                ((Activity)fragment).startActivityForResult(intent, REQUEST_CREATE_APP_WIDGET);
            }

            // True is returned even when the passed object is neither a AldenorFragment nor an
            // Activity and nothing was started.
            bRetVal = true;
        }

        return bRetVal;
    }

    /**
     * Allocates a fresh id from the host and stores it as the tab's current widget id, replacing
     * any earlier value.
     */
    public int createAppWidgetId()
    {
        int appWidgetId = mAppWidgetHost.allocateAppWidgetId();
        LockScreenPreferences.setIntPreference(tabId, appWidgetId);
        return appWidgetId;
    }

    /**
     * Releases the stored id at the host and writes -1, the value onActivityResult treats as "no
     * widget".
     */
    public void deleteAppWidgetId()
    {
        mAppWidgetHost.deleteAppWidgetId(getAppWidgetId());
        LockScreenPreferences.setIntPreference(tabId, -1);
    }

    public boolean getAlreadyRunning()
    {
        return mAlreadyRunning;
    }

    public AppWidgetHost getAppWidgetHost()
    {
        return mAppWidgetHost;
    }

    /**
     * Reads the id persisted under the tab id, so it survives re-creation of this object with the
     * same tab id.
     */
    public int getAppWidgetId()
    {
       return  LockScreenPreferences.getIntPreference(tabId);
    }

    public AppWidgetManager getAppWidgetManager()
    {
        return mAppWidgetManager;
    }

    public Context getContext()
    {
        return mContext;
    }
    public String getWidgetDataProviderId()
    {
        return this.tabId;
    }

    /**
     * Builds the host view for the stored widget id with the fragment's application context and
     * clears the running guard. When the provider's package is known, it logs it and posts a
     * WidgetAddedEvent for this tab.
     */
    public View restoreWidget(AldenorFragment fragment)
    {
        Context context = fragment.getActivity().getApplicationContext();

        mAlreadyRunning = false;

        int appWidgetId = getAppWidgetId();
        AppWidgetProviderInfo appWidgetInfo = mAppWidgetManager.getAppWidgetInfo(appWidgetId);
        // The view is created and bound before the null check below, which guards only the logging
        // and the analytics event.
        AppWidgetHostView hostView = mAppWidgetHost.createView(context, appWidgetId, appWidgetInfo);
        hostView.setAppWidget(appWidgetId, appWidgetInfo);

        if ((appWidgetInfo != null) && ((appWidgetInfo.provider != null) && (appWidgetInfo.provider.getPackageName() != null)))
        {
            String packageName = appWidgetInfo.provider.getPackageName();
            AldenorLog.logDebug("Adding existing widget %s to view ", packageName);

            WidgetAddedEvent event;
            event = new WidgetAddedEvent(this.tabId, packageName);
            CommandBucket.getInstance().accept(event);
        }

        return hostView;
    }

    /**
     * Does nothing while a previous pick is pending; otherwise it sets the guard first so a second
     * press during setup is ignored.
     */
    public void selectWidget(Object fragment)
    {
        AldenorLog.logDebug("Inside select widget, alreadyRunning " + mAlreadyRunning);

        if (!mAlreadyRunning)
        {
            mAlreadyRunning = true;

            AldenorLog.logDebug("Inside select widget setting alreadyRunning to " + mAlreadyRunning);

            // Delete then create: the old binding is freed and a new id is stored before the
            // picker is told which id to fill.
            deleteAppWidgetId();
            createAppWidgetId();

            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
            // getAppWidgetId now returns the id just stored by createAppWidgetId.
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, getAppWidgetId());
            
            if (fragment instanceof AldenorFragment)
            {
                ((AldenorFragment)fragment).startActivityForResult(intent, REQUEST_PICK_APP_WIDGET);
            }
            else if (fragment instanceof Activity)
            {
                ((Activity)fragment).startActivityForResult(intent, REQUEST_PICK_APP_WIDGET);
            }
            
        }
    }

    /**
     * Lets the fragment clear the guard after a cancel or a finished configuration.
     */
    public void setRunning(boolean b)
    {
        mAlreadyRunning = b;
    }

}
