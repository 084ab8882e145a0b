package com.aldenor.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.aldenor.AldenorLog;
import com.aldenor.StreamUtils;
import com.aldenor.lockScreen.fragments.launcher.AppEntry;
import com.aldenor.utils.filter.ItemFilter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the installed apps that the home screen launcher shows, as AppEntry items with their
 * labels loaded. The lists returned can be changed by the caller.
 */
public class AppUtils {

	/**
	 * Launcher apps that every filter accepts (filters get the ApplicationInfo), in the package
	 * manager's order, at most max of them.
	 */
	public static List getApps(Context context, int max, ItemFilter[] filters) {
		PackageManager packageManager = context.getPackageManager();
		List result = new ArrayList();
		for (ApplicationInfo info : getLauncherApplications(context).values()) {
			if (result.size() >= max)
				break;
			if (acceptedByAll(filters, info))
				result.add(createEntry(context, packageManager, info));
		}
		return result;
	}

	public static List getApps(Context context, ItemFilter[] filters) {
		return getApps(context, Integer.MAX_VALUE, filters);
	}

	/**
	 * Installed apps in the order of the given package names. Names of packages that are not
	 * installed are skipped.
	 */
	public static List getAppsByPackage(Context context, String[] packageNames) {
		PackageManager packageManager = context.getPackageManager();
		List result = new ArrayList();
		for (String packageName : packageNames) {
			try {
				ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
				result.add(createEntry(context, packageManager, info));
			} catch (PackageManager.NameNotFoundException e) {
				AldenorLog.logDebug("AppUtils - package not installed: " + packageName);
			}
		}
		return result;
	}

	/**
	 * The package names of the launcher apps, separated by commas.
	 */
	public static String getInstalledPackageNames() {
		Context context = ContextManager.getInstance().getContext();
		String[] names = getLauncherApplications(context).keySet().toArray(new String[0]);
		return StreamUtils.join(names, ",");
	}

	private static boolean acceptedByAll(ItemFilter[] filters, ApplicationInfo info) {
		for (ItemFilter filter : filters) {
			if (!filter.accept(info))
				return false;
		}
		return true;
	}

	private static AppEntry createEntry(Context context, PackageManager packageManager, ApplicationInfo info) {
		AppEntry entry = new AppEntry(info, context, packageManager);
		entry.loadLabel(context);
		return entry;
	}

	/**
	 * One entry per package, keyed by package name, even when a package has several launcher
	 * activities.
	 */
	private static Map<String, ApplicationInfo> getLauncherApplications(Context context) {
		Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
		launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(launcherIntent, 0);

		Map<String, ApplicationInfo> applications = new LinkedHashMap<String, ApplicationInfo>();
		for (ResolveInfo activity : activities) {
			ApplicationInfo info = activity.activityInfo.applicationInfo;
			applications.put(info.packageName, info);
		}
		return applications;
	}
}
