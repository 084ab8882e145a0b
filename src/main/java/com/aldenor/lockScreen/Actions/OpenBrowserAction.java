/*
 * Opens a URL by building an ACTION_VIEW intent and handing it to MainActivityIntentsLauncher,
 * which starts it once the lock screen resumes. When run as a Runnable it calls execute with a
 * null context and argument, which works because execute reads neither.
 */
package com.aldenor.lockScreen.Actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.aldenor.core.DependencyManager;

public class OpenBrowserAction implements IAction, Runnable {
	private String url;
	
	public OpenBrowserAction(String url) {
		this.url = url;
	}

	@Override
	public boolean canExecute(Object arg) {
		return true;
	}

	@Override
	public void execute(Context context, Object arg) {
		Uri uri = Uri.parse(url);		
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);		
		MainActivityIntentsLauncher mainActivityIntentsLauncher = DependencyManager.get(MainActivityIntentsLauncher.class);
		mainActivityIntentsLauncher.startActivity(intent);
	}

	@Override
	public void run() {
		execute(null,null);		
	}
}
