/*
 * Exposes the Activity methods a helper needs (resources, application context, package name,
 * UI-thread posting) plus a fade-in or fade-out animation factory for a view.
 */
package com.aldenor.lockScreen.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.AlphaAnimation;

public interface IMainView 
{
	Resources getResources();
	Context getApplicationContext();
	String getPackageName();
	void runOnUiThread(Runnable runnable);
	AlphaAnimation getAlphaAnimation(View view, boolean fadeIn);
}
