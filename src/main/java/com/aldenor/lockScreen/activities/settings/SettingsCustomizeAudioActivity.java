/*
 * Lets the user pick a custom unlock sound from a recorder, the media gallery, a list or an online
 * resource, and preview it before saving. Each result handler sets _currentAudioFile, shows the
 * chosen file name and clears noChangesMade. The play toggle drives BackgroundSoundService with a
 * play or stop intent. A broadcast receiver, registered in onResume and unregistered in onPause,
 * resets the toggle when the service reports back. OK commits the file to the sliding tab
 * configuration and the user settings, while cancel drops the customSound flag from
 * tempSettingsBundle.
 */
package com.aldenor.lockScreen.activities.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.aldenor.StringUtils;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.UploadEvent;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.IUserSettings;
import com.aldenor.lockScreen.configuration.UserSettingsState;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.service.BackgroundSoundService;
import com.aldenor.utils.AudioCache;
import com.aldenor.utils.DialogUtil;
import com.aldenor.utils.io.BitmapFileUtils;
import com.aldenor.utils.resources.ImageLoader;

import java.io.File;

public class SettingsCustomizeAudioActivity extends SettingsCustomizeActivityBase {

	/**
	 * Receives the audio status broadcast from the filter registered in onResume. A failed
	 * playback shows a toast, and every report, success or failure, unchecks the play button so
	 * the toggle returns to off.
	 */
	BroadcastReceiver _soundBrodcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			Bundle bundle = intent.getExtras();

			// Bundle.getBoolean returns false for a missing key, so a broadcast without this extra
			// is treated as a failure.
			boolean isSuccess = bundle.getBoolean("isSuccess");

