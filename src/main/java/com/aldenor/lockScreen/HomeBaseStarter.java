/*
 * Boots the lock-screen SDK from a host app. The constructor checks the API level and the context,
 * then registers a crash reporter and display values. start() checks permissions, bumps a stored
 * hosting counter and calls startService(), which runs once per process. It registers shared
 * services with DependencyManager and sends the initial service intent if LockScreenApp is
 * available. Failures are reported as text through the optional StringCallback.
 */
package com.aldenor.lockScreen;

import android.content.Context;
import android.os.Build;

import com.aldenor.StringCallback;
import com.aldenor.AldenorLog;
import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.ContextProvider;
import com.aldenor.interfaces.ObjectFactory;
import com.aldenor.interfaces.Task;
import com.aldenor.lockScreen.configuration.ApplicationPermissions;
import com.aldenor.lockScreen.configuration.LockScreenApp;
import com.aldenor.lockScreen.factory.INotificationsFactory;
import com.aldenor.lockScreen.factory.NotificationFactory;
import com.aldenor.lockScreen.factory.TabFactory;
import com.aldenor.lockScreen.service.Constants;
import com.aldenor.lockScreen.service.Intents;
import com.aldenor.thirdParty.com.nullwire.trace.ExceptionHandler;
import com.aldenor.utils.ContextManager;
import com.aldenor.utils.IdentityProvider;
import com.aldenor.utils.LockScreenPreferences;
import com.aldenor.utils.ManifestMetaData;
import com.aldenor.utils.StatusBarExpander;

public class HomeBaseStarter  {

	/**
	 * Static, so it allows one start per loaded class. It stays true even if initialization fails
	 * later, so later calls do not retry.
	 */
	protected static boolean started = false;
	
	private Context applicationContext;
	private StringCallback aldenorLockScreenListener;
	
	public HomeBaseStarter(Context context) {
		this(context, null);
	}
		
	public HomeBaseStarter(Context context, StringCallback lockScreenListener) {
		this.aldenorLockScreenListener = lockScreenListener;
		// Below API 8, or with a null context, only the callback is told; applicationContext stays
		// null and nothing is registered.
		if(Build.VERSION.SDK_INT < 8) {
			sendErrorToApp("Acme SDK is available only from Android SDK : 8");
		} else if(context == null) {
			sendErrorToApp("Acme SDK requires valid context. Got null context");
		} else {
			this.applicationContext = context.getApplicationContext();	
			ExceptionHandler.register(context,"http://exception.crashreports.example/exception/");
			Constants.initDisplayValues(context);
		}
	}
	
	/**
	 * Without a listener the message is dropped.
	 */
	private void sendErrorToApp(String message) {
		if(this.aldenorLockScreenListener != null) {
			aldenorLockScreenListener.onResult(message);
		}
	}
	
	/**
	 * Returns 10000 when permissions are missing and 0 otherwise. That includes cases where the
	 * service was already started or LockScreenApp failed, which only the callback hears about.
	 */
	public int start() {
		int errorCode = 0;
		
		if(!ApplicationPermissions.getInstance(this.applicationContext).haveMinimumRequirements()) {
			errorCode = 10000;
			sendErrorToApp("Following permissions are missing : " + 
					ApplicationPermissions.getInstance(this.applicationContext).getPermissionsMissing().toString());
		} else {
			// Counts every call that passes the permission check, even if the service is already
			// running; a stored 2 becomes 3.
			int hostingCounter = LockScreenPreferences.getHostingAppCounter(applicationContext) + 1;
			LockScreenPreferences.setHostingAppCounter(applicationContext, hostingCounter);
			this.startService();
		}
		return errorCode;
	}
	
	protected void startService() {
		if(started) {
			AldenorLog.logDebug("HomeBaseStarter service is already running");
			return;
		} else {	
			started = true;
			AldenorLog.logDebug("HomeBaseStarter.start()");
			ContextManager.getInstance().setContext(applicationContext);
			DependencyManager.registerInstance(ContextProvider.class, ContextManager.getInstance());
			DependencyManager.registerInstance(IdentityProvider.class, new ManifestMetaData(applicationContext));
			// Task is registered as a factory, so each request builds a new StatusBarExpander; the
			// others are registered as shared instances.
			DependencyManager.registerFactory(Task.class, new ObjectFactory<Task>() {
				@Override
				public Task create() {
					return new StatusBarExpander();
				}
			});
			DependencyManager.registerInstance(TabFactory.class, new TabFactory());
			DependencyManager.registerInstance(INotificationsFactory.class, new NotificationFactory());
	
			// Checked after the registrations above; a null instance skips the start intent.
			if(com.aldenor.lockScreen.configuration.LockScreenApp.getInstance() == null) {
				sendErrorToApp("Acme SDK failed to initialize.");
			} else {
				AldenorLog.logDebug("HomeBaseStarter.start() - starting service");
				applicationContext.startService(Intents.InitialRequest(applicationContext));
			}
		}
	}
}
