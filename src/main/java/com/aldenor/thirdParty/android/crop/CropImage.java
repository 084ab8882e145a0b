package com.aldenor.thirdParty.android.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.aldenor.AldenorLog;
import com.aldenor.utils.ImageUtils;
import com.aldenor.utils.io.BitmapFileUtils;

/**
 * Crops the image of the intent's data (a file Uri) without any UI: the largest centred region
 * with the aspect of outputX x outputY, scaled to that size, masked to a circle when circleCrop,
 * and saved as PNG to the MediaStore.EXTRA_OUTPUT file Uri. Without outputX/outputY the region has
 * the aspect of aspectX x aspectY and keeps its own size.
 * The result is RESULT_OK, or RESULT_FAILED when the image cannot be read or saved.
 */
public class CropImage extends Activity {

	/**
	 * The failure code the settings screens answer with notifyUserThatActionFailed.
	 */
	public static final int RESULT_FAILED = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		Uri output = extras == null ? null : (Uri) extras.getParcelable(MediaStore.EXTRA_OUTPUT);

		Bitmap cropped = output == null ? null : crop(intent.getData(), extras);
		if (cropped != null && BitmapFileUtils.saveBitmap(cropped, output) != null) {
			setResult(RESULT_OK);
		} else {
			AldenorLog.logWarning("CropImage - could not crop %s to %s", intent.getData(), output);
			setResult(RESULT_FAILED);
		}
		finish();
	}

	private Bitmap crop(Uri source, Bundle extras) {
		if (source == null)
			return null;
		Bitmap image = BitmapFileUtils.loadBitmap(source);
		if (image == null)
			return null;
		// Upright first, so the crop is taken from the picture as it is seen.
		image = ImageUtils.rotateByExif(image, source.getPath());

		int outputX = extras.getInt("outputX");
		int outputY = extras.getInt("outputY");
		if (outputX <= 0 || outputY <= 0) {
			int aspectX = extras.getInt("aspectX");
			int aspectY = extras.getInt("aspectY");
			if (aspectX <= 0 || aspectY <= 0) {
				aspectX = image.getWidth();
				aspectY = image.getHeight();
			}
			float factor = Math.min((float) image.getWidth() / aspectX, (float) image.getHeight() / aspectY);
			outputX = (int) (aspectX * factor);
			outputY = (int) (aspectY * factor);
		}

		Bitmap result = ImageUtils.centerCropScale(image, outputX, outputY, false);
		if (extras.getBoolean("circleCrop"))
			result = ImageUtils.cropToCircle(result, 0);
		return result;
	}
}
