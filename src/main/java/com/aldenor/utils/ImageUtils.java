/*
 * Bitmap helpers for scaling, center cropping, circular cropping, EXIF-based rotation, flattening
 * transparency onto black and turning drawables into bitmaps. centerCropScale crops to the target
 * aspect, then hands off to fitOnCanvas, which falls back to scaleBitmap when sizes differ.
 * rotateByExif reads the orientation tag and converts it through Direction to degrees. Several
 * paths return their input unchanged, not a copy.
 */
package com.aldenor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;

import java.io.IOException;

public class ImageUtils {

	private static int directionToDegrees(Direction direction) {
		switch (direction) {
		case TO_RIGHT: return 0;
		case TO_BOTTOM: return 90;
		case TO_LEFT: return 180;
		case TO_TOP: return 270;
		}
		return 0;
	}

	/**
	 * Returns ORIENTATION_NORMAL when the file cannot be opened or has no orientation tag, which
	 * leads to no rotation.
	 */
	private static int readExifOrientation(String path) {
		ExifInterface exif;
		try {
			exif = new ExifInterface(path);
		} catch (IOException e) {
			return ExifInterface.ORIENTATION_NORMAL;
		}

		return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
	}

	/**
	 * Draws the original over a black fill, so fully transparent pixels become black and partly
	 * transparent ones are blended with black.
	 */
	public static Bitmap removeTransparency(Bitmap originalBitmap) {
		Bitmap newBitmap = Bitmap.createBitmap(originalBitmap.getWidth(),
				originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas c = new Canvas(newBitmap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		c.drawARGB(0, 0, 0, 0);
		c.drawColor(Color.BLACK);
		c.drawBitmap(originalBitmap, 0, 0, paint);

		return newBitmap;
	}

	public static Bitmap scale(Bitmap b, float width, float height) {
		return scaleBitmap(b, width, height, false);
	}

	/**
	 * Scales, then crops to a circle whose radius is inset by the pixel count
	 * Dimens.toWidthPx(9.0F) returns.
	 */
	public static Bitmap scaleWithRoundedCorners(Bitmap b, float width, float height, boolean ignoreAspectRatio) {
		return cropToCircle(scaleBitmap(b, width, height, ignoreAspectRatio), Dimens.toWidthPx(9.0F));
	}

	/**
	 * Paints an opaque circle, then draws the input with SRC_IN so only pixels inside the circle
	 * survive and the rest stay transparent. Null input gives null and zero-size input is returned
	 * as is.
	 */
	public static Bitmap cropToCircle(Bitmap input, int imageBorderMargin) {
		Bitmap output;
		if (input == null) {
			output=null;
		} else {
			int width = input.getWidth();
			int height = input.getHeight();
			if ((width<=0) || (height<=0)) {
				output=input;
			} else {
				output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(output);
				final Paint paint = new Paint();
				// The radius follows width only: a 200 by 300 input with margin 18 gives r = 100 -
				// 18 = 82 centered at (100, 150), so a taller input is clipped top and bottom.
				float r = (float)  (Math.floor((double) (width / 2))-imageBorderMargin);


				// Bitmap rectangle
				Rect rect = new Rect(0, 0, width, height);
				paint.setAntiAlias(true);

				canvas.drawARGB(0, 0, 0, 0);
				paint.setColor(0xff333333);

				canvas.drawCircle(width / 2, height / 2, r, paint);

				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

				canvas.drawBitmap(input, rect, rect, paint);
			}
		}

		return output;
	}

	/**
	 * A null bitmap is decoded from picturePath first, returning null if that fails; the EXIF tag
	 * is always read from picturePath.
	 */
	public static Bitmap rotateByExif(Bitmap bitmap, String picturePath) {
		Bitmap result;
		if (bitmap==null){
			bitmap = BitmapFactory.decodeFile(picturePath);
			if (bitmap==null) {
				return null;
			}
		  result=bitmap;
		} else
		   result=bitmap;

		int width = result.getWidth();
		int height = result.getHeight();
		Direction sensor = orientationToDirection(readExifOrientation(picturePath));
		Matrix matrix = new Matrix();
		matrix.postRotate(directionToDegrees(sensor));
		// A 90 or 270 degree rotation swaps the output size, so 400 by 300 becomes 300 by 400.
		Bitmap rotatedBitmap = Bitmap.createBitmap(result, 0, 0, width, height,
				matrix, true);
		return rotatedBitmap;
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable)drawable).getBitmap();
		} else {
			int width = drawable.getIntrinsicWidth();
			// Drawables with no intrinsic size report zero or less; clamping to 1 gives a 1 by 1
			// bitmap instead of a failing createBitmap.
			width = width > 0 ? width : 1;
			int height = drawable.getIntrinsicHeight();
			height = height > 0 ? height : 1;

			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
			return bitmap;
		}
	}

	public static Bitmap drawableToScaledBitmap(Drawable drawable,
			float nwidth, float nheight, boolean ignoreAspectRatio) {
		return scaleBitmap(drawableToBitmap(drawable), nwidth, nheight, ignoreAspectRatio);
	}

	/**
	 * Mirrored, transposed and undefined EXIF orientations fall to the default, meaning no
	 * rotation.
	 */
	private static Direction orientationToDirection(int exif) {
		Direction dir;
		switch (exif) {
		    case ExifInterface.ORIENTATION_NORMAL: dir = Direction.TO_RIGHT; break;
		    case ExifInterface.ORIENTATION_ROTATE_90: dir = Direction.TO_BOTTOM; break;
		    case ExifInterface.ORIENTATION_ROTATE_180: dir = Direction.TO_LEFT; break;
		    case ExifInterface.ORIENTATION_ROTATE_270: dir = Direction.TO_TOP; break;
		    default: dir = Direction.TO_RIGHT; break;
		}
		return dir;
	}

	/**
	 * With ignoreAspectRatio true the input keeps its aspect and fits inside nwidth by nheight;
	 * with false it is stretched to exactly that size. Non-positive targets return the input
	 * unchanged.
	 */
	public static Bitmap scaleBitmap(Bitmap input, float nwidth, float nheight, boolean ignoreAspectRatio) {
		Bitmap output;
		if (input == null) {
			output=null;
		}
		else {
			// -1 marks a missing dimension, filled from the input's aspect only when
			// ignoreAspectRatio is true: a 400 by 200 input with width 100 gets height 100 / 400 *
			// 200 = 50.
			if ((ignoreAspectRatio) && (nheight==-1))
				nheight= (float)((1.0F*nwidth/input.getWidth())*input.getHeight());
			if ((ignoreAspectRatio) && (nwidth==-1))
				nwidth= (float)((1.0F*nheight/input.getHeight())*input.getWidth());

			if ((nheight <= 0) || (nwidth <= 0)) {
				output=input;
			} else {

				float owidth = input.getWidth();
				float oheight = input.getHeight();
				if ((owidth <= 0) || (oheight <= 0)) {
					output=input;
				} else {
					if (ignoreAspectRatio) {
						float aspectRatio = owidth / oheight;
						float targetAspectRatio = nwidth / nheight;
						// For 400 by 200 into 100 by 100, aspect 2 exceeds 1, so height shrinks to
						// 50 and the result is 100 by 50.
						if (aspectRatio > targetAspectRatio) {
							nheight = nwidth / aspectRatio;
						} else {
							nwidth = nheight * aspectRatio;
						}
					}

					float scaleWidth = (float) nwidth / owidth;
					float scaleHeight = (float) nheight / oheight;
					Matrix matrix = new Matrix();
					matrix.postScale(scaleWidth, scaleHeight);

					Bitmap scaledBitmap = Bitmap.createBitmap(input, 0, 0,
							(int) owidth, (int) oheight, matrix, true);
					output=scaledBitmap;
				}
			}
		}
		return output;
	}

    /**
     * Crops the largest centered region with the target aspect, then resizes it through
     * fitOnCanvas; input already at the target size is returned as is.
     */
    public static Bitmap centerCropScale(Bitmap input, float nwidth, float nheight, boolean ignoreAspectRatio) {
        Bitmap output;
        if (input == null) {
            output=null;
        }
        else {

            if ((ignoreAspectRatio) && (nheight==-1))
                nheight= (float)((1.0F*nwidth/input.getWidth())*input.getHeight());
            if ((ignoreAspectRatio) && (nwidth==-1))
                nwidth= (float)((1.0F*nheight/input.getHeight())*input.getWidth());

            if ((nheight <= 0) || (nwidth <= 0)) {
                output=input;
            } else {

                if ((nwidth == 0) && (nheight == 0) ||
                         (input.getWidth() == nwidth) && (input.getHeight() == nheight)) {
                    output=input;
                } else {
                    float owidth = input.getWidth();
                    float oheight = input.getHeight();

                    float srx=owidth/nwidth;
                    float sry=oheight/nheight;

                    float factor;
                    // The smaller ratio keeps the crop inside the input: 400 by 200 into 100 by
                    // 100 gives ratios 4 and 2, factor 2, so a 200 by 200 crop at left 100, top 0.
                    if (srx<sry) factor=srx; else factor=sry;

                    float targetHeight=nheight*factor;
                    float targetWidth=nwidth*factor;

                    if (targetHeight>input.getHeight()) targetHeight=input.getHeight();
                    if (targetWidth>input.getWidth()) targetWidth=input.getWidth();

                    int targetLeft=(int)((owidth-targetWidth)/2.0F);
                    int targetTop=(int)((oheight-targetHeight)/2.0F);
                    //crop center
                    output=Bitmap.createBitmap(input, (targetLeft<0)?0:targetLeft, (targetTop<0)?0:targetTop, (int) targetWidth, (int) targetHeight);
                    //rescale back
                    output=fitOnCanvas(output, nwidth, nheight, ignoreAspectRatio);
                }
            }
        }
        return output;
    }

	/**
	 * Input already at the target size is redrawn at offset zero onto a new transparent ARGB_8888
	 * bitmap; any other size goes to scaleBitmap.
	 */
	static Bitmap fitOnCanvas(Bitmap input, float nwidth, float nheight, boolean ignoreAspectRatio) {
		Bitmap output;
		if (input == null) {
			output=null;
		} else {
			int owidth=input.getWidth();
			int oheight=input.getHeight();
			if ((owidth==nwidth) && (oheight==nheight)) {
				output = Bitmap.createBitmap((int) nwidth, (int) nheight, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(output);
				final Paint paint = new Paint();
				paint.setAntiAlias(true);
				canvas.drawARGB(0, 0, 0, 0);
                canvas.drawColor(Color.TRANSPARENT);
				canvas.drawBitmap(input, Math.abs((owidth-nwidth)/2.0F), Math.abs((oheight-nheight)/2.0F), paint);
			} else {
				output=scaleBitmap(input, nwidth, nheight, ignoreAspectRatio);
			}
		}

		return output;
	}

}
