/*
 * Settles through broadcasts which of several installed lock screens stays active.
 * checkIfIAmTheActiveLock broadcasts a request with this app's priority, identity, customization
 * flag and install time. A receiver with another identity compares these in
 * handleOtherLockProperties and answers with a demand unless it loses. A receiver that gets a
 * demand from another identity, or that lost a comparison, stops HomeBaseService and turns off
 * load-on-start.
 */
package com.aldenor.lockScreen.service.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.aldenor.AldenorLog;
import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.ContextProvider;
import com.aldenor.lockScreen.configuration.LockScreenApp;
import com.aldenor.lockScreen.service.Intents;
import com.aldenor.utils.IdentityProvider;
import com.aldenor.utils.LockScreenPreferences;

public class CrossServiceReceiver extends BroadcastReceiver {


    /**
     * Set true when a comparison shows another lock screen ranks higher; it stays true through
     * later comparisons until checkIfIAmTheActiveLock or demandControl resets it.
     */
    private boolean iShouldNotRunCauseThereIsABetterLockScreen;
    /**
     * Stays 0 until setPriority is called, and is sent in every request and demand.
     */
    private int priority;

    public final static String REQUEST_FOR_CONTROL_ACTION = "com.aldenor.lockScreen.REQUEST_FOR_CONTROL_ACTION";
    public final static String REQUEST_FOR_CONTROL_PRIORITY = "com.aldenor.lockScreen.REQUEST_FOR_CONTROL_PRIORITY";
    public final static String REQUEST_FOR_CONTROL_IS_CUSTOMIZED = "com.aldenor.lockScreen.REQUEST_FOR_CONTROL_IS_CUSTOMIZED";
    private final static String REQUEST_FOR_CONTROL_INSTALL_DATE = "com.aldenor.lockScreen.REQUEST_FOR_CONTROL_INSTALL_DATE ";
    private final static String DEMAND_FOR_CONTROL_ACTION = "com.aldenor.lockScreen.DEMAND_FOR_CONTROL_ACTION";
    public final static String REQUEST_FOR_CONTROL_ID = "com.aldenor.lockScreen.REQUEST_FOR_CONTROL_ID";

    /**
     * Carries the same extras as getRequestControlIntent; onReceive reads only the identity extra
     * from a demand.
     */
    private Intent getDemandControlIntent() {
        final Intent intent = new Intent(DEMAND_FOR_CONTROL_ACTION);
        intent.putExtra(REQUEST_FOR_CONTROL_PRIORITY, getPriority());
        intent.putExtra(REQUEST_FOR_CONTROL_ID, getIdentity());
        intent.putExtra(REQUEST_FOR_CONTROL_IS_CUSTOMIZED, LockScreenApp.getInstance().isCustomizationsMade());
        intent.putExtra(REQUEST_FOR_CONTROL_INSTALL_DATE, LockScreenApp.getInstance().getInstallTime());
        return intent;
    }

    private void priorityAndInstallTimeCheck(int otherPriority, long otherInstallDate, long installDate) {
        // Lower priority always loses; on a tie the earlier install time wins, so with install
        // times 1000 and 2000 the 2000 side loses. A higher priority leaves the flag as it was.
        if (getPriority() < otherPriority)
            iShouldNotRunCauseThereIsABetterLockScreen = true;
        else if (getPriority() == otherPriority)
            iShouldNotRunCauseThereIsABetterLockScreen = otherInstallDate < installDate;
    }

    public void checkIfIAmTheActiveLock() {
        AldenorLog.logDebug(" sending control request");
        // Reset before sending so a loss from an earlier round does not carry into this one.
        iShouldNotRunCauseThereIsABetterLockScreen = false;
        Context context = DependencyManager.get(ContextProvider.class).getContext();
        context.sendBroadcast(getRequestControlIntent());
    }

    public void demandControl() {
        AldenorLog.logDebug(" sending demand control request");
        iShouldNotRunCauseThereIsABetterLockScreen = false;
        Context context = DependencyManager.get(ContextProvider.class).getContext();
        context.sendBroadcast(getDemandControlIntent());
    }

