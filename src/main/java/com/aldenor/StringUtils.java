/*
 * Null-safe string checks and host extraction from a link.
 */
package com.aldenor;

import java.net.URI;
import java.net.URISyntaxException;

public class StringUtils
{
    public static boolean isEmpty(String s)
    {
        return s == null || s.equals("");
    }


    public static String getHost2(String link) throws URISyntaxException
    {
        if (isEmpty(link))
            return "unknown";

        final URI uri = new URI(link);
        final String host = uri.getHost();
        if (host == null)
            return "unknown";
        if (host.startsWith("www."))
            return host.substring(4);

        return host;
    }


    public static String nullToEmpty(String value)
    {
        return value == null ? "" : value;
    }
}
