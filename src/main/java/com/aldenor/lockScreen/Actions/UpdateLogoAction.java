/*
 * Replaces the sliding tab's logo and hover image. Each has its own backup file, which is deleted
 * and then rewritten when a bitmap is present. Both bitmaps and the logo source are then set on
 * the theme's sliding tab, and a tracking event follows. A cached default bitmap stands in only
 * when no logo is given and the tab has none either.
 */
package com.aldenor.lockScreen.Actions;

import android.content.Context;
import android.graphics.Bitmap;

import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.lockScreen.configuration.ISlidingTab;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.models.imageSources.IImageSource;
import com.aldenor.utils.io.BitmapFileUtils;
import com.aldenor.utils.resources.ImageLoader;

public class UpdateLogoAction implements IAction {
    private Bitmap logoImage;
    private Bitmap hoverImage;
    private IImageSource logoSource;

    public UpdateLogoAction(Bitmap logoImage, Bitmap hoverImage, IImageSource logoSource) {
        this.logoImage = logoImage;
        this.hoverImage = hoverImage;
        this.logoSource = logoSource;
    }

    @Override
    public boolean canExecute(Object param) {
        return true;
    }

    @Override
    public void execute(Context context, Object param) {
        ILayoutConfiguration iLayoutConfiguration = DependencyManager.get(ILayoutConfiguration.class);
        ISlidingTab slidingTab = iLayoutConfiguration.Theme().SlidingTab();
        ImageLoader imageLoader = DependencyManager.get(ImageLoader.class);
        // If the logo is null but the tab already has one, no default is loaded, and null is
        // passed to the tab's logo setter below.
        if (logoImage == null && slidingTab.getLogoImage() == null) {
            logoImage = imageLoader.getCachedBitmap("app_ic_jog_dial_lock");
        }

        String backupLogoPath = BitmapFileUtils.getLogoBackupPath();
        backupLogoPath = "file:///" + backupLogoPath;
        // The delete comes before the null check, so it runs even when nothing new is saved.
        BitmapFileUtils.deleteFile(backupLogoPath);
        if (logoImage != null) {
            BitmapFileUtils.saveBitmap(logoImage, backupLogoPath);
        }

        String backupHoveredPath = BitmapFileUtils.getHoverBackupPath();
        backupHoveredPath = "file:///" + backupHoveredPath;
        BitmapFileUtils.deleteFile(backupHoveredPath);
        // The hover image gets no default: a null one skips the save and passes null to the tab's
        // hover setter.
        if (hoverImage != null) {
            BitmapFileUtils.saveBitmap(hoverImage, backupHoveredPath);
        }

        //Update ISlidingTab
        slidingTab.setLogoImage(logoImage);
        slidingTab.setLogoImageHoover(hoverImage);
        slidingTab.setLogoSource(logoSource);

        DependencyManager.get(TrackingCallback.class).onEvent("LOGO_ICON_MODIFIED");
    }
}
