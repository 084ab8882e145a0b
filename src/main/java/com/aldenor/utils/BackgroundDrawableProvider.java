package com.aldenor.utils;

import android.app.WallpaperManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.Background;
import com.aldenor.lockScreen.configuration.UserSettingsState;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.service.Constants;
import com.aldenor.utils.io.BitmapFileUtils;

public class BackgroundDrawableProvider {

	private Drawable getBackgroundDrawable()
	{
		ILayoutConfiguration config = DependencyManager.get(ILayoutConfiguration.class);
		Background bg = config.Theme().Background();
		Drawable drawable;
		String filePath = BitmapFileUtils.getImageBackupPath();
		if (BitmapFileUtils.fileExists(filePath))
		{
			Bitmap bmp = BitmapFileUtils.loadBitmap(filePath);
			drawable = toDrawable(bmp);
		}
		else
		{
			// No stored background image, fall back to the system wallpaper
			bg.setBackgroundState(UserSettingsState.OFF);
			drawable = getWallpaperDrawable();
		}
		return drawable;
	}

	private Drawable getWallpaperDrawable()
	{
		WallpaperManager wallpaperManager = WallpaperManager.getInstance(ContextManager.getInstance().getContext());
		return wallpaperManager.getFastDrawable();
	}

	private boolean hasLayoutConfiguration()
	{
		return DependencyManager.get(ILayoutConfiguration.class) != null;
	}

	private boolean isBackgroundEnabled()
	{
		ILayoutConfiguration config = DependencyManager.get(ILayoutConfiguration.class);
		return config.Theme().Background().getBackgroundState() != UserSettingsState.OFF;
	}

	public Drawable getDrawable()
	{
		return hasLayoutConfiguration() && isBackgroundEnabled() ? getBackgroundDrawable() : getWallpaperDrawable();
	}

	public Drawable toDrawable(Bitmap bitmap) {
		Resources resources = ContextManager.getInstance().getContext().getResources();
		bitmap = ImageUtils.centerCropScale(bitmap,Constants.getDeviceWidth(),Constants.getDeviceVisiableHeight(),true);
		return new BitmapDrawable(resources, bitmap);
	}
}
