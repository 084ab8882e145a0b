/*
 * Replaces the custom lock screen background. The backup image file is deleted. If a new bitmap is
 * given, it has its transparency removed and is saved at the same path. The theme's background is
 * then pointed at the new source and switched on, and a tracking event is sent last.
 */
package com.aldenor.lockScreen.Actions;

import android.content.Context;
import android.graphics.Bitmap;

import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.lockScreen.configuration.Background;
import com.aldenor.lockScreen.configuration.UserSettingsState;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.models.imageSources.IImageSource;
import com.aldenor.utils.ImageUtils;
import com.aldenor.utils.io.BitmapFileUtils;

public class UpdateCustomBackgroundAction implements IAction{

    private Bitmap backgroundImage;
    private IImageSource backgroundSource;

    public UpdateCustomBackgroundAction(Bitmap backgroundImage, IImageSource backgroundSource) {
        this.backgroundImage = backgroundImage;
        this.backgroundSource = backgroundSource;
    }

    @Override
    public boolean canExecute(Object param) {
        return true;
    }

    @Override
    public void execute(Context context, Object param) {
        ILayoutConfiguration iLayoutConfiguration = DependencyManager.get(ILayoutConfiguration.class);

        Background background = iLayoutConfiguration.Theme().Background();
        String backupPath = BitmapFileUtils.getImageBackupPath();
        backupPath = "file:///" + backupPath;
        // The delete runs before the null check, so it happens whether or not a new bitmap is
        // saved.
        BitmapFileUtils.deleteFile(backupPath);
        if (backgroundImage != null) {
            // The result replaces the field itself, so running the action again saves the already
            // processed bitmap.
            backgroundImage = ImageUtils.removeTransparency(backgroundImage);
            BitmapFileUtils.saveBitmap(backgroundImage, backupPath);
        }

        background.setBackgroundSource(backgroundSource);
        background.setBackgroundState(UserSettingsState.ON);

        DependencyManager.get(TrackingCallback.class).onEvent("BACKGROUND_MODIFIED");

    }
}
