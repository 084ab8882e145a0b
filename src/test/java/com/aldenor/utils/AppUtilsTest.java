package com.aldenor.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.aldenor.lockScreen.fragments.launcher.AppEntry;
import com.aldenor.utils.filter.ItemFilter;
import com.aldenor.utils.filter.LauncherAppFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

	private static final ItemFilter[] LAUNCHER_FILTER = { new LauncherAppFilter() };

	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// LauncherAppFilter reads the application's own package from here.
		ContextManager.getInstance().setContext(context);

		install("com.example.mail", false, "Inbox");
		install("com.example.maps", false, "Map", "Navigation");
		install("com.example.system", true, "Main");
		install("com.example.service", false);
	}

	/**
	 * Installs an app with an icon, with a launcher entry for each activity named.
	 */
	private void install(String packageName, boolean system, String... launcherActivities) {
		ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
		ApplicationInfo application = new ApplicationInfo();
		application.packageName = packageName;
		application.icon = 1;
		application.sourceDir = "/data/app/" + packageName + "/base.apk";
		application.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = application;
		packageManager.installPackage(info);

		for (String activity : launcherActivities) {
			ComponentName component = new ComponentName(packageName, packageName + "." + activity);
			packageManager.addActivityIfNotPresent(component);
			IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
			filter.addCategory(Intent.CATEGORY_LAUNCHER);
			packageManager.addIntentFilterForActivity(component, filter);
		}
	}

	private static List<String> packageNames(List apps) {
		List<String> names = new ArrayList<String>();
		for (Object app : apps)
			names.add(((AppEntry) app).getApplicationInfo().packageName);
		return names;
	}

	@Test
	public void launcherAppsPassingTheFiltersAreListedOncePerPackageUpToTheLimit() {
		List all = AppUtils.getApps(context, LAUNCHER_FILTER);
		assertEquals(new HashSet<String>(Arrays.asList("com.example.mail", "com.example.maps")),
				new HashSet<String>(packageNames(all)));
		assertEquals(2, all.size());

		assertEquals(1, AppUtils.getApps(context, 1, LAUNCHER_FILTER).size());

		// Without filters every launcher package counts, the system one included.
		assertEquals(new HashSet<String>(Arrays.asList("com.example.mail", "com.example.maps", "com.example.system")),
				new HashSet<String>(Arrays.asList(AppUtils.getInstalledPackageNames().split(","))));
	}

	@Test
	public void appsByPackageKeepTheGivenOrderAndSkipPackagesNotInstalled() {
		List apps = AppUtils.getAppsByPackage(context,
				new String[] { "com.example.service", "com.example.missing", "com.example.mail" });

		assertEquals(Arrays.asList("com.example.service", "com.example.mail"), packageNames(apps));
		// Labels are loaded, so the entries can be shown and sorted by name.
		assertEquals("com.example.mail", ((AppEntry) apps.get(1)).getLabel());
	}
}