			if (!isSuccess) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						String errorMsg = DependencyManager.get(ImageLoader.class).getString("errorPlayingaudioFile",
								"Oops, we couldn't play the audio file.");
						Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
					}
				});
			}

			// Runs for both outcomes, so the toggle turns off even after a successful play.
			layout.getBtnPlay().setChecked(false);
		}
	};

	/**
	 * Dispatches by request code only on RESULT_OK: 127 is the recorder, 120 the media gallery,
	 * 121 the list and 116 the online resource. Result code 1000 shows a failure notice, and any
	 * other result, such as a cancel, is ignored. The processing text is fetched once and passed
	 * to the handlers that show a progress dialog.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		String processingMessage = DependencyManager.get(ImageLoader.class).getString("processing", "Processing");

		if (resultCode == RESULT_OK) {
			if (requestCode == 127) {
				onChooseMicRecorderResult(intent);

			} else if (requestCode == 120) {
				onChooseAudioSourceResult(intent, processingMessage);

			} else if (requestCode == 121) {
				onChooseAudioFromListResult(intent);

			} else if (requestCode == 116) {
				onChooseOnlineResourceResult(intent, processingMessage);
			}

		} else if (resultCode == 1000) {
			notifyUserThatActionFailed();
		}
	}

	/**
	 * Writes the origin URL into the sliding tab configuration right here, before OK is pressed,
	 * and resolves the playable file through AudioCache from that same URL. The displayed name
	 * comes from the separate selectedFileName extra.
	 */
	private void onChooseOnlineResourceResult(Intent data, String processingMessage) {
		String audioURL = data.getExtras().getString("selectedImageURI");

		noChangesMade = false;
		showProgressDialog(true, processingMessage);
		String fileName = data.getExtras().getString("selectedFileName");
		layout.getTxtSelectedFileName().setText(fileName);
		DependencyManager.get(ILayoutConfiguration.class).Theme().SlidingTab().setUnlockSoundOriginURL(audioURL);

		_currentAudioFile = AudioCache.getAudioFile(getApplicationContext(), audioURL);
		layout.getTxtSelectedFileName().setVisibility(View.VISIBLE);
		hideProgressDialog();
	}

	/**
	 * Reads the file path from the DATA column and checks its MIME type by extension. For example,
	 * "song.mp3" gives "mp3", which maps to "audio/mpeg" and is accepted, while "clip.mp4" maps to
	 * "video/mp4" and is rejected. With no dot, lastIndexOf gives -1, so the whole path becomes
	 * the extension and is normally rejected.
	 */
	private void onChooseAudioSourceResult(Intent intent, String processingMessage) {
		showProgressDialog(true, processingMessage);

		Uri audioFileUri = intent.getData();

		// MEDIA GALLERY
		final String[] cursorColumns = { MediaStore.Audio.Media.DATA };
		Cursor cursor = getContentResolver().query(audioFileUri, cursorColumns, null, null, null);

		// An empty cursor leaves the current choice unchanged and only closes the cursor and the
		// dialog.
		if (cursor.getCount() > 0) {
			noChangesMade = false;
			cursor.moveToFirst();

			String filePath = cursor.getString(0);
			String extension = filePath.substring(filePath.lastIndexOf(".") + 1);
			String extensionType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

			if (extensionType == null || !extensionType.contains("audio")) {
				String errorMessage = DependencyManager.get(ImageLoader.class).getString("chooseAudioFile",
						"The chosen file should be audio file");
				DialogUtil.showValidationError(SettingsCustomizeAudioActivity.this, errorMessage);
				// The early return skips the cleanup at the end of the method, so the cursor and
				// the dialog are released here.
				cursor.close();
				hideProgressDialog();
				return;
			}

			_currentAudioFile = new File(filePath);

			BitmapFileUtils.backupAudio(Uri.fromFile(_currentAudioFile));

			layout.getTxtSelectedFileName().setText(BitmapFileUtils.getFileName(_currentAudioFile));
			layout.getTxtSelectedFileName().setVisibility(View.VISIBLE);
		}

		cursor.close();
		hideProgressDialog();
	}

	/**
	 * The recorder returns a URI string in the "fulPath" extra. File.length() returns 0 for both
	 * an empty file and a missing file, so either case leaves the current choice untouched. The
	 * displayed name is the URI's last path segment.
	 */
	private void onChooseMicRecorderResult(Intent data) {
		String audioFileUriToken = data.getStringExtra("fulPath");

		if (!StringUtils.isEmpty(audioFileUriToken)) {
			Uri audioFileUri = Uri.parse(audioFileUriToken);
			File file = new File(audioFileUri.getPath());
			if (file.length() > 0) {
				noChangesMade = false;

				BitmapFileUtils.backupAudio(audioFileUri);
				_currentAudioFile = new File(audioFileUriToken);
				layout.getTxtSelectedFileName().setText(audioFileUri.getLastPathSegment());
				layout.getTxtSelectedFileName().setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Uses the "fulPath" extra directly as a file system path, with no type or length check.
	 */
	private void onChooseAudioFromListResult(Intent data) {
		noChangesMade = false;

		String fullPath = data.getStringExtra("fulPath");
		layout.getTxtSelectedFileName().setText(BitmapFileUtils.getFileName(fullPath));

		_currentAudioFile = new File(fullPath);
		BitmapFileUtils.backupAudio(Uri.fromFile(_currentAudioFile));

		layout.getTxtSelectedFileName().setVisibility(View.VISIBLE);
	}

	/**
	 * Saves only when a file has been chosen. Otherwise it shows a validation dialog and skips
	 * super, so the activity stays open. On success it flags customSound, turns the custom unlock
	 * audio ON, stores the file, logs UploadEvent(3) and then lets the base class finish the OK
	 * handling.
	 */
	@Override
	protected void onOKButtonClick() {
		IUserSettings userSettings = DependencyManager.get(ILayoutConfiguration.class).getUserSettings();

		if (_currentAudioFile != null) {

			// INDICATE THAT CUSTOM SOUND APPLIED
			tempSettingsBundle.putBoolean("customSound", true);
			userSettings.setCustomUnlockAudioState(UserSettingsState.ON);

			// SET AUDIO SETTINGS
			DependencyManager.get(ILayoutConfiguration.class).Theme().SlidingTab().setUnlockAudioFile(_currentAudioFile);

			CommandBucket.getInstance().accept(new UploadEvent(3));
			super.onOKButtonClick();
		} else {
			String validationMessage = DependencyManager.get(ImageLoader.class).getString("validationAudioMandatory",
					"You should select audio file");

			DialogUtil.showValidationError(SettingsCustomizeAudioActivity.this, validationMessage);
		}
	}

	@Override
	protected void onCancelButtonClick() {
		// Removes the flag so a customSound value set by an earlier OK does not survive a cancel.
		tempSettingsBundle.remove("customSound");
		super.onCancelButtonClick();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layout.getRowMicSelection().setVisibility(View.VISIBLE);

		layout.getTxtSourceMP3GalleryTitle().setText(
				DependencyManager.get(ImageLoader.class).getString("chooseMP3", "Choose MP3:"));

		// Starts from the saved unlock audio file. When one exists, its name is shown and
		// noChangesMade is cleared.
		_currentAudioFile = DependencyManager.get(ILayoutConfiguration.class).Theme().SlidingTab().getUnlockAudioFile();
		if (_currentAudioFile != null) {
			layout.getTxtSelectedFileName().setText(BitmapFileUtils.getFileName(_currentAudioFile));
			layout.getTxtSelectedFileName().setVisibility(View.VISIBLE);
			noChangesMade = false;
		}

		layout.getBtnImageSourceMP3Gallery().setText(DependencyManager.get(ImageLoader.class).getString("source", "Source"));

		_imgBackground.setVisibility(View.GONE);
		_imgBackgroundColor.setVisibility(View.GONE);

		// SET PLAY BUTTON
		layout.getBtnPlay().setVisibility(View.VISIBLE);
		// The checked state after the click decides the action: checked plays, unchecked stops.
		// Play sends the absolute path with a duration of -1. With no file chosen, it shows an
		// error and reverts the toggle.
		layout.getBtnPlay().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (layout.getBtnPlay().isChecked()) {
					// play
					if (_currentAudioFile != null) {
						Intent intent = new Intent(getBaseContext(), BackgroundSoundService.class);
						intent.putExtra("audioPath", _currentAudioFile.getAbsolutePath());
						intent.putExtra("duration", -1);
						startService(intent);

					} else {
						String errorMsg = DependencyManager.get(ImageLoader.class).getString("errorPlayingaudioFile",
								"Oops, we couldn't play the audio file.");
						Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
						layout.getBtnPlay().setChecked(false);
					}

				} else {
					// stop player
					Intent intent = new Intent(getBaseContext(), BackgroundSoundService.class);
					// This extra key must match the one the service reads, spelling included.
					intent.putExtra("stopPLayback", true);
					startService(intent);
				}
			}
		});
	}

	@Override
	protected void onPause() {
		// Must stay paired with the registration in onResume, because unregistering a receiver
		// that is not registered throws IllegalArgumentException.
		unregisterReceiver(_soundBrodcastReceiver);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		IntentFilter soundFilter = new IntentFilter("com.noam.noamscreen.Audio");
		registerReceiver(_soundBrodcastReceiver, soundFilter);
	}
}
