package com.aldenor.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

import com.aldenor.StreamUtils;
import com.aldenor.StringUtils;
import com.aldenor.AldenorLog;
import com.aldenor.core.DependencyManager;
import com.jakewharton.disklrucache.DiskLruCache;
import com.aldenor.utils.resources.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.io.OutputStream;

public class ImageCache {
	static LruCache memoryCache;
	static DiskLruCache diskCache;


	public ImageCache(Context context) throws PackageManager.NameNotFoundException, IOException {
		if (memoryCache == null)
			memoryCache = new BitmapLruCache(this,5 * 1024 * 1024);

		if (diskCache == null) {
			File diskCacheDir = getCacheFile(context, "base64Images");
			int appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			diskCache = DiskLruCache.open(diskCacheDir, appVersion, 1, 20 * 1024 * 1024);
		}
	}

	static public File getCacheFile(Context context, String uniqueName) {
		final String cachePath = context.getCacheDir().getPath();
		return new File(cachePath + File.separator + uniqueName);
	}

	public synchronized Bitmap getBitmap(Object propertyValue) {
		Bitmap result = null;
		ImageLoader imageLoader = DependencyManager.get(ImageLoader.class);
		result = loadBitmap(imageLoader.getFilePath((String) propertyValue));
		return result;
	}

	/**
	 * DiskLruCache takes only keys of [a-z0-9_-]{1,64}, while resource names keep their case and
	 * dots ("SearchBox", "x.9"): the disk entry is named by the MD5 of the name.
	 */
	private static String diskKey(String key) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public Bitmap readDiskBitmap(String key) throws IOException {
		key = key.replace(" ","");
		Bitmap result = null;
		DiskLruCache.Snapshot snapshot = diskCache.get(diskKey(key));
		if (snapshot != null){
			InputStream input = snapshot.getInputStream(0);
			if (input != null)
			{
				byte[] rawResult = StreamUtils.readAllBytes(input);
				if (rawResult != null){
					result = BitmapFactory.decodeByteArray(rawResult, 0, rawResult.length);
				}
			}
		}
		return result;
	}

	public synchronized void writeToDisk(String key, Bitmap value) {
		if (!StringUtils.isEmpty(key) && value != null)
			try {
				key = key.replace(" ","");
				DiskLruCache.Editor editor = diskCache.edit(diskKey(key));
				if (editor != null) {
					OutputStream output = editor.newOutputStream(0);
					try {
						ByteArrayOutputStream temp = new ByteArrayOutputStream();
						value.compress(Bitmap.CompressFormat.PNG, 100, temp);
						output.write(temp.toByteArray());
					} finally {
						output.close();
					}
					editor.commit();
				} else {
					AldenorLog.logWarning("AldenorImageCache - failed writing to cache due to concurrent issues");
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		else
			AldenorLog.logWarning("AldenorImageCache - someone tried to put null in the disk cache");

	}

	public void putBitmap(String key, Bitmap value, Boolean queryReplaced) {
		if (!StringUtils.isEmpty(key) && value != null){
			key = key.replace(" ","");

			if(queryReplaced){
				ImageLoader imageLoader = DependencyManager.get(ImageLoader.class);
				key = imageLoader.getFilePath(key);
			}

			try {
				memoryCache.put(key, value);
				writeToDisk(key, value);
			} catch(Exception e) {
				AldenorLog.logError(e, "caching image exception");
			}
		}
		else
			AldenorLog.logWarning("AldenorImageCache - someone tried to put null in the cache");
	}

	protected Bitmap getFromMemory(String key) {
		Bitmap diskRead = (Bitmap) memoryCache.get(key);
		return diskRead;
	}

	public synchronized void removeBitmap(Object key) {
		memoryCache.remove(key);
		String strippedKey = ((String)key).replace(" ","");
		memoryCache.remove(strippedKey);
		try {
			diskCache.remove(diskKey(strippedKey));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public synchronized Bitmap loadBitmap(String key) {
		Bitmap result = null;
		result = getFromMemory(key);
		// Fall back to the disk cache and keep the result in memory
		if (result == null){
			try {
				result = readDiskBitmap(key);
				if (result!= null)
					memoryCache.put(key, result);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
