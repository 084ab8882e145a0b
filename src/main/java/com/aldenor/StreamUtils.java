/*
 * Small helpers that join strings with a delimiter and drain an input stream into a byte array,
 * closing the stream afterwards.
 */
package com.aldenor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils
{

    public static String join(String[] values, String delim)
    {
        StringBuilder builder = new StringBuilder();
        int i = 0;
        // Appends the delimiter after every element but the last, so {"a","b","c"} with "," gives
        // "a,b,c"; an empty array throws ArrayIndexOutOfBoundsException at values[i].
        for (; i<values.length-1; i++)
            builder.append(values[i] + delim);

        final String s = builder.toString() + values[i];
        return s;
    }


    public static byte[] readAllBytes(InputStream inputStream) throws IOException
    {
        final int bufLen = 8 * 0x400; // 8KB
        byte[] buf = new byte[bufLen];
        int readLen;

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        while ((readLen = inputStream.read(buf)) != -1)
            outputStream.write(buf, 0, readLen);

        outputStream.flush();
        // The input stream is closed here, so callers must not reuse it.
        closeQuietly(inputStream);
        return outputStream.toByteArray();
    }


    public static void closeQuietly(InputStream closeable)
    {
        try
        {
            if (closeable != null)
                closeable.close();
        }
        catch (IOException ioe)
        {
        }
    }
}
