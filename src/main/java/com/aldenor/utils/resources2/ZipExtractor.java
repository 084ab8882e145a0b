/*
 * Refresh callback that unzips a downloaded archive into a target directory, walks that directory
 * recursively, and writes each PNG into the shared ImageCache under its file name without
 * extension. After the walk it records the current zipped-resources ident from the layout
 * configuration in preferences, so the order is unzip, import images, then mark the ident.
 */
package com.aldenor.utils.resources2;

import android.graphics.Bitmap;

import com.aldenor.AldenorLog;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.interfaces.ContextProvider;
import com.aldenor.utils.BitmapUtil;
import com.aldenor.utils.ImageCache;
import com.aldenor.utils.LockScreenPreferences;
import com.aldenor.utils.resources.Refreshable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ZipExtractor implements Refreshable {

    String zipPath;
    String targetDir;

    public ZipExtractor(String zipPath, String targetDir) {
        this.zipPath = zipPath;
        this.targetDir = targetDir;
    }

    private void extractDirectory(String targetdir) {
        File zipDir = new File(targetdir);
        for (File f : zipDir.listFiles()) {
            if (f.isDirectory()) {
                // Subdirectory paths are built with a trailing slash, so targetdir must end in
                // one, as the path from RepositoryDownloader does.
                extractDirectory(targetdir + f.getName() + "/");
            } else if (f.isFile() && getFileExtension(f.getName()).compareToIgnoreCase("png") == 0) {
                // Cache keys drop the directory, so PNGs with the same name in different
                // subdirectories share a key.
                final String filename = removeExtension(f.getName());
                byte[] imgbyte = null;
                try {
                    imgbyte = readFileBytes(f);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                try {
                    Bitmap b = BitmapUtil.decodeScaled(imgbyte);
                    ImageCache imageCache = ImageLoader.getCache();
                    imageCache.writeToDisk(filename, b);
                } catch (OutOfMemoryError e) {
                    AldenorLog.logWarning("zip - got an out of memory error while opening image - " + filename);
                }
            }
        }
    }
    
    private void unzipArchive(String zipPath, String targetDir) {
        com.aldenor.utils.ZipExtractor zip = new com.aldenor.utils.ZipExtractor(zipPath, targetDir);
        zip.unzip();
    }

    private byte[] readFileBytes(File file) throws IOException {
        InputStream is = null; 
        try { 
            is = new FileInputStream(file);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }

        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        // The buffer is sized to the whole file, so a read can take it in one pass.
        int bufferSize = (int)(file.length());
        byte[] buffer = new byte[bufferSize];

        int len = 0; 
        try {
            while ((len = is.read(buffer)) != -1){
                byteBuffer.write(buffer, 0, len);
            }
        } finally {
            if (is != null) {
                is.close();
            }
        }

        return byteBuffer.toByteArray();
    } 

    private String getFileExtension(String fileName) {
        // Takes the text after the last dot, e.g. icon.large.PNG gives PNG, which matches png
        // ignoring case.
        return fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
    }

    private String removeExtension(String fileName) {
        int extIndex = fileName.lastIndexOf(".");
        // For icon.large.PNG this gives icon.large, the cache key.
        return fileName.substring(0, extIndex);
    }

	@Override
	public void refresh() {
		unzipArchive(zipPath, targetDir);
		extractDirectory(targetDir);
        ContextProvider contextProvider = DependencyManager.get(ContextProvider.class);
        ILayoutConfiguration layoutConfig = DependencyManager.get(ILayoutConfiguration.class);
		// Runs only after unzipping and the directory walk return without throwing.
		LockScreenPreferences.setZipResourceIdent(contextProvider.getContext(), layoutConfig.Zip().getZippedResourcesIdent());
	}
}
