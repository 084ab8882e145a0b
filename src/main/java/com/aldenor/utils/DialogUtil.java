/*
 * Builds and shows alert dialogs with a given title and message, using the dark Holo theme from
 * Honeycomb on. Button and title texts come from ImageLoader.getString with a key and a default
 * text, fetched through DependencyManager. showAlert's OK button finishes the calling activity,
 * showDialogWithListener hands the click to the caller, and showValidationError adds no button.
 */
package com.aldenor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import com.aldenor.core.DependencyManager;
import com.aldenor.utils.resources.ImageLoader;

public class DialogUtil {
	
	private static AlertDialog.Builder createDialogBuilder(Context context, String message, String Title)
	{
		AlertDialog.Builder builder = null; 
		
		// The constructor taking a theme exists only from API 11, hence the version check.
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)
			builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK);
		else
			builder = new AlertDialog.Builder(context);
		
		builder.setTitle(Title);
		builder.setMessage(message);
		return builder;
	}
	
	public static void showAlert(Activity context, String message, String title) 
	{
		AlertDialog.Builder builder = createDialogBuilder(context, message, title);
		ImageLoader imageLoader = DependencyManager.get(ImageLoader.class);
		
		// Pressing OK calls finish on the activity passed in.
		builder.setPositiveButton(imageLoader.getString("ok", "Ok"), new FinishOnClickListener(context));
		builder.create().show();
	}
	
	public static void showValidationError(Context context, String message) 
	{
		ImageLoader imageLoader = DependencyManager.get(ImageLoader.class);
		String localizedTitle = imageLoader.getString("validationError", "Validation Error");
		AlertDialog.Builder builder = createDialogBuilder(context, message, localizedTitle);
		// No button is added, so the dialog shows only its title and message.
		builder.create().show();
	}
	
	public static void showDialogWithListener(Context context, String message, String title, DialogInterface.OnClickListener listener)
    {        	
		AlertDialog.Builder builder = createDialogBuilder(context, message, title);
		ImageLoader imageLoader = DependencyManager.get(ImageLoader.class);
		// The caller's listener gets the click; nothing here finishes an activity.
		builder.setPositiveButton(imageLoader.getString("ok", "Ok"), listener);
		builder.create().show();
    }
}
