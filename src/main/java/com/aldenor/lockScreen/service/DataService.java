/*
 * Long-lived started service that sets up call, SMS and cross-service broadcast listening and
 * arranges for Bootstrap to run once a network connection is present. onCreate runs its setup
 * under a partial wake lock and registers both this service and its cross-service receiver in
 * DependencyManager for other components to fetch. It then reports SERVICE_READY through the
 * TrackingCallback. onDestroy removes the call-state listener and both receiver registrations. Any
 * exception during setup is logged and reported as an ErrorEvent, and the service keeps running.
 */
package com.aldenor.lockScreen.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.aldenor.AldenorLog;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.ErrorEvent;
import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.lockScreen.Actions.Bootstrap;
import com.aldenor.lockScreen.configuration.interfaces.IFirstRunManager;
import com.aldenor.lockScreen.listeners.MissedCallsListener;
import com.aldenor.lockScreen.listeners.NetworkConnectionListener;
import com.aldenor.lockScreen.service.receivers.CrossServiceReceiver;
import com.aldenor.utils.AggregatorListener;

public class DataService  extends Service implements IHomeBaseService,AggregatorListener {


	private TelephonyManager telephonyManager;
	/**
	 * Created in onCreate, then registered with DependencyManager and as a broadcast receiver; it
	 * stays null if setup throws before that point.
	 */
	public CrossServiceReceiver lockScreensControllReciever ;
	// A received SMS raises "SMS_RECEIVED", on which NotificationsManager reloads the notifications
	private final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			DependencyManager.<TrackingCallback>get(TrackingCallback.class).onEvent("SMS_RECEIVED");
		}
	};
	/**
	 * Keeps the network listener referenced for as long as the service lives.
	 */
	private AggregatorListener gotConnectionListener;

	@Override
	public Context getContext(){
		// Returns the application context rather than this service.
		return getApplicationContext();
	}

	@Override
	public android.os.IBinder onBind(Intent arg0) {
		return null;
	};

	@Override
	public void onCreate() {
		super.onCreate();

		PowerManager.WakeLock wakeLock = null;

		try {
			final IFirstRunManager firstRunManager = DependencyManager.get(IFirstRunManager.class);
			firstRunManager.storeFirstRunDataIfIsFirstSuccessfullRun();


			lockScreensControllReciever = new CrossServiceReceiver();

			DependencyManager.registerInstance(CrossServiceReceiver.class, lockScreensControllReciever);
			DependencyManager.registerInstance(DataService.class, this);

			PowerManager pm = ((PowerManager) getSystemService(POWER_SERVICE));
			// The partial wake lock keeps the CPU on while setup runs; the finally block releases
			// it whether setup succeeds or throws.
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getName());
			wakeLock.acquire();

			AldenorLog.logVerbose("in com.aldenor.lockScreen.service.DataService.onCreate()");
			// Must be registered before startListenToMissedCalls, which looks the listener up by
			// class, as stopListenToMissedCalls does later, so both use this same instance.
			DependencyManager.registerInstance(MissedCallsListener.class, new MissedCallsListener());

			//register to state change of telephony
			telephonyManager = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE));
			// When no telephony service is returned, call listening is skipped both here and in
			// onDestroy.
			if(telephonyManager != null){
				startListenToMissedCalls();
			}
			registerReceivers();

			DependencyManager.<TrackingCallback>get(TrackingCallback.class).onOpen(this, "SERVICE_READY");

			lanuchBootstrapWhenGotNetwork();
		}
		catch (Exception e) {
			AldenorLog.logError(e, "critical error at DataService on create");
			CommandBucket.getInstance().accept(new ErrorEvent("critical error at DataService on create," + e.getMessage()));
		}
		finally{
			if(wakeLock != null && wakeLock.isHeld()){
				wakeLock.release();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(telephonyManager!= null){
			stopListenToMissedCalls();
		}
		// Either receiver may not be registered when onCreate failed before registerReceivers() finished.
		try {
			unregisterReceiver(lockScreensControllReciever);
		} catch (IllegalArgumentException e) {
			AldenorLog.logVerbose("cross service receiver was not registered");
		}
		try {
			unregisterReceiver(smsReceiver);
		} catch (IllegalArgumentException e) {
			AldenorLog.logVerbose("sms receiver was not registered");
		}


	}

	@Override
	public void onEvent(String tag, Bundle data) {
		// tag must be non-null; only SERVICE_READY is acted on, and other tags are ignored.
		if(tag.equals("SERVICE_READY")) {
			setServiceReady(true);
		}

	}

	private void lanuchBootstrapWhenGotNetwork(){
		// runs bootstrap when got network connection
		gotConnectionListener = new NetworkConnectionListener(new Bootstrap(this));
	}

	private void registerReceivers() {
		registerReceiver(lockScreensControllReciever, lockScreensControllReciever.getIntentFilter());
		registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
	}

	private void setServiceReady(boolean ready) {
	}

	private void startListenToMissedCalls() {
		// LISTEN_CALL_STATE delivers call state changes to the listener; LISTEN_NONE in
		// stopListenToMissedCalls removes it again.
		telephonyManager.listen( DependencyManager.get(MissedCallsListener.class), PhoneStateListener.LISTEN_CALL_STATE);
	}

	private void stopListenToMissedCalls() {
		telephonyManager.listen(DependencyManager.get(MissedCallsListener.class), PhoneStateListener.LISTEN_NONE);
	}
}
