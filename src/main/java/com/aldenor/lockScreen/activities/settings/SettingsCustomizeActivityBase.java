/*
 * Base screen for customizing a logo, background or sound, chosen by the "resourceType" intent
 * extra, which defaults to Image. The user picks one of three sources (local file, online gallery,
 * microphone) through a button, its row or a radio button. Each path first marks its radio button
 * and then starts an activity for result: 115 or 120 for local, 116 for online, 127 for the
 * recorder. This class does not override onActivityResult. onChooseImageSourceResult turns the
 * image-source picker's choice into a gallery request (118) or a camera request (119).
 */
package com.aldenor.lockScreen.activities.settings;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.aldenor.StringUtils;
import com.aldenor.AldenorLog;
import com.aldenor.analytics.ChooseFromLocalResourceEvent;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.layouts.SettingsCustomizedMediaLayout;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.io.BitmapFileUtils;
import com.aldenor.utils.resources.ImageLoader;

import java.io.File;

public abstract class SettingsCustomizeActivityBase extends AbstractSettingsActivity {
	
	static Uri cropImageUri = null;

	/**
	 * Each source button and its row share this listener and go to the same action. Matching is by
	 * view identity against the layout's getters.
	 */
	static class ButtonListener implements View.OnClickListener {
		
		final SettingsCustomizeActivityBase activity;
		
		ButtonListener(SettingsCustomizeActivityBase act) {
			activity = act;
		}
		
		@Override
		public void onClick(View v) {
			if (v == activity.layout.getBtnImageSourceMP3Gallery() || v == activity.layout.getRowImageSelection()) {
				activity.selectImageSourceMP3Gallery();
			} else if (v == activity.layout.getBtnOnline() || v == activity.layout.getRowOnlineSelection()) {
				activity.selectOnlineGallery();
			} else if (v == activity.layout.getBtnMic() || v == activity.layout.getRowMicSelection()) {
				activity.launchRecorder();
			}
		}
	}
	
	/**
	 * Unchecks the other two radio buttons and then launches that radio's source.
	 */
	static class RadioButtonListener implements View.OnClickListener {
		
		final SettingsCustomizeActivityBase activity;
		
		RadioButtonListener(SettingsCustomizeActivityBase act) {
			activity = act;
		}
		
		@Override
		public void onClick(View v) {
			if (v == activity.layout.getRadioImage()) {
				activity.layout.getRadioOnline().setChecked(false);
				activity.layout.getRadioMic().setChecked(false);
				activity.selectImageSourceMP3Gallery();
			} else if (v == activity.layout.getRadioOnline()) {
				activity.layout.getRadioImage().setChecked(false);
				activity.layout.getRadioMic().setChecked(false);
				activity.selectOnlineGallery();
			} else if (v == activity.layout.getRadioMic()) {
				activity.layout.getRadioImage().setChecked(false);
				activity.layout.getRadioOnline().setChecked(false);
				activity.launchRecorder();
			}
		}
		
	}
	
	/**
	 * Static, so the camera output file chosen in onChooseImageSourceResult is shared by every
	 * instance of this class.
	 */
	protected static File takenPhoto;
	
	public enum SelectionType {
		COLOR, IMAGE, ONLINE, MIC
	}
	
	protected File _currentAudioFile;
	protected int _currentColor;
	protected Bitmap _currentBitmap;
	protected Bitmap _currentHoverBitmap;
	
	protected SettingsCustomizedMediaLayout layout;
	
	protected ImageView _imgBackground;
	protected View _imgBackgroundColor;
	protected int _logoWidth;
	protected int _logoHeight;
	/**
	 * Set in onCreate and decides which picker or gallery each source launches.
	 */
	private ResourceType _resourceType;
	
