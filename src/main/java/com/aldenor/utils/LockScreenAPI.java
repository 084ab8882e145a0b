/*
 * Answers queries about the device, the host app and the user, and holds a WebView whose size it
 * reports. Most getters read platform values, Constants, LockScreenApp, or providers from
 * DependencyManager, with ContextManager's context. init registers a BatteryReceiver for
 * battery-changed broadcasts and close unregisters it, so the battery getters return -1 until init
 * runs. showNativeDialog opens an AldenorDialog with HTML content whose action is bound to a URL.
 */
package com.aldenor.utils;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.webkit.WebView;

import com.aldenor.StringUtils;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.LockScreenApp;
import com.aldenor.lockScreen.service.Constants;
import com.aldenor.lockScreen.ui.AldenorDialog;
import com.aldenor.utils.identity.UserIdSource;
import com.aldenor.utils.lockscreenapi.BatteryReceiver;

import java.util.List;

public class LockScreenAPI {

	private WebView mWebView;
	/**
	 * Null until init; the battery getters test it before reading.
	 */
	private BatteryReceiver mBatteryReceiver;
	
	public LockScreenAPI(WebView webView) 
	{
		this.mWebView = webView;
	}
	
	public void close()
	{
		// Precondition: init has run, because unregistering a receiver that was never registered
		// throws IllegalArgumentException.
		ContextManager.getInstance().getContext().unregisterReceiver(mBatteryReceiver);
	}
	
	public String geDeviceID() {
		
		return Constants.getDeviceID();
	}
	
	public String getAllApplicationsPackageNames() 
	{
		// Builds a comma-separated list with a trailing comma, e.g. a,b, for two packages; with no
		// packages the result is empty.
		String allApplicationsPackageNames = "";
		PackageManager packageManager = ContextManager.getInstance().getContext().getPackageManager();
		// Flags 0 asks for basic package info only.
		List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);

		for(int i = 0;i < packageInfos.size();i++) 
		{
			PackageInfo packageInfo = packageInfos.get(i);
			allApplicationsPackageNames +=  packageInfo.packageName + ",";
		}
		return allApplicationsPackageNames;
	}
	
	public int getBatteryHealth() 
	{
		// -1 is returned while no receiver exists, that is, before init.
		int batteryHealth = -1;
		
		if (mBatteryReceiver != null)
			batteryHealth = mBatteryReceiver.getHealth();
		return batteryHealth;
	}
	
	public int getBatteryLevel() 
	{
		int batteryLevel = -1;
		
		if (mBatteryReceiver != null)
			batteryLevel = mBatteryReceiver.getLevel();
		return batteryLevel;
	}
	
	public int getBatteryStatus() 
	{
		int batteryStatus = -1;
		if (mBatteryReceiver != null)
			batteryStatus = mBatteryReceiver.getStatus();
		return batteryStatus;
	}
	
	public String getHomebaseID() 
	{
		IdentityProvider dependency = DependencyManager.get(IdentityProvider.class);
		String homeBaseID = dependency.getHomebaseId();
		return homeBaseID;
	}
	
	public String getHostingAppPackageName() {
		return ContextManager.getInstance().getContext().getPackageName();
	}
	
	public String getLockScreenVersion() {
		return LockScreenApp.getInstance().getSDKVersion();
	}
	
	public String getManufacture() {
		return android.os.Build.MANUFACTURER;
	}
	
	public String getMobileMarket() 
	{
		// Returns an empty string on every call.
		String suggestedMarket = "";
		return suggestedMarket;
	}
	
	public String getMobileModel() {		
		return android.os.Build.MODEL;
	}
	
	public int getOSApiVersion() {
		return android.os.Build.VERSION.SDK_INT;
	}
	
	public String getPublisherChannel() 
	{
		String publisherChannel = LockScreenApp.getInstance().getPublisherChannel();
		return publisherChannel;
	}
	
	public String getPublisherID() 
	{
		IdentityProvider dependency = DependencyManager.get(IdentityProvider.class);
		String publisherID = dependency.getPublisherId();
		return publisherID;
	}
	
	public float getScreenDensity() {
		return Constants.getDeviceDensity();
	}
	
	public int getScreenHeight() {
		return Constants.getDeviceHeight();	
	}
	
	public String getScreenSize() {
		return Constants.getScreenSizeName();
	}
	
	public int getScreenWidth() {
		return Constants.getDeviceWidth();
	}
		
	public String getSuggestedMarketPlayDownloadLink() 
	{
		// Returns an empty string on every call.
		String suggestedMarket = "";
		return suggestedMarket;
	}
	
	public String getUserID() 
	{
		UserIdSource dependency = DependencyManager.get(UserIdSource.class);
		String userID = dependency.getUserId();
		return userID;
	}
	
	public String getUserLanguage() {
		return Constants.getDeviceLanguage();
	}
	
	public int getWebviewHeight() {
		// Size in pixels as last laid out; it is 0 before the view has been laid out.
		return mWebView.getHeight();
	}
	
	public int getWebviewWidth() {
		return mWebView.getWidth();
	}
	
	public void init() 
	{
		mBatteryReceiver = new BatteryReceiver();
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the current battery state is delivered
		// as soon as the receiver is registered.
		ContextManager.getInstance().getContext().registerReceiver(mBatteryReceiver,
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}
	
	public boolean isApplicationInstalled(String packageName) 
	{
		PackageManager packageManager = ContextManager.getInstance().getContext().getPackageManager();
		boolean isInstalled = false;
		try
		{
			// Any package the package manager knows counts as installed; only
			// NameNotFoundException is read as absent.
			packageManager.getPackageInfo(packageName, 0);
			isInstalled = true;
		} 
		catch (PackageManager.NameNotFoundException e)
		{
			isInstalled = false;
		}
		return isInstalled;
	}
	
	public void showNativeDialog(String title, String content, String positiveButtonText, String url) 
	{
		// Without a URL nothing is shown, even when content is given.
		if (StringUtils.isEmpty(url)) {
			return;
		}
		
		// The content is parsed as HTML into styled text for the dialog body.
		Spanned contentSpanned = Html.fromHtml(content);
		
		// UrlLauncher receives this object and the URL as the dialog's positive action.
		AldenorDialog dialog = new AldenorDialog(ContextManager.getInstance().getContext(), positiveButtonText, contentSpanned, new UrlLauncher(this, url));
		
        dialog.show();
	}
	
}
