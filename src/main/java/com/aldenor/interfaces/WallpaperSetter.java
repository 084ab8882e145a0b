package com.aldenor.interfaces;

import android.graphics.drawable.Drawable;

public interface WallpaperSetter {

	void setWallpaper(Drawable wallpaper);
}
