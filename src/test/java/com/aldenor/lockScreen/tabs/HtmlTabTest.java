package com.aldenor.lockScreen.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.webkit.GeolocationPermissions;
import android.widget.Button;

import com.aldenor.lockScreen.LockScreenSteps;
import com.aldenor.lockScreen.ui.AldenorDialog;
import com.aldenor.utils.LockScreenAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import com.aldenor.thirdParty.itri.HTML5WebView;

@RunWith(RobolectricTestRunner.class)
public class HtmlTabTest {

	@Test
	public void theTabsLinkLoadsWithLsapiAnsweringFromTheDevice() {
		TabsSteps steps = new TabsSteps();
		steps.pageTo(2);
		HTML5WebView webView = TabsSteps.find(TabsSteps.pager(), HTML5WebView.class).get(0);
		ShadowWebView shadow = shadowOf(webView);
		assertEquals("http://settings.example/portal.html", shadow.getLastLoadedUrl());
		// the location goes to the tab's own page, not to a frame of another origin
		final List<String> located = new ArrayList<String>();
		GeolocationPermissions.Callback callback = new GeolocationPermissions.Callback() {
			@Override
			public void invoke(String origin, boolean allow, boolean retain) {
				if (allow) {
					located.add(origin);
				}
			}
		};
		shadow.getWebChromeClient().onGeolocationPermissionsShowPrompt("http://ads.example/", callback);
		shadow.getWebChromeClient().onGeolocationPermissionsShowPrompt("http://settings.example/", callback);
		assertEquals(Arrays.asList("http://settings.example/"), located);

		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		battery.putExtra(BatteryManager.EXTRA_LEVEL, 50);
		battery.putExtra(BatteryManager.EXTRA_SCALE, 200);
		RuntimeEnvironment.getApplication().sendBroadcast(battery);
		steps.host.run(100);
		LockScreenAPI lsapi = (LockScreenAPI) shadow.getJavascriptInterface("lsapi");
		assertEquals(25, lsapi.getBatteryLevel());
		assertTrue(lsapi.getAllApplicationsPackageNames().contains("com.aldenor"));

		lsapi.showNativeDialog("Title", "Body", "Open", "http://settings.example/portal.html");
		steps.host.run(100);
		Button button = LockScreenSteps.find(LockScreenSteps.find(AldenorDialog.class), Button.class);
		assertEquals("Open", button.getText().toString());
	}
}
