/*
 * Checks which of a fixed set of Android permissions the app holds and keeps each answer as a
 * boolean flag. getInstance builds one shared object on its first call. The constructor tests each
 * permission with checkCallingOrSelfPermission, then works out whether six core permissions are
 * all granted and lists any that are missing. The flags are written only during construction, so
 * every getter reports the state seen when the instance was first created.
 */
package com.aldenor.lockScreen.configuration;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.aldenor.AldenorLog;

import java.util.ArrayList;

public class ApplicationPermissions {
	private static final String PER_ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
	private static final String PER_ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
	private static final String PER_ACCESS_NETWORK_STATE = "android.permission.ACCESS_NETWORK_STATE";
	private static final String PER_ACCESS_WIFI_STATE = "android.permission.ACCESS_WIFI_STATE";
	private static final String PER_BLUETOOTH = "android.permission.BLUETOOTH";
	private static final String PER_DISABLE_KEYGUARD = "android.permission.DISABLE_KEYGUARD";
	private static final String PER_GET_TASKS = "android.permission.GET_TASKS";
	private static final String PER_INSTALL_SHORTCUT = "android.permission.INSTALL_SHORTCUT";
	private static final String PER_INTERNET = "android.permission.INTERNET";
	private static final String PER_READ_CALL_LOGS = "android.permission.READ_CALL_LOG";
	private static final String PER_READ_CONTACTS = "android.permission.READ_CONTACTS";
	private static final String PER_READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
	private static final String PER_READ_SMS = "android.permission.READ_SMS";
	private static final String PER_RECEIVE_BOOT_COMPLETED = "android.permission.RECEIVE_BOOT_COMPLETED";
	private static final String PER_RECORD_AUDIO = "android.permission.RECORD_AUDIO";
	private static final String PER_REORDER_TASKS = "android.permission.REORDER_TASKS";
	private static final String PER_SUBSCRIBED_FEEDS_READ = "android.permission.SUBSCRIBED_FEEDS_READ";
	private static final String PER_SYSTEM_ALERT_WINDOW = "android.permission.SYSTEM_ALERT_WINDOW";
	private static final String PER_UNINSTALL_SHORTCUT = "android.permission.UNINSTALL_SHORTCUT";
	private static final String PER_VIBRATE = "android.permission.VIBRATE";
	private static final String PER_WAKE_LOCK = "android.permission.WAKE_LOCK";
	private static final String PER_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
	private Context mAppContext;
	/**
	 * Holds the permission strings from initMinimumPermissiosn. It is empty when all six core
	 * permissions are granted, and is never null after construction.
	 */
	private ArrayList mPermissionsMissing;
	private boolean mHaveAccessCoarseLocation;
	private boolean mHaveAccessFineLocation;
	private boolean mHaveAccessNetworkState;
	private boolean mHaveAccessWifiState;
	private boolean mHaveBluetooth;
	private boolean mHaveDisableKeyguard;
	private boolean mHaveGetTasks;
	private boolean mHaveInstallShortcut;
	private boolean mHaveInternet;
	private boolean mHaveReadCallLog;
	private boolean mHaveReadContacts;
	private boolean mHaveReadPohoneState;
	private boolean mHaveReadSMS;
	private boolean mHaveReceiveBootCompleted;
	private boolean mHaveRecordAudio;
	private boolean mHaveReorderTasks;
	private boolean mHaveSubscribedFeedsRead;
	private boolean mHaveSystemAlertWindow;
	private boolean mHaveUninstallShortcut;
	private boolean mHaveVibrate;
	private boolean mHaveWakeLock;
	private boolean mHaveWriteExternalStorage;
	/**
	 * True only when DISABLE_KEYGUARD, INTERNET, READ_PHONE_STATE, RECEIVE_BOOT_COMPLETED,
	 * SYSTEM_ALERT_WINDOW and WAKE_LOCK are all granted.
	 */
	private boolean mHaveMinimumRequirements;
	private static ApplicationPermissions instance = null;

