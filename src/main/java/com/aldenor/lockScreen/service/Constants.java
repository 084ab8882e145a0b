/*
 * Holds app-wide constant values plus process-wide device facts kept in static fields. Display
 * facts are filled once by initDisplayValues from the default display's metrics. Every other fact
 * except the device id comes in through a setter that keeps only the first valid value. Until a
 * fact is set, its getter returns the sentinel -1 or the empty string, so callers can tell an
 * unset value apart. None of the static state is synchronized.
 */
package com.aldenor.lockScreen.service;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class Constants
{
	public static final String FEEDBACK_EMAIL_ADDRESS = "feedback@sample-vendor.example";
	public static final int MIN_SDK = 8;
	public static final boolean WITH_STATUS_BAR = true;
	public static final String EMPTY_STRING = "";
	public static final int BACKGROUND_ALPHA = 150;
	public static final int CIRCLE_WIDTH = 48;
	public static final int DEFAULT_BORDER_WIDTH = 1;
	
	public static String EMPTY = "";
	/**
	 * Sentinel for unset numeric facts; the numeric setters write a field only while it still
	 * equals this, which makes each of those facts write-once.
	 */
	private static int NO_VALUE_SETTED = -1;
	private static String mDeviceID = EMPTY;
	private static String mOperatorName = EMPTY;
	private static String mResolution = EMPTY;
	private static String mDeviceLanguage = EMPTY;
	private static String mOperatorCode = EMPTY;
	private static Integer mWifiID = NO_VALUE_SETTED;
	private static Integer mNetworkType = NO_VALUE_SETTED;
	private static Integer mDeviceHeight = NO_VALUE_SETTED;
	private static Integer mDeviceVisiableHeight = NO_VALUE_SETTED;
	private static Integer mDeviceWidth = NO_VALUE_SETTED;
	private static float mDeviceDensity = NO_VALUE_SETTED;
	/**
	 * Set at the end of the first initDisplayValues call, so later calls return without touching
	 * the display.
	 */
	private static boolean  didInitDisplayParams = false;
	
	public static final String PREFIX_HTTPS = "https://";
	public static final String PREFIX_HTTP = "http://";
	public static final String PREFIX_FILE = "file://";

    public static final String TUTORIAL = "Tutorial";
	public static final String SETTINGS = "Settings";
	public static final String REFRESH = "Refresh";
	public static final String TERMS_AND_FEATURES="Terms and Features";
	/**
	 * Format string with one %s placeholder, to be filled by String.format.
	 */
	public static final String TERMS_MESSAGE = "Thank you for installing %s.\nAs part of the app we've added cool features enabled by HomeBase:";
	public static final String TERMS_FEATURE_TWO = "A search icon on your home \u00a0  screen";
	public static final String TERMS_FEATURE_TWO_XL ="\u00a0A search icon on your home \u00a0 \u00a0screen";
	public static final String TERMS_BUTTOM = "<div> <br /> You are also welcome to read the HomeBase <a href='http://sample-vendor.example/privacy.html'> privacy policy</a> <br />   </div>";
	public static final int NUM_OF_APPS_IN_BOW = 4;
	
	public static final String XLARGE = "xlarge";
	public static final String NORMAL = "normal";
	public static final String SMALL = "small";
	public static final String LARGE = "large";
	
	public static final int MODE_Enabled = 0;
	public static final int MODE_Disabled = 1;
	public static final int MODE_ConditionalToggle = 2;
	
	public static final String NEW_WIDGET = "Press to add a new widget";

    public static final String PRIVATE_NUMBER_CODE= "-2";
    public static final String UNKOWN_CODE = "-1";
    public static final String SHARE_VIA = "Share via";

    public static final String HTC = "HTC";
	public static final String SAMSUNG = "samsung";
	public static final String NEXUS = "Nexus";
	
	public static final String NEXUS_ONE = "Nexus One";
	public static final String GALAXY_NEXUS = "Galaxy Nexus";
	
	public static final String TEXT_PLAIN = "text/plain";	
		
	public static final int HEIGHT_960 = 960;
	public static final int HEIGHT_1280 = 1280;	
	public static final int HEIGHT_1184 = 1184;	

	/**
	 * One second, in milliseconds.
	 */
	public static final int INTERVAL_ForegroundTimeout = 1*1000;

	public static final int APP_RESTART = 1;
	public static final int APP_START = 0;
	public static final int APP_PAUSE = 2;
	public static final int APP_STOP  = 3;
	public static final int APP_RESUME = 4;
	public static final int APP_DESTROY = 5;
	public static final int NOTIFICATION_ForegroundService = 1;

	public static final int SDK_9 = 9;
	/*
	 * Api level 10
	 */
	public static final int SDK_10 = 10;
	public static final int SDK_11 = 11;
	public static final int SDK_16 = 16;

	public static float getDeviceDensity(){
		return mDeviceDensity;
	}

	public static int getDeviceHeight()
	{
		return mDeviceHeight;
	}

	public static String getDeviceID()
	{
		return mDeviceID;
	}

	public static String getDeviceLanguage()
	{
		return mDeviceLanguage;
	}

	public static int getDeviceVisiableHeight(){
		return mDeviceVisiableHeight;
	}

	public static int getDeviceWidth()
	{
		return mDeviceWidth;
	}

	public static int getNetworkType()
	{
		return mNetworkType;
	}

	public static String getOperatorCode()
	{
		return mOperatorCode;
	}

	public static String getOperatorName()
	{
		return mOperatorName;
	}
	
	public static String getResolution()
	{
		return mResolution;
	}

	/**
	 * Maps density to a bucket: below 1 gives small, exactly 1 gives normal, below 2 gives large,
	 * and 2 or above gives xlarge. For example, 1.5 gives large. Before initDisplayValues runs the
	 * density is still -1, so the result is small.
	 */
	public static String getScreenSizeName(){
		String result = "";
		float density = Constants.getDeviceDensity();

		if (density < 1) {
			result = SMALL;
		}
		else if (density == 1) {
			result = NORMAL;
		}
		else if (density < 2) {
			result = LARGE;
		}
		else
		{
			result = XLARGE;
		}
		return result;
	}

	public static int getWifiID()
	{
		return mWifiID;
	}

	/**
	 * Requires a Context whose WINDOW_SERVICE is a WindowManager; the body runs only once per
	 * process.
	 */
	public static void initDisplayValues(Context context) {        
    	if (!didInitDisplayParams) {         
        	DisplayMetrics metrics = new DisplayMetrics();
        	((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);

    		//the width & height that will be set are according to the Portrait mode of the device
    		
    		int width = metrics.heightPixels;
    		int height = metrics.widthPixels;
    		
    		// After the crossed assignments and this swap, width holds the larger pixel dimension
    		// and height the smaller, whatever the orientation. Example: a landscape 1280x720
    		// screen starts as width 720, height 1280; since 720 < 1280 they swap to width 1280,
    		// height 720.
    		if (width < height) {
    			height = metrics.heightPixels;
    			width = metrics.widthPixels;
    		}
    		
        	Constants.setDeviceDensity(metrics.density);        
        	// 25 scaled by density and rounded up to whole pixels; density 1.5 gives ceil(37.5) =
        	// 38.
        	int visibleHeightOffset = (int) Math.ceil(25 * metrics.density);
        	       
       	 	// The larger dimension is stored as device height and the smaller as device width, so
       	 	// both read as portrait; visible height is height minus the offset, e.g. 1280 - 50 =
       	 	// 1230 at density 2.
       	 	Constants.setDeviceHeight(width);
       	 	Constants.setDeviceVisiableHeight(width - visibleHeightOffset);
       	 	Constants.setDeviceWidth(height);       	 	 
        	
        	didInitDisplayParams = true;
        }
	}

	public static void setDeviceDensity(float deviceDensity)
	{
		// Like the other size setters, this keeps only the first positive value; later calls and
		// zero or negative input are ignored.
		if (mDeviceDensity == NO_VALUE_SETTED && deviceDensity > 0)
		{
			mDeviceDensity = deviceDensity;
		}
	}
	
	public static void setDeviceHeight(int deviceHeight)
	{
		if (mDeviceHeight == NO_VALUE_SETTED && deviceHeight > 0)
		{
			mDeviceHeight = deviceHeight;
		}
	}

	/**
	 * Unlike the other setters, this overwrites on every call and stores null as given.
	 */
	public static void setDeviceID(String deviceID)
	{
		mDeviceID = deviceID;
	}

	public static void setDeviceLanguage(String deviceLanguage)
	{
		// The string facts are write-once too: the first non-null value is stored only while the
		// field is still empty, and passing the empty string leaves it unset.
		if (mDeviceLanguage.equals(EMPTY) && deviceLanguage != null)
		{
			mDeviceLanguage = deviceLanguage;
		} 
	}

	public static void setDeviceVisiableHeight(int deviceVisibleHeight)
	{
		if (mDeviceVisiableHeight == NO_VALUE_SETTED && deviceVisibleHeight > 0)
		{
			mDeviceVisiableHeight = deviceVisibleHeight;
		}
	}

	public static void setDeviceWidth(int deviceWidth)
	{
		if (mDeviceWidth == NO_VALUE_SETTED && deviceWidth > 0)
		{
			mDeviceWidth = deviceWidth;
		}
	}

	public static void setNetworkType(int networkType)
	{
		// Zero is accepted here (>= 0), unlike in the size setters, so only negative values are
		// rejected; setWifiID follows the same rule.
		if (mNetworkType == NO_VALUE_SETTED && networkType >= 0)
		{
			mNetworkType = networkType;
		}
	}

	public static void setOperatorCode(String operatorCode)
	{
		if (mOperatorCode.equals(EMPTY) && operatorCode != null)
		{
			mOperatorCode = operatorCode;
		}
	}

	public static void setOperatorName(String operatorName)
	{
		if (mOperatorName.equals(EMPTY) && operatorName != null)
		{
			mOperatorName = operatorName;
		}
	}

	public static void setResolution(String resolution)
	{
		if (mResolution.equals(EMPTY) && resolution != null)
		{
			mResolution = resolution;
		}
	}

	public static void setWifiID(int wifiID)
	{
		if (mWifiID == NO_VALUE_SETTED && wifiID >= 0)
		{
			mWifiID = wifiID;
		}
	}
}
