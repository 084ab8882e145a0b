/*
 * Holds the lock screen's three sliding tab icons (main, left and right) and the unlock sound URL,
 * backed by a preferences property store. The constructor restores each icon from disk under the
 * icon class name plus "main", "left" or "right". Any icon that is missing falls back to a new
 * empty icon. Each setter writes its icon back under the same key, so the suffixes must match
 * between load and save. The logo and hover bitmaps live on the main icon. The unlock audio file
 * is looked up from the stored origin URL through the audio cache, and sound changes raise an
 * "unlockAudioFile" property change.
 */
package com.aldenor.lockScreen.configuration;

import android.content.Context;
import android.graphics.Bitmap;

import com.aldenor.AldenorLog;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.ErrorEvent;
import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.ContextProvider;
import com.aldenor.lockScreen.layouts.SlidingTabIcon;
import com.aldenor.lockScreen.models.imageSources.IImageSource;
import com.aldenor.notifications.ShortcutAction;
import com.aldenor.utils.AudioCache;
import com.aldenor.utils.ConfigurationEntry;
import com.aldenor.utils.PreferencesPropertyStore;
import com.aldenor.utils.io.BitmapFileUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/***
 Concrete implementation of a sliding tab configuration.
 */
public class SlidingTab extends PreferencesPropertyStore implements ISlidingTab {
    /**
     * Preference entry holding the unlock sound URL; getUnlockSoundOriginURL reads it and
     * setUnlockSoundOriginURL writes it.
     */
    public static final ConfigurationEntry UnlockSoundOriginUrlProperty =
            ConfigurationEntry.createWithoutDefault("UnlockSoundOriginUrl", String.class);
    /**
     * Same string as the entry's key, used as the JSON key for the sound entry in getJSONData.
     */
    private static final String UNLOCK_SOUND_ORIGIN_URL = "UnlockSoundOriginUrl";
    private static final String MAIN_SLIDING_TAB_ICON = "mainSlidingTabIcon";
    private static final String LEFT_SLIDING_TAB_ICON = "leftSlidingTabIcon";
    private static final String RIGHT_SLIDING_TAB_ICON = "rightSlidingTabIcon";
    /**
     * The main icon carries the logo and hover bitmaps, and the logo getters and setters below use
     * it directly, so they rely on the constructor having filled it.
     */
    private SlidingTabIcon mainSlidingTabIcon;
    public SlidingTabIcon rightSlidingTabIcon;
    public SlidingTabIcon leftSlidingTabIcon;

    public SlidingTab() {
        Context context;

        try {
            context = DependencyManager.get(ContextProvider.class).getContext();
            // This must run before the null check below: it loads the main icon and applies the
            // backup logo and hover bitmaps only when an icon was found.
            restoreMainSlidingTabFromDisk(context);
        if (mainSlidingTabIcon == null) {
            AldenorLog.logDebug(SlidingTab.class.getCanonicalName() + " empty main sliding tab icon");
            mainSlidingTabIcon = new SlidingTabIcon();
        }

        // The key is the icon class name plus "right", matching the key used by
        // saveRightSlidingTab; the left icon below follows the same pattern with "left".
        SlidingTabIcon rightSlidingTabIcon = (SlidingTabIcon) SlidingTabIcon.loadFromDisk(context, SlidingTabIcon.class.getClassLoader(), SlidingTabIcon.class.getName() + "right");
        if (rightSlidingTabIcon != null) {
            this.rightSlidingTabIcon = rightSlidingTabIcon;
        } else {
            AldenorLog.logDebug(SlidingTab.class.getCanonicalName() + " empty right sliding tab icon");
            this.rightSlidingTabIcon = new SlidingTabIcon();
        }

        SlidingTabIcon leftSlidingTabIcon = (SlidingTabIcon) SlidingTabIcon.loadFromDisk(context, SlidingTabIcon.class.getClassLoader(), SlidingTabIcon.class.getName() + "left");
        if (leftSlidingTabIcon != null) {
            this.leftSlidingTabIcon = leftSlidingTabIcon;
        } else {
            AldenorLog.logDebug(SlidingTab.class.getCanonicalName() + " empty left sliding tab icon");
            this.leftSlidingTabIcon = new SlidingTabIcon();
        }
        } catch (Exception e) {
            // A failure here, including one while getting the context, is only printed and
            // construction still completes.
            e.printStackTrace();
        }
    }


