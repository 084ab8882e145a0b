package com.aldenor.lockScreen.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.UserSettingsState;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.configuration.Background;
import com.aldenor.lockScreen.models.imageSources.OnlineGallerySource;
import com.aldenor.thirdParty.android.crop.CropImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingsCustomizeBackgroundActivityTest {

	@Test
	public void cameraAndOnlineBackgrounds() throws Exception {
		SettingsSteps steps = new SettingsSteps();
		SettingsCustomizeActivity customize = steps.openCustomize();
		steps.clickRow(customize, "Custom Background");
		SettingsCustomizeBackgroundActivity editor = steps.waitFor(SettingsCustomizeBackgroundActivity.class);

		// the camera takes a picture into the file asked on the mounted storage, CropImage fits it to the screen
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		editor.layout.getBtnImageSourceMP3Gallery().performClick();
		steps.host.run(200);
		SettingsImageSourcePickerActivity source = steps.waitFor(SettingsImageSourcePickerActivity.class);
		steps.clickRow(source, "Camera");
		steps.result(source, editor, 115);
		Bitmap photo = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(SettingsCustomizeActivityBase.takenPhoto)) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(editor).callOnActivityResult(119, Activity.RESULT_OK, null);
		CropImage crop = steps.buildStarted(CropImage.class);
		steps.result(crop, editor, 125);
		// loaded back scaled down, in the screen's proportions
		float screen = crop.getIntent().getIntExtra("outputX", 0) / (float) crop.getIntent().getIntExtra("outputY", 1);
		assertEquals(screen, editor._currentBitmap.getWidth() / (float) editor._currentBitmap.getHeight(), 0.02f);

		// the stand-in's background gallery
		editor.layout.getBtnOnline().performClick();
		steps.host.run(200);
		BackgroundGalleryActivity gallery = steps.waitFor(BackgroundGalleryActivity.class);
		steps.clickRow(gallery, "Blue");
		steps.resultDownloaded(gallery, editor, 116);
		editor.onBackPressed();
		steps.result(editor, customize, 123);
		Background background = DependencyManager.get(ILayoutConfiguration.class).Theme().Background();
		assertEquals(UserSettingsState.ON, background.getBackgroundState());
		assertTrue(((OnlineGallerySource) background.getBackgroundSource()).getUrl().endsWith("/img/g_bg.png"));
	}
}