	private void attachButtonsListeners() {
		ButtonListener btnListener = new ButtonListener(this);
		layout.getBtnImageSourceMP3Gallery().setOnClickListener(btnListener);
		layout.getBtnOnline().setOnClickListener(btnListener);
		layout.getBtnMic().setOnClickListener(btnListener);
		
		layout.getRowImageSelection().setOnClickListener(btnListener);
		layout.getRowOnlineSelection().setOnClickListener(btnListener);
		layout.getRowMicSelection().setOnClickListener(btnListener);
	}
	
	/**
	 * Starts with the local source selected. Each radio button is set up only if the layout
	 * provides it.
	 */
	private void ensureRadioButtonsUI() {
		RadioButtonListener radioListener = new RadioButtonListener(this);
		if (layout.getRadioImage() != null) {
			layout.getRadioImage().setChecked(true);
			layout.getRadioImage().setOnClickListener(radioListener);
		}
		if (layout.getRadioOnline() != null) {
			layout.getRadioOnline().setChecked(false);
			layout.getRadioOnline().setOnClickListener(radioListener);
		}
		if (layout.getRadioMic() != null) {
			layout.getRadioMic().setChecked(false);
			layout.getRadioMic().setOnClickListener(radioListener);
		}
	}
	
	/**
	 * Passes tempSettingsBundle and the resource type to the recorder and sends an analytics event
	 * before starting request 127.
	 */
	final void launchRecorder() {
		setRadioSelection(SelectionType.MIC);
		Intent intent = new Intent(getBaseContext(), SettingsMicRecorderActivity.class);
		intent.putExtra("activityMapOfResults", tempSettingsBundle);
		intent.putExtra("resourceType", _resourceType);
		CommandBucket.getInstance().accept(
				new ChooseFromLocalResourceEvent(ChooseFromLocalResourceEvent.KIND_THREE, "", "", -1));
		startActivityForResult(intent, 127);
	}
	
	final void selectImageSourceMP3Gallery() {
		setRadioSelection(SelectionType.IMAGE);
		
		// For audio, the system chooser for mp3 content is used (request 120). For other types, an
		// in-app picker opens first (request 115), and its result is meant for
		// onChooseImageSourceResult.
		if (_resourceType == ResourceType.Audio) {
			Intent intent = new Intent();
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("audio/mp3");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(Intent.createChooser(intent, DependencyManager.get(ImageLoader.class).getString(
					"selectMp3File", "Select mp3 file")), 120);
			CommandBucket.getInstance().accept(
					new ChooseFromLocalResourceEvent(ChooseFromLocalResourceEvent.KIND_FOUR, "", "", -1));
		} else {
			Intent chooseImageSourceIntent = new Intent(getBaseContext(), SettingsImageSourcePickerActivity.class);
			chooseImageSourceIntent.putExtra("activityMapOfResults", tempSettingsBundle);
			startActivityForResult(chooseImageSourceIntent, 115);
		}
	}
	
	final void selectOnlineGallery() {
		setRadioSelection(SelectionType.ONLINE);
		Intent intent = new Intent(getBaseContext(), SettingsOnlineSourcePickerActivity.class);
		intent.putExtra("activityMapOfResults", tempSettingsBundle);
		intent.putExtra("resourceType", _resourceType);
		// The intent is built for SettingsOnlineSourcePickerActivity, and then its target is
		// swapped for the gallery that matches the resource type.
		if (_resourceType == ResourceType.Audio) {
			intent.setClass(getBaseContext(), SoundGalleryActivity.class);
		} else if (_resourceType == ResourceType.Image) {
			intent.setClass(getBaseContext(), BackgroundGalleryActivity.class);
		} else if (_resourceType == ResourceType.Logo) {
			intent.setClass(getBaseContext(), LogoGalleryActivity.class);
		}
		startActivityForResult(intent, 116);
	}
	
