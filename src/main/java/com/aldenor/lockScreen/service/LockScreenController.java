/*
 * Controls the system keyguard and launches the main activity as the lock screen. setContext must
 * run first: it stores the context and disables the keyguard through a fresh KeyguardLock kept in
 * keyguardLock, which reenableKeyguard later releases. ActivateLockScreen posts a
 * StartLockScreenRunnable to the main looper, but only when load-on-start is set.
 */
package com.aldenor.lockScreen.service;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Handler;

import com.aldenor.AldenorLog;
import com.aldenor.core.DependencyManager;
import com.aldenor.utils.IdentityProvider;
import com.aldenor.utils.LockScreenPreferences;

public class LockScreenController implements IControlOwner {


    private Context context;
    private StartLockScreenRunnable startLockScreenRunnable;
    private Handler hadler;
    private KeyguardManager.KeyguardLock keyguardLock;

    @Override
    public void ActivateLockScreen(Context context) {
        if(!LockScreenPreferences.isLoadOnStart())
            return;

        hadler = new Handler(context.getMainLooper());
        startLockScreenRunnable = new StartLockScreenRunnable(context);
        // Posting at the front of the queue runs the launch before any message already waiting on
        // the main thread.
        hadler.postAtFrontOfQueue(startLockScreenRunnable);
        AldenorLog.logDebug("com.aldenor.lockScreen.service.ActivateLockScreen");
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getIdentity() {
        return DependencyManager.get(IdentityProvider.class).getPublisherId();
    }

    // re-enables the previous lock, then disables the keyguard with a new one
    public KeyguardManager.KeyguardLock newLock(Context context) {
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
        }

        // Each call builds a new lock tagged "Aldenor"; the caller must keep it, as setContext
        // does, or it cannot be re-enabled later.
        KeyguardManager.KeyguardLock keygaurdLock = ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("Aldenor");

        keygaurdLock.disableKeyguard();

        return keygaurdLock;
    }

    @Override
    public void reenableKeyguard() {
        AldenorLog.logInfo("com.aldenor.lockScreen.service.LockScreenController.reenableKeyguard()");
        // Does nothing until setContext has run, since keyguardLock stays null before then.
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
        }
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
        this.keyguardLock = newLock(context);

    }


}
