/*
 * Static logging helpers that format a message with String.format and write it under one shared
 * tag when logLevel is at or below the matching android.util.Log priority.
 */
package com.aldenor;

import android.os.Debug;
import android.util.Log;

public class AldenorLog
{
    public static String tag = "aldenor";
    // 8 is above every android.util.Log level, so nothing is logged
    public static int logLevel = SettingsUrlProvider.debugMode ? Log.VERBOSE : 8;


    public static void logError(Throwable e, String formatedMessage, Object... args)
    {
        // The level check runs before formatting, so disabled levels skip String.format entirely.
        if (logLevel <= Log.ERROR)
            Log.e(tag, String.format(formatedMessage, args), e);
    }


    public static void logWarning(String formatedMessage, Object... args)
    {
        if (logLevel <= Log.WARN)
            Log.w(tag, String.format(formatedMessage, args));
    }


    public static void logInfo(String formatedMessage, Object... args)
    {
        if (logLevel <= Log.INFO)
            Log.i(tag, String.format(formatedMessage, args));
    }


    public static void logVerbose(String formatedMessage, Object... args)
    {
        if (logLevel <= Log.VERBOSE)
            Log.v(tag, String.format(formatedMessage, args));
    }


    public static void logDebug(String formatedMessage, Object... args)
    {
        // Appends the native heap size in whole megabytes; integer division turns 52428800 bytes
        // into 50.
        if (logLevel <= Log.DEBUG)
            Log.d(tag, String.format(formatedMessage, args) + " Heap size is - " + (Debug.getNativeHeapSize() / (1024L * 1024L)));
    }
}
