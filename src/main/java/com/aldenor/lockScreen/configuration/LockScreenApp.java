/*
 * Holds the lock screen's process-wide state and device details behind a lazily built singleton.
 * getInstance calls Init on first use. Init takes a Context from the ContextProvider in
 * DependencyManager, wraps it in a new LockScreenApp registered as the LockScreenHost, and runs
 * onCreate by hand. onCreate copies telephony, Wi-Fi, resolution and language values into
 * Constants, starts ImageLoader, registers the services and builds the MainActivityController. The
 * static context is shared by all instances and replaced by OnContextChanged. Tab helpers read tab
 * lists from the ILayoutConfiguration in DependencyManager, while selected-tab, refresh and
 * shortcut flags are plain fields that callers set and read.
 */
package com.aldenor.lockScreen.configuration;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.aldenor.core.DependencyManager;
import com.aldenor.core.ServiceModule;
import com.aldenor.SettingsUrlProvider;
import com.aldenor.interfaces.ContextProvider;
import com.aldenor.interfaces.LockScreenHost;
import com.aldenor.interfaces.ScreenStateChecker;
import com.aldenor.StringUtils;
import com.aldenor.AldenorLog;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.logic.MainActivityController;
import com.aldenor.lockScreen.models.ITab;
import com.aldenor.lockScreen.models.Tab;
import com.aldenor.lockScreen.service.Constants;
import com.aldenor.lockScreen.service.IHomeBaseService;
import com.aldenor.lockScreen.service.Intents;
import com.aldenor.utils.IdentityProvider;
import com.aldenor.utils.LockScreenPreferences;
import com.aldenor.utils.resources.ContextListener;
import com.aldenor.utils.resources2.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

public class LockScreenApp extends Application implements LockScreenHost , ContextListener {

    public static final String INTENT_KEY_IS_RATING_REQUEST = "isRatingRequest";

    private static final String LOCK_SCREEN_SDK_VERSION = "1.0.0.57";

	/**
	 * Static flag shared across instances; callers set it, and this class only stores and reports
	 * it.
	 */
	private static boolean isInitialDataRetrieved = false;

	private static LockScreenApp mInstance = null;
	
	/**
	 * Shared by every instance: written by the constructor, Init, OnContextChanged and onCreate,
	 * and read by each method that needs the package manager or system services.
	 */
	private static Context context = null;

	private String publisherChannel = null;	
	private boolean refreshNeeded = false;
	/**
	 * -1 means not read yet; getInstallTime fills it on its first call and returns the cached
	 * value afterwards.
	 */
	private long installationTime = -1;
	private String mSelectedTabID = null;
	private String mPrevSelectedTabID = null;
	private String mSelectedTabName = null;
    private boolean isSearchShortcutExist = false;
    private boolean isHomeBaseShortcutExist = false;

    private MainActivityController mainActivityController;
    private boolean customizationsMade;
    private String imgPath = null;
    private int totalTabsNumber;

    /**
     * Builds an instance around an existing Context instead of through the Android framework, and
     * overwrites the static context with c.
     */
    public LockScreenApp(Context c)
    {
        context = c;
        // Made with new, so it is attached here to serve as a Context (resources, files).
        attachBaseContext(c.getApplicationContext());
        metaDataProvider = DependencyManager.get(IdentityProvider.class);
    }

    /**
     * When the ContextProvider returns null this only logs, leaving mInstance null so the next
     * getInstance call tries again.
     */
    private static void Init()
    {
        context = DependencyManager.get(ContextProvider.class).getContext();
        if(context == null)
        {
            AldenorLog.logWarning("LockScreenSDK got null context");
        }
        else
        {
            LockScreenApp instance = new LockScreenApp(context);
            DependencyManager.registerInstance(LockScreenHost.class,instance);

            // mInstance is assigned before onCreate runs, so a getInstance call reached from
            // onCreate gets this instance instead of re-entering Init.
            mInstance = instance;

            mInstance.onCreate();
        }

    }

    /**
     * Lazy, unsynchronized accessor that returns null while no Context can be obtained.
     */
    public static LockScreenApp getInstance()
    {
        if(mInstance == null)
        {
            Init();
        }

        return mInstance;
    }

    public static String getManufacturer(){

        return Build.MANUFACTURER;
    }

    /**
     * Width comes first: a device 720 wide and 1280 high yields "720x1280".
     */
    private String getResolution() {


        int height = Constants.getDeviceHeight();

        int width = Constants.getDeviceWidth();

        return width + "x" + height;
    }

    public static boolean isInitialDataRetrieved() {
        return isInitialDataRetrieved;
    }

    public static void setIsInitialDataRetrieved(boolean isInitialDataRetrieved) {
        LockScreenApp.isInitialDataRetrieved = isInitialDataRetrieved;
    }

