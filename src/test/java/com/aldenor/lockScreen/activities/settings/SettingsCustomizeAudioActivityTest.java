package com.aldenor.lockScreen.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.UserSettingsState;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.layouts.AbstractSettingsChooseItemActivityLayout;
import com.aldenor.lockScreen.service.BackgroundSoundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SettingsCustomizeAudioActivityTest {

	@Test
	public void aGallerySoundPlaysAndBecomesTheUnlockSound() {
		SettingsSteps steps = new SettingsSteps();
		SettingsCustomizeActivity customize = steps.openCustomize();
		steps.clickRow(customize, "Custom Sound");
		SettingsCustomizeAudioActivity editor = steps.waitFor(SettingsCustomizeAudioActivity.class);

		// the stand-in's sound gallery, fetched through AudioCache
		editor.layout.getBtnOnline().performClick();
		steps.host.run(200);
		final SoundGalleryActivity gallery = steps.waitFor(SoundGalleryActivity.class);
		// a sound's row keeps its play toggle, which plays the preview
		AbstractSettingsChooseItemActivityLayout row = (AbstractSettingsChooseItemActivityLayout) steps.waitForRow(gallery, "Chime");
		assertEquals(View.VISIBLE, row.getThumbnailToggleButtonView().getVisibility());
		// the toggle plays the sound once its file is fetched, off the UI thread
		row.getThumbnailToggleButtonView().performClick();
		final ShadowApplication app = shadowOf(steps.host.app());
		assertNull(app.peekNextStartedService());
		Intent preview = steps.host.idleUntil("the preview", 30000, new Callable<Intent>() {
			@Override
			public Intent call() {
				return app.peekNextStartedService();
			}
		});
		assertEquals(new File("stubs/data/snd/chime.wav").length(), new File(preview.getStringExtra("audioPath")).length());
		row.getThumbnailToggleButtonView().performClick();
		steps.host.run(200);
		steps.clickRow(gallery, "Chime");
		steps.host.runUntil("the sound's download", 30000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return gallery.isFinishing();
			}
		});
		steps.result(gallery, editor, 116);

		// played by BackgroundSoundService, whose result broadcast turns the play button off
		editor.layout.getBtnPlay().performClick();
		steps.host.run(200);
		assertTrue(steps.host.service(BackgroundSoundService.class) != null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(editor.layout.getBtnPlay().isChecked());

		editor.onBackPressed();
		steps.result(editor, customize, 124);
		File sound = DependencyManager.get(ILayoutConfiguration.class).Theme().SlidingTab().getUnlockAudioFile();
		assertEquals(new File("stubs/data/snd/chime.wav").length(), sound.length());
		assertEquals(UserSettingsState.ON, DependencyManager.get(ILayoutConfiguration.class).getUserSettings().getCustomUnlockSoundState());
	}
}
