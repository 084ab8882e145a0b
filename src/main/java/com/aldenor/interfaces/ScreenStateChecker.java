package com.aldenor.interfaces;

import android.content.Context;

public interface ScreenStateChecker {

	boolean isScreenOn(Context context);
}
