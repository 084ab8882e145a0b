/*
 * Static helpers for bitmap, audio and backup files. They load bitmaps from files, paths or URIs
 * at a reduced sample size, save bitmaps as PNG, and build paths in the app-private cache and
 * backup directories and in a folder on external storage. They also resolve media URIs to file
 * paths. Paths are strings built by concatenation, so the directory helpers end with a separator
 * that callers append a name to. closeQuietly closes every stream and prints close errors instead
 * of throwing them.
 */
package com.aldenor.utils.io;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.aldenor.AldenorLog;
import com.aldenor.StringUtils;
import com.aldenor.utils.ContextManager;
import com.aldenor.utils.Dimens;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;

/**
 * Utility class for loading bitmaps from files
 *
 */
public class BitmapFileUtils {

    static private final String LOCKSCREEN_DIR_NAME = "lockscreen";
	static private final String AUDIO_FILE_NAME = "audio.3gp";
	static private final String TEMP_IMG_FILE_NAME = "temp.jpg";
	static private final String UPLOAD_IMAGE_NAME = "uploadFile.jpg";
	
	/**
	 * Ignores null and prints close errors instead of throwing, so it fits in finally blocks; the
	 * OutputStream overload below behaves the same.
	 */
	private static void closeQuietly(InputStream is) {
        if (is != null) {
      	  try{
      		  is.close();
      	  }
      	  catch(IOException e){
      		  e.printStackTrace();
      	  }
        }
    }

    private static void closeQuietly(OutputStream os) {
        if (os != null) {
      	  try{
      		os.close();
      	  }
      	  catch(IOException e){
      		  e.printStackTrace();
      	  }
        }
    }
    
    private static String getCacheDir(Context context){
    	// MODE_WORLD_WRITEABLE throws from API 24 on; the crop screen that writes here is the app's own.
    	File dir = context.getDir("cache_dir", Context.MODE_PRIVATE);
    	if(dir == null){
    		return null;
    	}
    	return dir.getAbsolutePath();
    }
    
    /**
     * Appends a separator to the cache directory, or returns null when getDir yields none;
     * getCacheDir runs twice per call.
     */
    private static String getCacheDirPath(Context context){
    	return getCacheDir(context) == null ? null : getCacheDir(context)+File.separator;
    }
    
	public static String getTempImagePath(Context context) {
		return getCacheDirPath(context) + TEMP_IMG_FILE_NAME;
	}
	
	private static String getAudioFilePath(Context context) {
		return getCacheDirPath(context) + AUDIO_FILE_NAME;
	}

	public static String getFileName(File file){
		return getFileName(file.getPath());
	}
	/**
	 * Returns the text after the last separator, or an empty string for empty input. Names
	 * starting with httpwww. keep only their last two dot-separated parts:
	 * httpwww.site.com.img.png gives img.png, and a name with two parts or fewer stays whole.
	 */
	public static String getFileName(String filePath){
		String fileName= "";
		if(!StringUtils.isEmpty(filePath)){
			fileName = filePath.substring(filePath.lastIndexOf(File.separator)+1, filePath.length());
			if(fileName.startsWith("httpwww.") || fileName.startsWith("/httpwww.")){
				String[] parts = fileName.split("\\.");
				if(parts.length>2){
					fileName = parts[parts.length - 2] +"." +parts[parts.length - 1];
				}
			}
		}
		return fileName;
	}

	/**
	 * Load bitmap from file
	 * 
	 * @param file
	 *            the file to load the bitmap from
	 * @return the bitmap from file, or null if not found or error
	 */
	public static Bitmap loadBitmap(File file) {
		FileInputStream is = null;

		Bitmap bitmap = null;
		try {
			// The first pass decodes bounds only, filling outWidth and outHeight without
			// allocating pixels. It consumes the stream, so the stream is closed and reopened.
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			is = new FileInputStream(file);
			BitmapFactory.decodeStream(is, null, opts);
			closeQuietly(is);
			int width = opts.outWidth;
			int height = opts.outHeight;

			// Fresh options turn inJustDecodeBounds off for the real decode; RGB_565 uses two
			// bytes per pixel.
			opts = new BitmapFactory.Options();
			opts.inSampleSize = Dimens.toScaleRatio(height, width);
			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			is = new FileInputStream(file);
			bitmap = BitmapFactory.decodeStream(is, null, opts);
		} catch (Exception exception) {
			// A missing or undecodable file lands here; it is logged and null is returned.
			AldenorLog.logError(exception, "FileUtils.decodeBitmapFile");
		} finally {
			closeQuietly(is);
		}
		return bitmap;
	}

    public static Bitmap loadBitmap(String aPath) {
        Bitmap bitmap = null;
        // An empty path returns null without touching the file system.
        if (!StringUtils.isEmpty(aPath)){
            File file = new File(aPath);
            bitmap = loadBitmap(file);
        }
        return bitmap;
    }

    public static Bitmap loadBitmap(Uri aUri) {
        Bitmap bitmap = null;
        if (aUri != null){
            // Only the URI path is used, so a URI whose path is not a readable file, such as a
            // content URI, yields null through the catch in loadBitmap(File).
            File file = new File(aUri.getPath());
            bitmap = loadBitmap(file);
        }
        return bitmap;
    }