    public String getIdentity() {
        return DependencyManager.get(IdentityProvider.class).getPublisherId();
    }

    public IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(REQUEST_FOR_CONTROL_ACTION);
        filter.addAction(DEMAND_FOR_CONTROL_ACTION);
        return filter;
    }

    public int getPriority() {
        return priority;
    }

    public Intent getRequestControlIntent() {
        final Intent intent = new Intent(REQUEST_FOR_CONTROL_ACTION);
        intent.putExtra(REQUEST_FOR_CONTROL_PRIORITY, getPriority());
        intent.putExtra(REQUEST_FOR_CONTROL_ID, getIdentity());
        intent.putExtra(REQUEST_FOR_CONTROL_IS_CUSTOMIZED, LockScreenApp.getInstance().isCustomizationsMade());
        intent.putExtra(REQUEST_FOR_CONTROL_INSTALL_DATE, LockScreenApp.getInstance().getInstallTime());
        return intent;
    }

    //the only priority that out weights all is customize
    // if both customize compere priority if still equal compere install date
    public void handleOtherLockProperties(int otherPriority, boolean otherCustomized, long otherInstallDate) {


        AldenorLog.logVerbose("handle other keyguardLock priority me:" + getPriority() + " other:" + otherPriority);
        boolean myCustomized = LockScreenApp.getInstance().isCustomizationsMade();
        long myInstallDate = LockScreenApp.getInstance().getInstallTime();
        if (otherCustomized) {
            if (myCustomized) {
                priorityAndInstallTimeCheck(otherPriority, otherInstallDate, myInstallDate);
            } else
                iShouldNotRunCauseThereIsABetterLockScreen = true;
        } else {
            if (!myCustomized)
                priorityAndInstallTimeCheck(otherPriority, otherInstallDate, myInstallDate);
        }
        AldenorLog.logVerbose("iShouldNotRunCauseThereIsABetterLockScreen = " + iShouldNotRunCauseThereIsABetterLockScreen);

    }

    @Override
    public void onReceive(Context context, Intent intent) {


        final String action = intent.getAction();


        if (REQUEST_FOR_CONTROL_ACTION.equals(action)) {
            String extraId = intent.getStringExtra(REQUEST_FOR_CONTROL_ID);
            // Skips broadcasts without an identity and this app's own broadcasts, which also reach
            // its own registered receiver.
            if (extraId != null && !extraId.equals(getIdentity())) {
                // Missing extras default to priority 0, not customized and install time -1; on a
                // priority tie the -1 counts as earlier than any positive install time, so this
                // side loses.
                handleOtherLockProperties(intent.getIntExtra(REQUEST_FOR_CONTROL_PRIORITY, 0), intent.getBooleanExtra(REQUEST_FOR_CONTROL_IS_CUSTOMIZED, false), intent.getLongExtra(REQUEST_FOR_CONTROL_INSTALL_DATE, -1L));

                if (!iShouldNotRunCauseThereIsABetterLockScreen) {
                    demandControl();
                }
            }
        } else if (DEMAND_FOR_CONTROL_ACTION.equals(action)) {

            String extraId = intent.getStringExtra(REQUEST_FOR_CONTROL_ID);
            if (extraId != null && !extraId.equals(getIdentity())) {
                // A demand from another lock screen stops this one without comparing properties;
                // the flag is not set here.
                context.stopService(Intents.homeBaseService(context));
                LockScreenPreferences.setLoadOnStart(context, false);
            }

        }

        // Catches a loss found while handling a request above, since demandControl is sent only
        // when the flag is false.
        if (iShouldNotRunCauseThereIsABetterLockScreen) {
            context.stopService(Intents.homeBaseService(context));
            LockScreenPreferences.setLoadOnStart(context, false);
        }
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean shouldIRun() {
        return !iShouldNotRunCauseThereIsABetterLockScreen;
    }
}
