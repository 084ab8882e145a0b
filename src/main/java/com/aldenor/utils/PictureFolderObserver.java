/*
 * Publishes the full path of each file created in the device's camera folder to
 * java.util.Observable observers, through a PictureFileObserver started in the constructor. Setup
 * failures are only logged, leaving nothing watched.
 */
package com.aldenor.utils;

import android.content.Context;
import android.os.Environment;
import android.os.FileObserver;

import com.aldenor.AldenorLog;

import java.io.File;
import java.util.Observable;

public class PictureFolderObserver extends Observable {

    String folderPath;
    /**
     * Kept in a field because a FileObserver that is garbage collected stops delivering events.
     */
    private FileObserver observer;

    public PictureFolderObserver(Context context) {

        try {
            this.folderPath = getPictureFolder().getAbsolutePath();
            this.observer = new PictureFileObserver(this, this.folderPath);
            this.observer.startWatching();
        } catch (Exception e) {
            AldenorLog.logWarning("Error while monitoring the picture folder");
        }
    }

    // Makes setChanged reachable from PictureFileObserver within this package
    @Override
    protected synchronized void setChanged() {
        // notifyObservers does nothing unless this flag is set, and clears it afterwards, so every
        // creation event sets it again.
        super.setChanged();
    }

    /**
     * Tries DCIM/100MEDIA, then Camera, then 100ANDRO, creating the last if none exist; without
     * DCIM it creates DCIM/Camera.
     */
    private File getPictureFolder() {
        File dcimDir=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File results;
        if (dcimDir.exists()) {
             results = new File(dcimDir, "100MEDIA/");
             if (!results.exists()) {
                 results = new File(dcimDir, "Camera/");
                 if (!results.exists()) {
                     results = new File(dcimDir, "100ANDRO/");
                     if (!results.exists()) {
                         results.mkdirs();
                     }
                 }
             }
        } else {
            results = new File(dcimDir, "Camera/");
            results.mkdirs();
        }
        return results;
    }
}
