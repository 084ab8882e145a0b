/*
 * Copies a remote URL into an output chosen by subclasses, validating an Object array of
 * parameters and returning an int status, then tells an optional Refreshable listener when the
 * copy ended without an exception.
 */
package com.aldenor.utils.resources2;

import com.aldenor.AldenorLog;
import com.aldenor.utils.io.StreamCopier;
import com.aldenor.utils.resources.Refreshable;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public abstract class StreamDownloader {

    /**
     * Kept on the instance and replaced only when a listener is passed, so a later call without
     * one still notifies the previous listener.
     */
    private Refreshable listener;

    public int download(Object[] params) {

        try {
            // Status 15002 when fewer than two parameters, 15003 when either of the first two is
            // not a String, 15004 on any exception, 0 on success.
            if(params.length < 2){
                return 15002;
            }

            String resources;
            if(!(params[0] instanceof String)){
                return 15003;
            } else {
                resources = (String)params[0];
            }

            String resPath;
            if(!(params[1] instanceof String)){
                return 15003;
            } else {
                resPath = (String)params[1];
            }

            if(params.length == 3 && params[2] instanceof Refreshable)

                listener = (Refreshable)params[2]; // update reference to the listener

            // The output is opened before the input, so a subclass may already have cleared its
            // target when the connection fails.
            OutputStream output = openOutputStream(resPath);

            InputStream input = openInputStream(resources);

            StreamCopier streamCopier = new StreamCopier(input, output);
            streamCopier.copy();

        } catch (final Exception e) {
            AldenorLog.logError(e, e.getMessage());
            // A failed download is not handed on, so nothing unpacks or installs it.
            return 15004;
        }

        notifyCompletion();
        return 0;

    }

    protected abstract OutputStream openOutputStream(String typefaceLocalName) throws IOException;

    protected InputStream openInputStream(String typefaceRemoteUrl) throws IOException {
        URL bitmapUrl = new URL(typefaceRemoteUrl);
        URLConnection conection = bitmapUrl.openConnection();
        conection.connect();
        InputStream input = new BufferedInputStream(bitmapUrl.openStream());
        return input;
    }

    private void notifyCompletion() {
        if(listener != null){
            listener.refresh();
        }
    }
}
