package com.aldenor.interfaces;

import android.content.Context;

public interface TitleResolver {

	String resolveTitle(Context context, String title);
}
