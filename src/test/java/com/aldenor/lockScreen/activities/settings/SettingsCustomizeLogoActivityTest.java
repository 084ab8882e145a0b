package com.aldenor.lockScreen.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ToggleButton;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.activities.MainActivity;
import com.aldenor.lockScreen.configuration.UserSettingsState;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.thirdParty.android.crop.CropImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingsCustomizeLogoActivityTest {

	@Test
	public void aCroppedPictureBecomesTheLogoAndSwitchingOffRestoresTheDefault() throws Exception {
		SettingsSteps steps = new SettingsSteps();
		SettingsCustomizeActivity customize = steps.openCustomize();
		steps.clickRow(customize, "Custom Logo");
		SettingsCustomizeLogoActivity logo = steps.waitFor(SettingsCustomizeLogoActivity.class);

		// the stand-in's logo gallery: the logo and its hover image
		logo.layout.getBtnOnline().performClick();
		steps.host.run(200);
		LogoGalleryActivity gallery = steps.waitFor(LogoGalleryActivity.class);
		steps.clickRow(gallery, "Red");
		steps.resultDownloaded(gallery, logo, 116);
		assertNotNull(logo._currentHoverBitmap);

		// the device's pictures: the source picker, ACTION_PICK, then CropImage
		logo.layout.getBtnImageSourceMP3Gallery().performClick();
		steps.host.run(200);
		SettingsImageSourcePickerActivity source = steps.waitFor(SettingsImageSourcePickerActivity.class);
		steps.clickRow(source, "Gallery");
		steps.result(source, logo, 115);
		shadowOf(logo).callOnActivityResult(118, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(logo))));
		CropImage crop = steps.buildStarted(CropImage.class);
		steps.result(crop, logo, 125);
		logo.onBackPressed();
		steps.result(logo, customize, 122);

		Bitmap custom = slidingTabLogo();
		assertEquals(logo._logoWidth, custom.getWidth());
		assertEquals(UserSettingsState.ON, DependencyManager.get(ILayoutConfiguration.class).getUserSettings().getCustomLogoImageState());

		// switched off: the default logo again
		SettingsSteps.find(SettingsSteps.row(customize, "Custom Logo"), ToggleButton.class).performClick();
		customize.onBackPressed();
		steps.result(customize, steps.host.activity(MainActivity.class), 11);
		assertNotSame(custom, slidingTabLogo());
		assertEquals(UserSettingsState.OFF, DependencyManager.get(ILayoutConfiguration.class).getUserSettings().getCustomLogoImageState());
	}

	private static Bitmap slidingTabLogo() {
		return DependencyManager.get(ILayoutConfiguration.class).Theme().SlidingTab().getLogoImage();
	}

	/** A red picture in the device's storage. */
	private static File picture(Activity activity) throws Exception {
		File file = new File(activity.getCacheDir(), "picture.png");
		Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