    /**
     * Skipped entirely when the static context is null; each system service is null-checked before
     * its values are copied into Constants.
     */
    private void setUserData() {
        if (context != null) {
            TelephonyManager telephonyManager =((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
            if(telephonyManager != null){
                Constants.setDeviceID(telephonyManager.getDeviceId());
                Constants.setOperatorName(telephonyManager.getNetworkOperatorName());
                Constants.setOperatorCode(telephonyManager.getNetworkOperator());
                Constants.setNetworkType(telephonyManager.getNetworkType());

            }

            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo info = wifiManager.getConnectionInfo();
                Constants.setWifiID(info.getNetworkId());
            }

            Constants.setResolution(getResolution());
            Constants.setDeviceLanguage(Locale.getDefault().getDisplayLanguage());
        }
    }

    /**
     * Only swaps the shared static context used by later calls.
     */
    @Override
    public void OnContextChanged(Context c) {
       context = c;
    }

    /**
     * Returns true when any tab from getAllTabs has a link equal to tab's link, ignoring case;
     * null links on either side never match.
     */
    public boolean checkIfRssTabShown(Tab tab) {

        boolean retVal = false;
        ILayoutConfiguration layoutConfiguration = DependencyManager.get(ILayoutConfiguration.class);
        List<ITab> TabsList = layoutConfiguration.Tabs().getAllTabs();


        for (ITab t : TabsList) {
            String tabUrl = t.getLink();
            if (tabUrl != null) {
                if (tab.getLink() != null) {
                    if (tabUrl.equalsIgnoreCase(tab.getLink())) {
                        retVal = true;
                        break;
                    }
                }
            }
        }
        return retVal;

    }


    /**
     * Returns the package versionCode as text, or "0" if the package lookup fails.
     */
    public String getAppVersionCode() {
        int versioncode = 0;
        try {
            versioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            AldenorLog.logDebug("Application Version = "+versioncode);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        return String.valueOf(versioncode);
    }

    /**
     * Returns null when the package lookup fails.
     */
    public String getAppVersionName() {
        String versionName = null;
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            AldenorLog.logDebug("Application Version = "+versionName);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * Overridden so callers receive the shared static context instead of the attached base
     * context.
     */
    @Override
    public Context getApplicationContext() {
       return context;
    }

    public String getImgPath()
    {
        return this.imgPath;
    }

    /**
     * Uses the last-modified time of the installed APK file as the install time and caches it in
     * installationTime.
     */
    public long getInstallTime() {

        if (installationTime == -1) {
            PackageManager pm = context.getPackageManager();

            ApplicationInfo inf =  null;
            try {
                inf = pm.getApplicationInfo(context.getPackageName(), 0);
            } catch (NameNotFoundException e) {
                e.printStackTrace();
            }
            String apkpath = inf.sourceDir;
            installationTime = new File(apkpath).lastModified();
        }


        return installationTime;
    }

    public String getJsonUrl() {

        return SettingsUrlProvider.getSettingsUrl();

    }

    @Override
    public MainActivityController getMainActivityController()
    {
        return mainActivityController;
    }

    /**
     * Index, among visible tabs, of the first tab titled exactly "NotificationsList", or -1 if
     * there is none.
     */
    public int getNotificationsTabIndex() {
        int ret = -1;

        ILayoutConfiguration layoutConfiguration = DependencyManager.get(ILayoutConfiguration.class);
        List<ITab> tabs = layoutConfiguration.Tabs().getVisibleTabs();
        int size = tabs.size();
        for (int i = 0; i < size; i++) {

            ITab tab = tabs.get(i);

            if ("NotificationsList".equals(tab.getTitle())) {
                ret = i;
                break;
            }

        }


        return ret;
    }

    public String getPrevSelectedTabId() {
        return mPrevSelectedTabID;
    }

    /**
     * Filled lazily from IdentityProvider.getDeviceName; a null there is stored as an empty
     * string, so the lookup is not repeated.
     */
    public String getPublisherChannel() {
        if (publisherChannel == null) {
            publisherChannel  = metaDataProvider.getDeviceName();
            if (publisherChannel == null) {
                publisherChannel = "";
            }
        }
        return publisherChannel;
    }

    public String getSDKVersion() {
        AldenorLog.logDebug("SDK Version = "+LOCK_SCREEN_SDK_VERSION);
        return LOCK_SCREEN_SDK_VERSION;
    }

    public String getSelectedTabId() {

        return mSelectedTabID;
    }

    public String getSelectedTabName() {
        return mSelectedTabName;
    }

    /**
     * An exact id match wins and stops the loop; otherwise the last "NotificationsList" tab seen
     * is the fallback, and -1 if neither occurs. For visible tabs [A, NotificationsList, B], id B
     * gives 2 and an unknown id gives 1.
     */
    public int getTabIndexByItiatorTabId(final String itiatorTabId) {
        int ret = -1;

        ILayoutConfiguration layoutConfiguration = DependencyManager.get(ILayoutConfiguration.class);
        List<ITab> tabs = layoutConfiguration.Tabs().getVisibleTabs();

        int size = tabs.size();

        for (int i = 0; i < size; i++) {
            ITab tab = tabs.get(i);

            if ("NotificationsList".equals(tab.getTitle())) {
                ret = i;
            }

            if (tab.getId().equals(itiatorTabId)) {
                ret = i;
                break;
            }

        }

        return ret;
    }

    public int getTotalTabsNumber(){
        return totalTabsNumber;
    }

    /**
     * Same lookup as getAppVersionCode, but it returns a number, does not log, and gives 0 on
     * failure.
     */
    public int getVersionCode() {
        int versioncode = 0;
        try {
            versioncode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (NameNotFoundException e) {
            // Error getting Version data
        }


        return versioncode;
    }

    public boolean isCustomizationsMade() {
        return customizationsMade;
    }

    public boolean isHomeBaseShortcutExist() {
        return isHomeBaseShortcutExist;
    }

    /**
     * True when IdentityProvider reports a non-empty user name.
     */
    public boolean isManifestOverride() {
        return !StringUtils.isEmpty(metaDataProvider.getUserName());
    }

	/**
	 * Read-and-clear: a true value is reported once and then reset, so the next call returns false
	 * until setRefreshNeeded(true) is called again.
	 */
	@Override
    public boolean isRefreshNeeded() {
        boolean ret = refreshNeeded;

        if (ret) {
            refreshNeeded = false;
        }

        return ret;
    }

    public boolean isSearchShortcutExist() {
        return isSearchShortcutExist;
    }

    /**
     * Hashes the bytes of s in the platform default charset and returns 32 lowercase hex
     * characters, or an empty string if MD5 is unavailable.
     */
    public String md5(String s) {
        String ret = "";
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuffer hexString = new StringBuffer();
			// Masking with 0xFF maps negative bytes into 0–255, so byte -1 becomes "ff" instead of
			// a sign-extended value.
			for (int i = 0; i < messageDigest.length; i++)
				hexString.append(String.format(Locale.US, "%02x", 0xFF & messageDigest[i]));
			ret = hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		

        return ret;
	}
	
    /**
     * Called by Init rather than by the framework. A null context ends the method before services
     * are registered and the controller is created. setUserData and ImageLoader.initialize run
     * first, and an IOException or NameNotFoundException from that block is only printed.
     */
    @Override
    public void onCreate() {

        AldenorLog.logVerbose("in LockScreenApp.onCreate");
        try {
            if (context == null) {
                AldenorLog.logWarning("got null context");
               context = this.getApplicationContext();
               if(context == null)
               {
                   AldenorLog.logWarning("unable to get application context so we are out....");
                   return;
               }
            }

			setUserData();
			
			ImageLoader.initialize(context);


        } catch (IOException e) {
            e.printStackTrace();
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        // Runs even when the try block above threw, so services and the controller exist whenever
        // a context was found.
        ServiceModule sm = new ServiceModule();
        sm.registerServices();

        mainActivityController =new  MainActivityController();
    }


   /**
    * Acts only when the load-on-start preference is set and an IHomeBaseService is registered. It
    * then stops and restarts the home base service through the provider's Context, building a
    * separate intent with Intents.homeBaseService for each call.
    */
   @Override
    public void restartServiceIfPossible(ContextProvider contextProvider)
   {

       if ( LockScreenPreferences.isLoadOnStart())
       {

           IHomeBaseService homeBaseService = DependencyManager.get(IHomeBaseService.class);

           ScreenStateChecker stateChecker = DependencyManager.get(ScreenStateChecker.class);

           if (homeBaseService != null) {
               AldenorLog.logVerbose("com.aldenor.lockScreen.configuration.LockScreenApp Restarting home base service");
               Context contextSource = contextProvider.getContext();

               Intent intentStop = Intents.homeBaseService(contextSource);
               contextSource.stopService(intentStop);
               Intent intentStart =Intents.homeBaseService(contextSource);
               contextSource.startService(intentStart);

           }


       }
   }

    public void setCustomizationsMade(boolean b) {
        customizationsMade = b;
    }

    public void setImgPath(String path)
    {
        this.imgPath = path;
    }

    public void setIsSearchShortcutExist(boolean isSearchShortcutExist) {
        this.isSearchShortcutExist = isSearchShortcutExist;
    }

    public void setPrevSelectedTabId(String prevSelectedTabId) {
        mPrevSelectedTabID = prevSelectedTabId;
    }

    /**
     * Sets the flag that isRefreshNeeded reports once and then clears.
     */
    public void setRefreshNeeded(boolean setAppNeedsScrollUp) {
        this.refreshNeeded = setAppNeedsScrollUp;
    }

    public void setSelectedTabId(String selectedTabID) {
        mSelectedTabID = selectedTabID;
    }

    public void setSelectedTabName(String name) {
        mSelectedTabName = name;
    }

    public void setTotalTabsNumber(int tabsNumber){
        totalTabsNumber = tabsNumber;
    }

    /**
     * Taken from DependencyManager in the constructor; it backs getPublisherChannel and
     * isManifestOverride.
     */
    private final IdentityProvider metaDataProvider;
}
