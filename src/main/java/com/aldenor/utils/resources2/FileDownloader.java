package com.aldenor.utils.resources2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the download to a file path, creating its folders and replacing an earlier file.
 */
public class FileDownloader extends StreamDownloader {

    @Override
    protected OutputStream openOutputStream(String filePath) throws IOException {
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create folder " + parent);
        }
        return new FileOutputStream(file, false);
    }

}
