/*
 * Downloader whose target is an app-private internal file named by the path parameter; any earlier
 * file of that name is removed before writing, so a failed copy leaves no old version behind.
 */
package com.aldenor.utils.resources2;

import android.content.Context;

import com.aldenor.utils.ContextManager;

import java.io.FileNotFoundException;
import java.io.OutputStream;

public class InternalStorageDownloader extends StreamDownloader {

    @Override
    protected OutputStream openOutputStream(String localTypefaceName)
            throws FileNotFoundException {
        Context context = ContextManager.getInstance().getContext();
        context.deleteFile(localTypefaceName);
        return context.openFileOutput(localTypefaceName, Context.MODE_PRIVATE);
    }

}
