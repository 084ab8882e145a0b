/*
 * Resets the lock screen logo to the cached default bitmap and records in the user settings that
 * the custom logo image is off. It reuses UpdateLogoAction with a LocalGallerySource and a null
 * second value, and runs it synchronously.
 */
package com.aldenor.lockScreen.Actions;

import android.content.Context;
import android.graphics.Bitmap;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.UserSettingsState;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.models.imageSources.LocalGallerySource;
import com.aldenor.utils.resources.ImageLoader;

public class DisableLogoAction implements IAction {

	
	@Override
	public boolean canExecute(Object arg) {
		return true;

	}
	
	@Override
	public void execute(Context context, Object arg) {
		ImageLoader imageLoader  = DependencyManager.get(ImageLoader.class);
		ILayoutConfiguration layoutConfiguration = DependencyManager.get(ILayoutConfiguration.class);
		Bitmap logo = imageLoader.getCachedBitmap("default_ic_jog_dial_lock");
		UpdateLogoAction changeLogoAction = new UpdateLogoAction(logo, null, new LocalGallerySource());
		changeLogoAction.execute(context, null);
		
		// The setting is changed only after the default logo has been applied by the call above.
		layoutConfiguration.getUserSettings().setCustomLogoImageState(UserSettingsState.OFF);
	}
	
}
