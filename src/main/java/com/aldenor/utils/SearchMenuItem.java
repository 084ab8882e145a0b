package com.aldenor.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.aldenor.analytics.AnalyticsCommand;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.LayoutConfiguration;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.utils.resources.ImageLoader;

/**
 * The search shortcut that the settings' putSearchShortcut asks for: it opens the settings'
 * searchShortcutURL with the ids that getSearchShortcutUrlParams adds, under searchShortcutText.
 */
public class SearchMenuItem extends ShortcutCreatorBase {

	private String title;
	private String url;
	private Bitmap icon;

	public SearchMenuItem() {
		ILayoutConfiguration layoutConfiguration = DependencyManager.get(ILayoutConfiguration.class);
		this.title = layoutConfiguration.get(LayoutConfiguration.SearchShortcutTextProperty);
		this.url = layoutConfiguration.<String>get(LayoutConfiguration.SearchShortcutURLProperty) + layoutConfiguration.getSearchShortcutUrlParams();

		Bitmap originBitmap = DependencyManager.get(ImageLoader.class).getCachedBitmap("search_icon");
		this.icon = ImageUtils.scale(originBitmap, Dimens.toWidthPx(68.0F), Dimens.toVisibleHeightPx(68.0F));
	}

	@Override
	protected Intent createIntent() {
		return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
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
		CommandBucket.getInstance().accept(new AnalyticsCommand(1));
	}
}
