package com.aldenor.lockScreen;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
