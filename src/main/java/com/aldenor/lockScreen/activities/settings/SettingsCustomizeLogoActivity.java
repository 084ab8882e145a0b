/*
 * Picks the sliding tab logo from the gallery, the camera or an online gallery, after the choice
 * from the image source picker (request 115). Local images are cropped to a circle at the logo
 * size, loaded from the crop's temp file and rotated by EXIF. In that case the hover bitmap is
 * cleared and a LocalGallerySource is recorded. Online choices download both a main image and a
 * hover image and record an OnlineGallerySource. OK turns the custom logo state ON and passes both
 * bitmaps and the source to UpdateLogoAction.
 */
package com.aldenor.lockScreen.activities.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;

import com.aldenor.AldenorLog;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.UploadEvent;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.Actions.UpdateLogoAction;
import com.aldenor.lockScreen.configuration.IUserSettings;
import com.aldenor.lockScreen.configuration.UserSettingsState;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.models.imageSources.IImageSource;
import com.aldenor.lockScreen.models.imageSources.LocalGallerySource;
import com.aldenor.lockScreen.models.imageSources.OnlineGallerySource;
import com.aldenor.thirdParty.android.crop.CropImage;
import com.aldenor.utils.DialogUtil;
import com.aldenor.utils.ImageDownloader;
import com.aldenor.utils.ImageUtils;
import com.aldenor.utils.io.BitmapFileUtils;
import com.aldenor.utils.resources.ImageLoader;

import java.io.File;

public class SettingsCustomizeLogoActivity extends SettingsCustomizeActivityBase {
    /**
     * Stays null until a new logo is chosen, so OK right after opening passes the saved logo
     * bitmap with a null source.
     */
    private IImageSource logoSource;

    /**
     * Uses the same crop request code (125) as the background screen, but with a circular 1:1
     * crop. The output is sized by _logoWidth and _logoHeight.
     */
    private void launchCropLogoImage(Uri sourceUri) {
        cropImageUri = BitmapFileUtils.getTempImageUri(getApplicationContext());

        Intent intent = new Intent(getBaseContext(), CropImage.class);
        intent.setDataAndType(sourceUri, "image/*");
        intent.putExtra("crop", true);
        intent.putExtra("circleCrop", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", _logoWidth);
        intent.putExtra("outputY", _logoHeight);
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);

        startActivityForResult(intent, 125);
    }

    private void onGalleryImageSourceResult(Intent data) {
        try {
            // Resolves the picked item to a file path. Any exception is logged and the image is
            // dropped without cropping.
            String filePath = BitmapFileUtils.getRealPathFromUri(this, data.getData());

            launchCropLogoImage(Uri.fromFile(new File(filePath)));
        } catch (Exception ex) {
            AldenorLog.logError(ex, "error while loading image from gallery probable out of memory");
        }
    }

    private void onImageCropResult(Intent data, String processingMessage) {
        noChangesMade = false;
        showProgressDialog(true, processingMessage);

        // Loads from cropImageUri, where the crop wrote its output, and clears the temp image only
        // after loading.
        String filePath = BitmapFileUtils.getRealPathFromUri(this, cropImageUri);
        _currentBitmap = ImageUtils.rotateByExif(BitmapFileUtils.loadBitmap(filePath), filePath);
        // A local image carries no hover variant, so any hover bitmap from an earlier online pick
        // is dropped.
        _currentHoverBitmap = null;

        logoSource = new LocalGallerySource();

        BitmapFileUtils.clearTempImage(getApplicationContext());
        showCurrentBitmapAsBackground();
        hideProgressDialog();
    }

    private void onCameraImageSourceResult() {
        // Proceeds only when takenPhoto is non-null; otherwise the camera result is ignored.
        if (takenPhoto != null) {
            String filePath = takenPhoto.getPath();

            launchCropLogoImage(Uri.fromFile(new File(filePath)));
        }
    }

    private void onChooseOnlineResourceResult(Intent data, String processingMessage) {
        final String logoURL = data.getExtras().getString("selectedImageURI");
        final String logoHoverURL = data.getExtras().getString("selectedImageHoverURI");

        noChangesMade = false;
        showProgressDialog(true, processingMessage);
        // Both images download off the UI thread, while the progress dialog shows.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                _currentBitmap = ImageDownloader.downloadBitmap(logoURL);
                _currentHoverBitmap = ImageDownloader.downloadBitmap(logoHoverURL);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                logoSource = new OnlineGallerySource(logoURL);

                BitmapFileUtils.clearTempImage(getApplicationContext());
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

        String processingMessage = DependencyManager.get(ImageLoader.class).getString("processing", "Processing");

        if (resultCode == RESULT_OK) {
            if (requestCode == 115) {
                onChooseImageSourceResult(intent);

            } else if (requestCode == 125) {
                onImageCropResult(intent, processingMessage);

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
    protected void onCancelButtonClick() {
        // Removes the flag so a customLogoImage value set by an earlier OK does not survive a
        // cancel.
        tempSettingsBundle.remove("customLogoImage");
        super.onCancelButtonClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Preselects the online radio when the saved logo came from an online gallery, then shows
        // the saved logo image.
        if (DependencyManager.get(ILayoutConfiguration.class).Theme().SlidingTab().getMainSlidingTabIcon()
                .getLogoSource() instanceof OnlineGallerySource) {
            layout.getRadioImage().setChecked(false);
            layout.getRadioOnline().setChecked(true);
        }

        _currentBitmap = DependencyManager.get(ILayoutConfiguration.class).Theme().SlidingTab().getLogoImage();
        showCurrentBitmapAsBackground();
    }

    @Override
    protected void onOKButtonClick() {
        IUserSettings userSettings = DependencyManager.get(ILayoutConfiguration.class).getUserSettings();
        String validationMessage = DependencyManager.get(ImageLoader.class).getString("validationColorOrBitmapMandatory", "You should select color or bitmap");
        // Validation only checks that one of the radios is checked, not that a bitmap is set.
        if (!layout.getRadioOnline().isChecked() && !layout.getRadioImage().isChecked()) {
            DialogUtil.showValidationError(SettingsCustomizeLogoActivity.this, validationMessage);
        } else {
            userSettings.setCustomLogoImageState(UserSettingsState.ON);
            new UpdateLogoAction(_currentBitmap, _currentHoverBitmap, logoSource).execute(this, null);

            // Flags the change in tempSettingsBundle after the logo action runs and before the
            // base class handles OK.
            tempSettingsBundle.putBoolean("customLogoImage", true);
            CommandBucket.getInstance().accept(new UploadEvent(1));
            super.onOKButtonClick();
        }
    }
}