    private void restoreMainSlidingTabFromDisk(Context applicationContext) {
        mainSlidingTabIcon = (SlidingTabIcon) SlidingTabIcon.loadFromDisk(applicationContext, SlidingTabIcon.class.getClassLoader(), SlidingTabIcon.class.getName() + "main");
        // Backup images are applied only to an icon that came from disk; a fresh empty icon
        // created by the constructor never receives them.
        if (mainSlidingTabIcon != null) {
            String logoImage = BitmapFileUtils.getLogoBackupPath();
            if (BitmapFileUtils.fileExists(logoImage)){
                // setLogoImage saves the main icon again when the backup differs from the loaded
                // image, so a restore can rewrite the stored icon.
                this.setLogoImage(BitmapFileUtils.loadBitmap(logoImage));
            }
            String logoHover = BitmapFileUtils.getHoverBackupPath();
            if (BitmapFileUtils.fileExists(logoHover)){
                this.setLogoImageHoover(BitmapFileUtils.loadBitmap(logoHover));
            }

        }

    }

    /**
     * Write failures are printed and swallowed here and in the two save methods below, so the
     * in-memory icon and the stored one can differ afterwards.
     */
    private void saveLeftSlidingTab() {
        try {
            TabList.saveToDisk(leftSlidingTabIcon, DependencyManager.get(ContextProvider.class).getContext(), SlidingTabIcon.class.getName() + "left");
            AldenorLog.logDebug(SlidingTab.class.getCanonicalName() + " saved left sliding tab icon");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void saveMainSlidingTabIcon() {
        try {
            TabList.saveToDisk(mainSlidingTabIcon, DependencyManager.get(ContextProvider.class).getContext(), SlidingTabIcon.class.getName() + "main");
            AldenorLog.logDebug(SlidingTab.class.getCanonicalName() + " saved main sliding tab icon");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void saveRightSlidingTab() {
        try {
            TabList.saveToDisk(rightSlidingTabIcon, DependencyManager.get(ContextProvider.class).getContext(), SlidingTabIcon.class.getName() + "right");
            AldenorLog.logDebug(SlidingTab.class.getCanonicalName() + " saved right sliding tab icon");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void fireUnlockSoundChanged() {
        // The old value is passed as null; the new value is the file resolved from the origin URL
        // at the moment of the call.
        this.raisePropertyChanged("unlockAudioFile", null, getUnlockAudioFile());
    }

    @Override
    public JSONObject getJSONData() {
        JSONObject result = new JSONObject();

        try {
            UnlockSoundOriginUrlProperty.getJSONData().put("value", this.getUnlockSoundOriginURL());
            result.put(UNLOCK_SOUND_ORIGIN_URL, UnlockSoundOriginUrlProperty.getJSONData());
            result.put(MAIN_SLIDING_TAB_ICON, mainSlidingTabIcon.getJSONData());
            result.put(LEFT_SLIDING_TAB_ICON, leftSlidingTabIcon.getJSONData());
            result.put(RIGHT_SLIDING_TAB_ICON, rightSlidingTabIcon.getJSONData());
        } catch (JSONException e) {
            // A failed put stops the remaining keys, so a partially filled object is returned
            // rather than an error.
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Retrieves the visual icon associated with the left sliding tab.
     *
     * @return the visual icon associated with the left sliding tab
     */
    @Override
    public SlidingTabIcon getLeftSlidingTabIcon() {
        return leftSlidingTabIcon;
    }

    /**
     * @return the logoImage
     */
    @Override
    public Bitmap getLogoImage() {
        // Logo bitmaps are read from and written to the main icon, not kept on this object.
        return mainSlidingTabIcon.getImage();
    }

    @Override
    public Bitmap getLogoImageHoover() {
        return mainSlidingTabIcon.getHooverImage();
    }

    /**
     * Retrieves the visual icon associated with the main sliding tab.
     *
     * @return the visual icon associated with the main sliding tab
     */
    @Override
    public SlidingTabIcon getMainSlidingTabIcon() {
        return mainSlidingTabIcon;
    }

    /**
     * Retrieves the visual icon associated with the right sliding tab.
     *
     * @return the visual icon associated with the right sliding tab
     */
    @Override
    public SlidingTabIcon getRightSlidingTabIcon() {
        return rightSlidingTabIcon;
    }

    /**
     * @return the unlockSoundFile
     */
    @Override
    public File getUnlockAudioFile() {
        // The file is resolved from the stored origin URL on every call rather than kept in a
        // field.
        return AudioCache.getAudioFile(DependencyManager.get(ContextProvider.class).getContext(), getUnlockSoundOriginURL());
    }

    /**
     * @return the unlockSoundOriginURL
     */
    @Override
    public String getUnlockSoundOriginURL() {
        return (String) this.get(UnlockSoundOriginUrlProperty);
    }

    @Override
    public void setLeftSlidingTabIcon(SlidingTabIcon leftSlidingTabIcon) {
        this.leftSlidingTabIcon = leftSlidingTabIcon;
        saveLeftSlidingTab();
    }

    /**
     * @param logoImage the logoImage to set
     */
    @Override
    public void setLogoImage(Bitmap logoImage) {
        // A null bitmap, or one equal to the current image, changes nothing and skips the disk
        // write.
        if (logoImage != null && !logoImage.equals(mainSlidingTabIcon.getImage())) {
            mainSlidingTabIcon.setImage(logoImage);
            saveMainSlidingTabIcon();
        }

    }

    @Override
    public void setLogoImageHoover(Bitmap logoImage) {
        if (logoImage != null && !logoImage.equals(mainSlidingTabIcon.getHooverImage())) {
            mainSlidingTabIcon.setHooverImage(logoImage);
            saveMainSlidingTabIcon();
        }
    }

    @Override
    public void setLogoSource(IImageSource source) {
        // Unlike the image setters, this does not save the main icon to disk.
        mainSlidingTabIcon.setLogoSource(source);
    }

    @Override
    public void setMainSlidingTabIcon(SlidingTabIcon mainSlidingTabIcon) {
        // Replacing the icon saves it at once under the "main" key.
        this.mainSlidingTabIcon = mainSlidingTabIcon;
        saveMainSlidingTabIcon();
    }

    @Override
    public void setRightSlidingTabIcon(SlidingTabIcon rightSlidingTabIcon) {
        this.rightSlidingTabIcon = rightSlidingTabIcon;
        saveRightSlidingTab();
    }

    /**
     * @param unlockSoundFile the unlockSoundFile to set
     */
    @Override
    public void setUnlockAudioFile(File unlockSoundFile) {
        // The left tab is checked first, so when both side tabs have the UNLOCK behaviour only the
        // left one gets the file. When neither does, no icon changes, but the event below still
        // fires.
        if (leftSlidingTabIcon.getBehaviour() != null && leftSlidingTabIcon.getBehaviour() == ShortcutAction.UNLOCK) {
            leftSlidingTabIcon.setAudioFile(unlockSoundFile);

        } else if (rightSlidingTabIcon.getBehaviour() != null && rightSlidingTabIcon.getBehaviour() == ShortcutAction.UNLOCK) {
            rightSlidingTabIcon.setAudioFile(unlockSoundFile);
        }
        // Listeners are notified in every case, with null as the old value.
        raisePropertyChanged("unlockAudioFile", null, unlockSoundFile);
    }

    /**
     * @param unlockSoundOriginURL the unlockSoundOriginURL to set
     */
    @Override
    public void setUnlockSoundOriginURL(String unlockSoundOriginURL) {
        if (unlockSoundOriginURL == null) {
            // A null URL is reported as an error event, and the stored URL is left unchanged.
            CommandBucket.getInstance().accept(new ErrorEvent("trying to set null in audio unlock original url settings"));
        } else {
            this.set(UnlockSoundOriginUrlProperty, unlockSoundOriginURL);
        }
    }
}
