/*
 * Forwards each file-creation event in its watched folder to the owning PictureFolderObserver,
 * notifying its observers with the folder path joined to the new name.
 */
package com.aldenor.utils;

import android.os.FileObserver;

class PictureFileObserver extends FileObserver {
    final PictureFolderObserver owner;

    PictureFileObserver(PictureFolderObserver owner, String path){
        super(path);
        this.owner = owner;
    }

    @Override
    public void onEvent(int event, String path) {
        if (event == FileObserver.CREATE) {
            owner.setChanged();
            owner.notifyObservers(owner.folderPath+"/"+path);
        }
    }
}