	private ApplicationPermissions(Context appContext) {
		mAppContext = appContext;
		// This must run before initMinimumPermissiosn, because that method reads the flags this
		// call sets.
		initApplicationPermissions();
		initMinimumPermissiosn();
	}
	
	/**
	 * On SDK 15 and below, READ_CALL_LOG is not checked directly; the READ_CONTACTS result stands
	 * in for it. That is why mHaveReadContacts must already be set before this is called.
	 */
	private boolean doesHaveReadCallLogPermission() {
		return Build.VERSION.SDK_INT <= 15 ? mHaveReadContacts : mAppContext.checkCallingOrSelfPermission(PER_READ_CALL_LOGS) == PackageManager.PERMISSION_GRANTED;
	}
	
	/**
	 * Lazily creates the shared instance. Only the context from the first call is kept, and the
	 * context argument is ignored on every later call.
	 */
	public static ApplicationPermissions getInstance(final Context appContext) {
		if (instance == null) {
			instance = new ApplicationPermissions(appContext);
		}
		
		return instance;
	}
	
    private void initApplicationPermissions() {
    	AldenorLog.logVerbose("Begin checking permissions");
		mHaveAccessCoarseLocation = mAppContext.checkCallingOrSelfPermission(PER_ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
		mHaveAccessFineLocation = mAppContext.checkCallingOrSelfPermission(PER_ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
		mHaveAccessNetworkState = mAppContext.checkCallingOrSelfPermission(PER_ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED;
		mHaveAccessWifiState = mAppContext.checkCallingOrSelfPermission(PER_ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED;
		mHaveBluetooth = mAppContext.checkCallingOrSelfPermission(PER_BLUETOOTH) == PackageManager.PERMISSION_GRANTED;
		mHaveDisableKeyguard = mAppContext.checkCallingOrSelfPermission(PER_DISABLE_KEYGUARD) == PackageManager.PERMISSION_GRANTED;
		mHaveGetTasks = mAppContext.checkCallingOrSelfPermission(PER_GET_TASKS) == PackageManager.PERMISSION_GRANTED;
		mHaveInstallShortcut = mAppContext.checkCallingOrSelfPermission(PER_INSTALL_SHORTCUT) == PackageManager.PERMISSION_GRANTED;
		mHaveInternet = mAppContext.checkCallingOrSelfPermission(PER_INTERNET) == PackageManager.PERMISSION_GRANTED;
		// This must stay above the call-log line, since doesHaveReadCallLogPermission reads
		// mHaveReadContacts on older SDKs.
		mHaveReadContacts = mAppContext.checkCallingOrSelfPermission(PER_READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
		mHaveReadCallLog = doesHaveReadCallLogPermission();
		mHaveReadPohoneState = mAppContext.checkCallingOrSelfPermission(PER_READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
		mHaveReadSMS = mAppContext.checkCallingOrSelfPermission(PER_READ_SMS) == PackageManager.PERMISSION_GRANTED;
		mHaveReceiveBootCompleted = mAppContext.checkCallingOrSelfPermission(PER_RECEIVE_BOOT_COMPLETED) == PackageManager.PERMISSION_GRANTED;
		mHaveRecordAudio = mAppContext.checkCallingOrSelfPermission(PER_RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
		mHaveReorderTasks = mAppContext.checkCallingOrSelfPermission(PER_REORDER_TASKS) == PackageManager.PERMISSION_GRANTED;
		mHaveSubscribedFeedsRead = mAppContext.checkCallingOrSelfPermission(PER_SUBSCRIBED_FEEDS_READ) == PackageManager.PERMISSION_GRANTED;
		mHaveSystemAlertWindow = mAppContext.checkCallingOrSelfPermission(PER_SYSTEM_ALERT_WINDOW) == PackageManager.PERMISSION_GRANTED;
		mHaveUninstallShortcut = mAppContext.checkCallingOrSelfPermission(PER_UNINSTALL_SHORTCUT) == PackageManager.PERMISSION_GRANTED;
		mHaveVibrate = mAppContext.checkCallingOrSelfPermission(PER_VIBRATE) == PackageManager.PERMISSION_GRANTED;
		mHaveWakeLock = mAppContext.checkCallingOrSelfPermission(PER_WAKE_LOCK) == PackageManager.PERMISSION_GRANTED;
		mHaveWriteExternalStorage = mAppContext.checkCallingOrSelfPermission(PER_WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
		AldenorLog.logVerbose("Done checking permissions");
	}
    
    /**
     * Rebuilds the missing list from scratch. For example, if only INTERNET and WAKE_LOCK are
     * denied, mHaveMinimumRequirements becomes false and the list is [INTERNET, WAKE_LOCK], in
     * that check order.
     */
    private void initMinimumPermissiosn() {
    	mPermissionsMissing = new ArrayList();
    	mHaveMinimumRequirements = mHaveDisableKeyguard && mHaveInternet && mHaveReadPohoneState && 
    			mHaveReceiveBootCompleted && mHaveSystemAlertWindow && mHaveWakeLock;
    	
    	if (!mHaveMinimumRequirements) {
	    	if (!mHaveDisableKeyguard) mPermissionsMissing.add(PER_DISABLE_KEYGUARD);
	    	if (!mHaveInternet) mPermissionsMissing.add(PER_INTERNET);
	    	if (!mHaveReadPohoneState) mPermissionsMissing.add(PER_READ_PHONE_STATE);
	    	if (!mHaveReceiveBootCompleted) mPermissionsMissing.add(PER_RECEIVE_BOOT_COMPLETED);
	    	if (!mHaveSystemAlertWindow) mPermissionsMissing.add(PER_SYSTEM_ALERT_WINDOW);
	    	if (!mHaveWakeLock) mPermissionsMissing.add(PER_WAKE_LOCK);
    	}
    }
    
    /**
     * Returns the internal list itself, not a copy, so any change a caller makes is seen by every
     * later caller.
     */
    public ArrayList getPermissionsMissing() {
    	return mPermissionsMissing;
    }
	
	public boolean haveAccessCoarseLocation() {
		return mHaveAccessCoarseLocation;
	}
	
	public boolean haveAccessFineLocation() {
		return mHaveAccessFineLocation;
	}
	
	public boolean haveAccessNetworkState() {
		return mHaveAccessNetworkState;
	}
	
	public boolean haveAccessWifiState() {
		return mHaveAccessWifiState;
	}
	
	public boolean haveBluetooth() {
		return mHaveBluetooth;
	}
	
	public boolean haveDisableKeyguard() {
		return mHaveDisableKeyguard;
	}
	
	public boolean haveGetTasks() {
		return mHaveGetTasks;
	}
	
	public boolean haveInstallShortcut() {
		return mHaveInstallShortcut;
	}
	
	public boolean haveInternet() {
		return mHaveInternet;
	}
	
	public boolean haveMinimumRequirements() {
		return mHaveMinimumRequirements;
	}
	
	public boolean haveReadCallLog() {
		return mHaveReadCallLog;
	}
	
	public boolean haveReadContacts() {
		return mHaveReadContacts;
	}
	
	public boolean haveReadPohoneState() {
		return mHaveReadPohoneState;
	}
	
	public boolean haveReadSMS() {
		return mHaveReadSMS;
	}
	
	public boolean haveReceiveBootCompleted() {
		return mHaveReceiveBootCompleted;
	}
	
	public boolean haveRecordAudio() {
		return mHaveRecordAudio;
	}
	
	public boolean haveReorderTasks() {
		return mHaveReorderTasks;
	}

	public boolean haveSubscribedFeedsRead() {
		return mHaveSubscribedFeedsRead;
	}
	
	public boolean haveSystemAlertWindow() {
		return mHaveSystemAlertWindow;
	}
	
	public boolean haveUninstallShortcut() {
		return mHaveUninstallShortcut;
	}
	
	public boolean haveVibrate() {
		return mHaveVibrate;
	}
	
	public boolean haveWakeLock() {
		return mHaveWakeLock;
	}
	
	public boolean haveWriteExternalStorage() {
		return mHaveWriteExternalStorage;
	}
}