	/** Deletes temporary image from disk **/
	public static void clearTempImage(Context context) {
		deleteFile(getTempImagePath(context));
	}

    /**
     * Copies the file at the URI path over the audio backup; an IOException is printed and
     * swallowed, so callers can't tell whether the backup succeeded.
     */
    public static void backupAudio(Uri returnUri) {
        String backupAudioF = getAudioBackupPath();
        if (backupAudioF != null) {
            try {
                FileCopier copier = new FileCopier(returnUri.getPath(), backupAudioF);
                copier.copy();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

	public static Uri getTempImageUri(Context context) {
		return Uri.fromFile(new File(getTempImagePath(context)));
	}

	public static Uri getAudioUri(Context context) {
		return Uri.fromFile(new File(getAudioFilePath(context)));
	}

	/** Delete a file if it exists. */
	public static void deleteFile(String file) {
		File f = new File(file);
		if (f.exists()) {
			f.delete();
		}
	}

	public static File getUploadImagePath() {
		File imageFile = null;
		// Returns null when external storage is not mounted. Otherwise it creates the lockscreen
		// folder if needed and returns the upload file, which need not exist yet, as the logged
		// isFile shows.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

			File filePark = new File(Environment.getExternalStorageDirectory()
					+ File.separator + "lockscreen");

			if (!filePark.exists()) {
				filePark.mkdirs();
			}
			imageFile = new File(filePark, UPLOAD_IMAGE_NAME);

			AldenorLog.logInfo("upload file:", imageFile.isFile());

		}

		return imageFile;
	}

	public static String getRealPathFromUri(Activity activity, Uri uri) {
		String imagePath = "";
		Uri selectedImage = uri;
		// A null URI returns an empty string, while an unresolvable one returns null.
		if (selectedImage != null) {
			imagePath = selectedImage.getPath();
			// A path that names an existing file is returned as it is; otherwise the MediaStore
			// DATA column is queried through the activity, which manages the cursor.
			if ((imagePath == null) || (!new File(imagePath).exists())) {
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				imagePath = null;
				// Get the cursor
				try {
					Cursor cursor = activity
							.managedQuery(selectedImage, filePathColumn, null,
									null, null);
					// Move to first row
					int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
					// The result of moveToFirst is unchecked, so an empty cursor makes getString
					// throw. That case, like a null cursor or a missing column, ends in the catch
					// with null.
					cursor.moveToFirst();
					imagePath = cursor.getString(columnIndex);
				} catch (Exception ex) {
					imagePath = null;
				}

			}
		}
		return imagePath;
	}


	public static String saveBitmap(Bitmap bitmap, String filePath) {
		FileOutputStream fos =null;
		String path = null;

		try {
			// filePath must be an absolute file URI string; otherwise File(URI) throws
			// IllegalArgumentException and the catch returns null.
			URI fileUri = new URI(filePath); 
			File file = new File(fileUri);
			// The old file is deleted first, so a later failure leaves no previous image behind.
			file.delete();
			file.createNewFile();
			fos = new FileOutputStream(file);
			// PNG is lossless, so the quality 80 has no effect; the return value of compress is
			// ignored and the path is returned regardless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
			path = file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			closeQuietly(fos);
		}
		return path;
	}


	public static String saveBitmap(Bitmap bitmap, Uri fileUri) {
		// Passes the URI's string form, so a file URI works, while a bare path without a scheme
		// makes saveBitmap(String) return null.
		String filePath = fileUri.toString();
		return saveBitmap(bitmap, filePath);
	}    

    /**
     * Sanitize file name, removing anything that may be dangerous
     * @param filename Input file name
     * @return Sanitized file name
     */
    public static String sanitizeFileName(String filename) {
        // Null passes through unchanged. Example: ../a b.png becomes ..ab.png, because separators
        // and spaces go while dots stay.
        if (filename != null) {
            // Keep only letters, digits, underscore and dot.
            filename = filename.replaceAll("[^a-zA-Z0-9_.]", "");
        }
        return filename;
    }

    public static boolean fileExists(String path){
        File file = new File(path);
        return file.exists();
    }

    public static String getLogoBackupPath(){
        Context context = ContextManager.getInstance().getContext().getApplicationContext();
        return getBackupDir() + "bkp_logo.png";
    }

    public static String getImageBackupPath(){
        Context context = ContextManager.getInstance().getContext().getApplicationContext();
        return getBackupDir() + "bkp_img.png";
    }

    public static String getAudioBackupPath(){
        Context context = ContextManager.getInstance().getContext().getApplicationContext();
        return getBackupDir() + "bkp_audio.mp3";
    }

    public static String getBackupDir(){
        Context context = ContextManager.getInstance().getContext().getApplicationContext();
        // getDir returns the app-private directory and creates it if needed, with mkdirs as a
        // further guard; the trailing separator lets the backup path getters append fixed names.
        File filesDir = context.getDir(LOCKSCREEN_DIR_NAME, Context.MODE_PRIVATE);
        String path = null;
        if (filesDir == null){
            path = null;
        } else {
            filesDir.mkdirs();
            path = filesDir.getAbsolutePath() + File.separator;
        }
        return path;
    }

    public static String getHoverBackupPath() {
        Context context = ContextManager.getInstance().getContext().getApplicationContext();
        return getBackupDir() + "bkp_hover.png";
    }
}
