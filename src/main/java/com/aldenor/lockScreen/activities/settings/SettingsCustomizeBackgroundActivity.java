/*
 * Picks the lock screen wallpaper from the gallery, the camera or an online gallery, after the
 * choice from the image source picker (request 115). Gallery and camera images go through a crop
 * activity sized to the screen plus a margin. The cropped file is loaded, rotated by its EXIF data
 * and recorded as a LocalGallerySource. Online images are downloaded on a background thread and
 * recorded as an OnlineGallerySource. The handlers and OK share _currentBitmap and
 * backgroundSource, and OK passes both to UpdateCustomBackgroundAction.
 */
package com.aldenor.lockScreen.activities.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;

import com.aldenor.AldenorLog;
import com.aldenor.analytics.EventFilter;
import com.aldenor.analytics.UploadEvent;
import com.aldenor.core.DependencyManager;
import com.aldenor.core.Inject;
import com.aldenor.lockScreen.Actions.UpdateCustomBackgroundAction;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.managers.LockScreenWallpaperManager;
import com.aldenor.lockScreen.models.imageSources.IImageSource;
import com.aldenor.lockScreen.models.imageSources.LocalGallerySource;
import com.aldenor.lockScreen.models.imageSources.OnlineGallerySource;
import com.aldenor.lockScreen.service.Constants;
import com.aldenor.thirdParty.android.crop.CropImage;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.DialogUtil;
import com.aldenor.utils.ImageDownloader;
import com.aldenor.utils.ImageUtils;
import com.aldenor.utils.io.BitmapFileUtils;
import com.aldenor.utils.resources.ImageLoader;

import java.io.File;

public class SettingsCustomizeBackgroundActivity extends SettingsCustomizeActivityBase {
    /**
     * Injected fields stay null until DependencyManager.inject(this) runs in onCreate, and
     * onActivityResult relies on resourceManager being set.
     */
    @Inject
    ILayoutConfiguration layoutConfiguration;
    @Inject
    LockScreenWallpaperManager lockScreenWallpaperManager;
    @Inject
    ImageLoader resourceManager;
    @Inject
    EventFilter eventsLogger;

    /**
     * Stays null until a new image is chosen, so pressing OK right away passes the current
     * wallpaper bitmap with a null source.
     */
    private IImageSource backgroundSource;

    /**
     * Asks for a crop that is the screen size plus a 20-unit margin on each axis, converted by
     * Dimens. For example, a 1080 px width plus a 60 px margin gives 1140. Setting aspectX/Y to
     * the same values as outputX/Y locks the crop to the output ratio. With return-data false, the
     * image is written to cropImageUri, and the result comes back as request 125.
     */
    private void launchCropWallpaperImage(Uri sourceUri) {
        cropImageUri = BitmapFileUtils.getTempImageUri(getApplicationContext());
        int width = Constants.getDeviceWidth() + Dimens.toWidthPx(20.0F);
        int height = Constants.getDeviceVisiableHeight() + Dimens.toVisibleHeightPx(20.0F);
        Intent intent = new Intent(getBaseContext(), CropImage.class);
        intent.setDataAndType(sourceUri, "image/*");
        intent.putExtra("crop", true);
        intent.putExtra("circleCrop", false);
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        startActivityForResult(intent, 125);
    }

    /**
     * Resolves the picked item to a file path before cropping. Any exception is logged and the
     * image is dropped without opening the crop.
     */
    private void onGalleryImageSourceResult(Intent data) {
        try {
            String filePath = BitmapFileUtils.getRealPathFromUri(this, data.getData());

            launchCropWallpaperImage(Uri.fromFile(new File(filePath)));
        } catch (Exception ex) {
            AldenorLog.logError(ex, "error while loading image from gallery probable out of memory");
        }
    }

    /**
     * Reads the crop from cropImageUri rather than from the result intent, because the crop writes
     * to EXTRA_OUTPUT. The temp image is cleared only after the bitmap has been loaded from it.
     */
    private void onImageCropResult(String processingMessage) {
        noChangesMade = false;
        showProgressDialog(true, processingMessage);

        String filePath = BitmapFileUtils.getRealPathFromUri(this, cropImageUri);
        _currentBitmap = ImageUtils.rotateByExif(BitmapFileUtils.loadBitmap(filePath), filePath);

        backgroundSource = new LocalGallerySource();
        BitmapFileUtils.clearTempImage(getApplicationContext());
        showCurrentBitmapAsBackground();
        hideProgressDialog();
    }

    private void onCameraImageSourceResult() {
        // Proceeds only when takenPhoto is non-null; otherwise the camera result is ignored.
        if (takenPhoto != null) {

            String filePath = takenPhoto.getPath();

            launchCropWallpaperImage(Uri.fromFile(new File(filePath)));
        }
    }

    private void onChooseOnlineResourceResult(Intent data, String processingMessage) {
        noChangesMade = false;

        final String selectedImageURI = data.getExtras().getString("selectedImageURI");

        showProgressDialog(true, processingMessage);

        // The image downloads off the UI thread, while the progress dialog shows.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Runs on the worker thread. The field is then read in onPostExecute on the UI
                // thread, after this method returns.
                _currentBitmap = ImageDownloader.downloadBitmap(selectedImageURI);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                backgroundSource = new OnlineGallerySource(selectedImageURI);

                showCurrentBitmapAsBackground();
                hideProgressDialog();
            }
        }.execute();
    }

    /**
     * Request codes: 115 is the source picker, 125 the crop, 116 the online gallery, 119 the
     * camera and 118 the gallery. Result code 1000 shows a failure notice, and other results are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        String processingMessage = resourceManager.getString("processing", "Processing");

        if (resultCode == RESULT_OK) {
            if (requestCode == 115) {
                onChooseImageSourceResult(intent);

            } else if (requestCode == 125) {
                onImageCropResult(processingMessage);

            } else if (requestCode == 116) {
                onChooseOnlineResourceResult(intent, processingMessage);

            } else if (requestCode == 119) {
                onCameraImageSourceResult();

            } else if (requestCode == 118) {
                onGalleryImageSourceResult(intent);
            }

        } else if (resultCode == 1000) {
            notifyUserThatActionFailed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the injected fields are used below.
        DependencyManager.inject(this);

        // Preselects the online radio when the saved background came from an online gallery.
        if (layoutConfiguration.Theme().Background().getBackgroundSource() instanceof OnlineGallerySource) {
            layout.getRadioImage().setChecked(false);
            layout.getRadioOnline().setChecked(true);
        }

        _currentBitmap = ImageUtils.drawableToBitmap(lockScreenWallpaperManager.getWallpaper());
        showCurrentBitmapAsBackground();
    }

    @Override
    protected void onOKButtonClick() {
        String validationMessage = resourceManager.getString("validationColorOrBitmapMandatory",
                "You should select color or bitmap");

        String errMsg = null;

        // Validation only checks that one of the radios is checked, not that a bitmap is set.
        if (!layout.getRadioOnline().isChecked() && !layout.getRadioImage().isChecked()) {
            errMsg = validationMessage;
        }

        if (errMsg != null) {
            DialogUtil.showValidationError(SettingsCustomizeBackgroundActivity.this, errMsg);
        } else {
            new UpdateCustomBackgroundAction(_currentBitmap, backgroundSource).execute(this, null);
            eventsLogger.accept(new UploadEvent(2));
            super.onOKButtonClick();
        }
    }
}
