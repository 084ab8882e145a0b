package com.aldenor.utils;

import android.content.Intent;
import android.net.Uri;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.Actions.MainActivityIntentsLauncher;

class UrlLauncher implements Runnable{

	final LockScreenAPI api;
	final String url;

	UrlLauncher(LockScreenAPI api, String url) {
		this.api = api;
		this.url = url;
	}

	@Override
	public void run() {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		DependencyManager.get(MainActivityIntentsLauncher.class).startActivity(browserIntent);
	}
}
