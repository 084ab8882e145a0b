/*
 * Fetches a font from a URL into an app-private file under a fixed local name and builds a
 * Typeface from that file.
 */
package com.aldenor.utils.resources2;

import android.content.Context;
import android.graphics.Typeface;

public class FontLoader {

    private Context context;

    public FontLoader(Context context) {
        this.context = context;
    }

    private Typeface loadTypeface(String fontUrl, String typefaceLocalName) {
        // The download runs on the calling thread and ends before the file is read; each call
        // replaces the file of that name.
        new InternalStorageDownloader().download(new Object[] {fontUrl, typefaceLocalName});
        return Typeface.createFromFile(context.getFileStreamPath(typefaceLocalName));
    }

    public Typeface loadConfigurationFont(String fontUrl) {
        return loadTypeface(fontUrl, "configurationFont");
    }

    public Typeface loadConfigurationThinFont(String thinFontUrl) {
        return loadTypeface(thinFontUrl, "configurationThinFont");
    }
}
