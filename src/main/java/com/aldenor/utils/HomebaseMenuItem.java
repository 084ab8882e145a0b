/*
 * Supplies ShortcutCreatorBase with a title, an icon and a launch intent for a shortcut that opens
 * MainActivity with the SettingsActivity extra set to true. Title and icon are resolved once, in
 * the constructor, from ImageLoader. onCreated sends an AnalyticsCommand built with 0 to the
 * CommandBucket instance.
 */
package com.aldenor.utils;

import android.content.Intent;
import android.graphics.Bitmap;

import com.aldenor.analytics.AnalyticsCommand;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.ContextProvider;
import com.aldenor.lockScreen.activities.MainActivity;
import com.aldenor.utils.resources.ImageLoader;

public class HomebaseMenuItem extends ShortcutCreatorBase {

	private String title;
	private Bitmap icon;

	public HomebaseMenuItem() {

		ImageLoader imageLoader = DependencyManager.get(ImageLoader.class);
		this.title = imageLoader.getString("homebase", "Homebase");

		Bitmap originBitmap = imageLoader.getCachedBitmap("ic_homebase");
		// Width and height go through different Dimens conversions of 68, so each side is scaled
		// on its own axis.
		this.icon = ImageUtils.scale(originBitmap, Dimens.toWidthPx(68.0F), Dimens.toVisibleHeightPx(68.0F));

	}

	@Override
	protected Intent createIntent() {

		Intent intent = new Intent(Intent.ACTION_MAIN); 
		// The class name is set against the app context, so the intent targets MainActivity in
		// this package explicitly.
		intent.setClassName(DependencyManager.get(ContextProvider.class).getContext(), MainActivity.class.getName());
		intent.putExtra("SettingsActivity", true);
		
		return intent;
	}

	@Override
	protected Bitmap getIcon() {
		return icon;
	}

	@Override
	protected String getName() {
		return title;
	}
	
	@Override
	protected void onCreated() {		
		CommandBucket.getInstance().accept(new AnalyticsCommand(0));   	
		
	}

}
