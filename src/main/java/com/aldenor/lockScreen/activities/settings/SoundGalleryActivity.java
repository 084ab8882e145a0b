/*
 * Lists online audio items and lets the user pick one or preview it. Tapping a row starts a
 * DownloadAudioTask for that item and sends a ChooseFromGalleryEvent. Tapping a row's left icon
 * looks up the audio file off the UI thread, then starts or stops playback through
 * BackgroundSoundService. The playButton field holds the toggle of the row last previewed, so it
 * can be unchecked when a different row is tapped. The sound receiver is registered in onResume
 * and unregistered in onPause, so the two calls must stay paired.
 */
package com.aldenor.lockScreen.activities.settings;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.aldenor.analytics.ChooseFromGalleryEvent;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.data.OnlineItem;
import com.aldenor.lockScreen.service.BackgroundSoundService;
import com.aldenor.utils.AudioCache;
import com.aldenor.utils.resources.ImageLoader;

import java.io.File;

/**
 * Activity used as a sound gallery picker
 */
public class SoundGalleryActivity extends SettingsOnlineSourcePickerActivity {

	protected String getUrl() {
		return DependencyManager.get(ILayoutConfiguration.class).Urls()
				.getAudioGallery();
	}

	protected String getIconResourceName() {
		return "noam_audio_play_small";
	}

	@Override
	protected boolean isAudioOnlineList() {
		return true;
	}

	protected DisplayElement generateDisplayElement(
			BitmapDrawable leftIconDrawable, OnlineItem item) {
		DisplayElement de = new DisplayElement(this, item.id, item.text,
				leftIconDrawable);
		return de;
	}

	String getHeaderTitle() {
		return DependencyManager.get(ImageLoader.class).getString(
				"selectMp3File", "Select mp3 file");
	}

	/**
	 * The position indexes listOfOnlineItems. The download runs asynchronously, so the analytics
	 * event is sent before the file is cached.
	 */
	void onItemClick(View view, DisplayElement element, int position) {
		OnlineItem item = listOfOnlineItems.get(position);
		new DownloadAudioTask(item).execute();
		ChooseFromGalleryEvent event = new ChooseFromGalleryEvent(
				ChooseFromGalleryEvent.KIND_THREE, element.getId(),
				element.getName(), position);
		CommandBucket.getInstance().accept(event);

	}

	@Override
	protected void onLeftIconClick(View view, DisplayElement element,
			int position, final ToggleButton playButton) {

		super.onLeftIconClick(view, element, position, playButton);

		// uncheck the previously playing button before switching to the new one
		if (this.playButton != null && this.playButton.isChecked()
				&& !this.playButton.equals(playButton)) {
			this.playButton.setChecked(false);
		}

		// The toggle just tapped becomes the one the next tap on a different row will uncheck.
		this.playButton = playButton;

		// The item is read on the UI thread and captured as final, so the background task does not
		// touch the list.
		final OnlineItem item = listOfOnlineItems.get(position);
		// The audio file is looked up, and downloaded when not cached, off the UI thread.
		new AsyncTask<Void, Void, File>() {
			@Override
			protected File doInBackground(Void... params) {
				return AudioCache.getAudioFile(getApplicationContext(),
						item.resourceURL);
			}

			@Override
			protected void onPostExecute(File audioFile) {
				// The toggle state is read only after the lookup finishes, so a user who unchecks
				// the button during the download gets the stop branch instead of playback.
				if (playButton.isChecked()) {

					if (audioFile != null) {
						Intent serviceIntent = new Intent(getBaseContext(),
								BackgroundSoundService.class);
						serviceIntent.putExtra("audioPath",
								audioFile.getAbsolutePath());
						serviceIntent.putExtra("duration", -1);
						startService(serviceIntent);

					} else {
						Toast.makeText(
								getApplicationContext(),
								DependencyManager
										.get(ImageLoader.class)
										.getString("errorPlayingaudioFile",
												"Oops, we couldn't play the audio file."),
								Toast.LENGTH_LONG).show();
						// A failed lookup resets the toggle, so the row does not show itself as
						// playing.
						playButton.setChecked(false);
					}

				} else {
					// stop playback
					Intent serviceIntent = new Intent(getBaseContext(),
							BackgroundSoundService.class);
					serviceIntent.putExtra("stopPLayback", true);
					startService(serviceIntent);
				}
			}
		}.execute();
	}

	@Override
	protected void onPause() {
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered. The registration in onResume is what keeps this call valid.
		unregisterReceiver(_soundBrodcastReceiver);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter("com.noam.noamscreen.Audio");

		registerReceiver(_soundBrodcastReceiver, filter);
	}

	class DownloadAudioTask extends
			SettingsOnlineSourcePickerActivity.DownloadOnlineItemTask {

		public DownloadAudioTask(OnlineItem onlineItem) {
			super(SoundGalleryActivity.this, onlineItem);
		}

		/**
		 * The File returned by getAudioFile is discarded. Only its side effect of filling the
		 * cache matters here.
		 */
		@Override
		protected void downloadOnlineItemResourcesToCache() {
			// download the audio file into the cache
			AudioCache.getAudioFile(
					SoundGalleryActivity.this.getApplicationContext(),
					this.onlineItem.resourceURL);
			return;

		}

	}

}
