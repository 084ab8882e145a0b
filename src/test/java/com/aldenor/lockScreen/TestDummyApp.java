package com.aldenor.lockScreen;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The manifest's DummyApp as Robolectric creates it for the tests (it looks for "Test" + the
 * application's name): the permissions that the manifest asks for are granted first, as an
 * installer grants them, and then the app starts as it does on a device.
 */
public class TestDummyApp extends DummyApp {

	@Override
	public void onCreate() {
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
			shadowOf(this).grantPermissions(info.requestedPermissions);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		super.onCreate();
	}
}