	/**
	 * Checks exactly the radio that matches selectionType and unchecks the other two.
	 */
	private void setRadioSelection(SelectionType selectionType) {
		layout.getRadioImage().setChecked(selectionType == SelectionType.IMAGE);
		layout.getRadioOnline().setChecked(selectionType == SelectionType.ONLINE);
		layout.getRadioMic().setChecked(selectionType == SelectionType.MIC);
	}
	
	protected void notifyUserThatActionFailed() {
		// Notify user that desired action has failed
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
		alertBuilder.setTitle(DependencyManager.get(ImageLoader.class).getString("Error", "Error"));
		alertBuilder.setMessage(DependencyManager.get(ImageLoader.class).getString("UnknownErrorOccurred",
				"Unknown error occurred"));
		alertBuilder.setPositiveButton(DependencyManager.get(ImageLoader.class).getString("ok", "Ok"), null);
		AlertDialog alertDialog = alertBuilder.create();
		alertDialog.show();
	}
	
	protected void onChooseImageSourceResult(Intent data) {
		// "gallery" opens the media store picker (118). "camera" opens image capture (119) and
		// asks it to write to takenPhoto when a path is available. Any other id starts nothing.
		String selectedId = data.getExtras().getString("selectedId");
		if (selectedId.equals("gallery")) {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, 118);
		} else if (selectedId.equals("camera")) {
			Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			takenPhoto = BitmapFileUtils.getUploadImagePath();
			if (takenPhoto != null) {
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(takenPhoto));
			}
			startActivityForResult(intent, 119);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		isSettingsCustomizeMediaActivity = true;
		// The type stays Image when the extra is missing or empty. ResourceType.valueOf throws
		// IllegalArgumentException for a name that is not a constant.
		_resourceType = ResourceType.Image;
		if (getIntent().getExtras() != null) {
			String resourceType = getIntent().getExtras().getString("resourceType");
			if (!StringUtils.isEmpty(resourceType)) {
				_resourceType = ResourceType.valueOf(resourceType);
			}
		}
		String screenSubTitle = (String) getIntent().getExtras().get("screenSubTitle");
		layout = new SettingsCustomizedMediaLayout(getBaseContext(), screenSubTitle);
		layout.createLayout();
		setContentView(layout.getRoot());
		
		_imgBackgroundColor = layout.getImgBackgroundColor();
		_imgBackground = layout.getImgBackground();
		// The logo preview box is square, with its width copied from the converted height.
		_logoHeight = Dimens.toVisibleHeightPx(122.0F);
		_logoWidth = _logoHeight;
		
		// The radio buttons get their initial checked state before any click listener can fire.
		ensureRadioButtonsUI();
		attachButtonsListeners();
		
		// The mic row and the play button are hidden for every resource type.
		layout.getRowMicSelection().setVisibility(View.GONE);
		layout.getBtnPlay().setVisibility(View.GONE);
		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		AldenorLog.logVerbose("in com.aldenor.lockScreen.activities.settings.SettingsCustomizeActivityBase.onStop");
	}
	
	protected void showCurrentBitmapAsBackground() {
		if (_currentBitmap != null) {
			_imgBackground.setImageBitmap(_currentBitmap);
			_imgBackground.setVisibility(View.VISIBLE);
			_imgBackgroundColor.setVisibility(View.GONE);
			
			// Maps the whole bitmap into the view's bounds, keeping its aspect ratio and centering
			// it. For example, a 1000x500 bitmap in a 500x500 view is scaled by 0.5 to 500x250 and
			// shifted down by 125 pixels. If the view has not been laid out yet, its size is 0 and
			// the image is scaled to nothing.
			android.graphics.Matrix m = _imgBackground.getImageMatrix();
			m.setRectToRect(new RectF(0, 0, _currentBitmap.getWidth(), _currentBitmap.getHeight()), new RectF(0, 0, _imgBackground.getWidth(),
					_imgBackground.getHeight()), Matrix.ScaleToFit.CENTER);
			_imgBackground.setImageMatrix(m);
		}
	}
	
}
