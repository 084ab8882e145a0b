/*
 * Downloads a resource archive to <files>/mydir/repository.zip, passing a ZipExtractor as the
 * third parameter so the archive can be unpacked into <files>/mydir/zip/.
 */
package com.aldenor.utils.resources2;

import com.aldenor.lockScreen.configuration.LockScreenApp;
import com.aldenor.utils.resources.Refreshable;

public class RepositoryDownloader {

    public void downloadRepository(String resources) {
        String zipPath = LockScreenApp.getInstance().getApplicationContext().getFilesDir() + "/" + "mydir/repository" + ".zip";
        String targetDir = LockScreenApp.getInstance().getApplicationContext().getFilesDir() + "/" + "mydir" + "/zip/";
        Refreshable refreshable = new ZipExtractor(zipPath, targetDir);
        FileDownloader zipDownloader = new FileDownloader();
        zipDownloader.download(new Object[] {resources, zipPath, refreshable});
    }
}
