/*
 * Loads bitmaps into image views through a queue capped at five concurrent loads, and also turns
 * image keys into URLs and looks up localized strings. The ImageView display and loadInto calls
 * reach enqueue, which clears out finished tasks, hides the view, stores that view's request
 * options and calls processPendingQueue. startNextLoad then takes the oldest queued view, acquires
 * a permit, schedules its load on the current ScheduledRequests and records the future. Permits go
 * back when enqueue finds a task done or cancelled, or when cancelDisplay or cancelPendingLoad
 * removes one. Whether keys become resource paths depends on the current ScheduledRequests, which
 * setOptions replaces and getBitmap swaps for one call.
 */
package com.aldenor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.aldenor.AldenorLog;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.ErrorEvent;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.service.Constants;
import com.aldenor.utils.resources2.Base64ImageLoadingTask;
import com.aldenor.utils.resources.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.Semaphore;

public class ImageResourceManager implements ImageLoader {
	/**
	 * Views waiting for a permit, in arrival order; startNextLoad always takes index 0.
	 */
	private final ArrayList pendingViews;
	/**
	 * Localized strings by key, set by configure(Map); while null, getString returns defaults
	 * without reporting anything.
	 */
	Map strings;
	/**
	 * Its isEnabled flag decides whether keys are resolved to paths, and its isActive flag decides
	 * which download path loadBitmap uses.
	 */
	private ScheduledRequests configuration;
	/**
	 * One permit per scheduled load, so at most five loads are scheduled at once.
	 */
	private Semaphore downloadPermits;
	/**
	 * Each ImageView maps to the ScheduledFuture of its current load.
	 */
	private Map runningTasks;
	/**
	 * Each queued or loading ImageView maps to the TooltipOptions holding its URL, callback,
	 * flags, priority and duration, which startNextLoad reads.
	 */
	private Map requests;
	/**
	 * sanitizeUrl replaces this placeholder with the current screen-size name.
	 */
	private String screenSizeToken = "SCREENSIZE";

	public ImageResourceManager(ScheduledRequests requestScheduler) {
		configuration = requestScheduler;
		runningTasks = new HashMap(5);
		pendingViews = new ArrayList();
		downloadPermits = new Semaphore(5);
		requests = new HashMap();
	}

	/**
	 * Returns a 1x1 ARGB_8888 bitmap, which loadBitmap uses in place of a null result.
	 */
	public static Bitmap createEmptyBitmap(String aNameKey) {
		AldenorLog.logWarning("ResourceManager - returning empty bitmap " + aNameKey);
		return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Runs from enqueue and, through ProcessPendingQueueTask, on the main thread after
	 * cancelDisplay.
	 */
	final void processPendingQueue() {
		while (downloadPermits.availablePermits() > 0 && !pendingViews.isEmpty())
			startNextLoad();
	}

	private synchronized void enqueue(String imageUrl, ImageView imageView, Runnable action, Boolean enable, int priority,
									  int duration, boolean isCancelable) {
		// Cancels any unfinished load already attached to this view, so a reused view does not
		// keep an older load running.
		cancelPendingLoad(imageView);
		// Finished or cancelled tasks are collected first and removed in a second pass, because
		// removing from runningTasks while iterating its key set would throw
		// ConcurrentModificationException.
		ArrayList v = new ArrayList();
		Iterator iterator = runningTasks.keySet().iterator();
		do {
			if (!iterator.hasNext())
				break;
			ImageView view = (ImageView) iterator.next();
			ScheduledFuture f = (ScheduledFuture) runningTasks.get(view);
			if (f.isDone() || f.isCancelled())
				v.add(view);
		} while (true);
		ArrayList possiblyCancelledTasks = v;
		iterator = possiblyCancelledTasks.iterator();
		do {
			if (!iterator.hasNext())
				break;
			ImageView view1 = (ImageView) iterator.next();
			runningTasks.remove(view1);
			pendingViews.remove(imageView);
			requests.remove(view1);
			// Gives back the permit that startNextLoad acquired for this reaped task.
			downloadPermits.release();
		} while (true);
		// The tag records the URL the view now expects, and the view stays hidden while it waits.
		imageView.setTag(imageUrl);
		imageView.setVisibility(View.INVISIBLE);
		// Removing and then adding moves a view that is already queued to the tail, so it appears
		// in the queue only once.
		pendingViews.remove(imageView);
		pendingViews.add(imageView);
		TooltipOptions options = new TooltipOptions().
				setTitle(imageUrl).
				setAction(action).
				setEnabled(enable).
				setPriority(priority).
				setDuration(duration).
				setCancelable(isCancelable);
		// Replaces any earlier options for this view.
		requests.put(imageView, options);
		processPendingQueue();
	}


	/**
	 * Takes a view off the queue only when a permit is free; if tryAcquire fails, the view stays
	 * queued.
	 */
	private synchronized void startNextLoad() {
		if (pendingViews.isEmpty())
			return;
		if (downloadPermits.tryAcquire()) {
			ImageView v = (ImageView) pendingViews.get(0);
			pendingViews.remove(0);
			TooltipOptions o = (TooltipOptions) requests.get(v);
			// The URL serves as the schedule key and is also the target's URL, and the enabled
			// flag goes both to scheduleWithFlag and to the target.
			ScheduledFuture future = configuration.scheduleWithFlag(o.getTitle(),
					new BitmapLoadTarget(o.getTitle(), v, o.getAction(),
							o.getEnabled(), o.getPriority(), o.getDuration(),
							o.isCancelable()), o.getEnabled());
			runningTasks.put(v, future);
		}
	}

	/**
	 * Hands the bitmap to the resources2 loader only when the cache has nothing under the resolved
	 * key, so an existing entry is kept.
	 */
	private void cacheBitmap(String key, Bitmap aBitmap, Runnable action, int duration) {
		key = resolveUrl(key);
		if (getCachedBitmap2(key) == null)
			com.aldenor.utils.resources2.ImageLoader.loadImageWithDuration(key, new BitmapLoadTarget(key, aBitmap, action), duration);
	}

	/**
	 * Runs the Base64 task synchronously on the calling thread; its bitmap may be null.
	 */
	private Bitmap downloadBitmap(String aUrl) {
		Base64ImageLoadingTask imageLoadingTask = new Base64ImageLoadingTask(aUrl, null);
		imageLoadingTask.run();
		return imageLoadingTask.getBitmap();
	}

	@Override
	public synchronized Bitmap loadBitmap(String url, boolean fromWeb) {
		Bitmap bitmap = getCachedBitmap2(url);
		if (bitmap == null) {
			if (!configuration.isActive())
				bitmap = downloadBitmap(url);
			if (fromWeb && configuration.isActive())
				bitmap = ImageDownloader.downloadBitmap(resolveUrl(url));
			if (bitmap == null) {
				AldenorLog.logWarning("ResourceManager - download image returned null, returning empty bitmap");
				bitmap = createEmptyBitmap(url);
			}
		}
		return bitmap;
	}

	@Override
	public BitmapDrawable loadDrawable(Context context, String aUrlOrKey) {
		return new BitmapDrawable(context.getResources(), loadBitmap(aUrlOrKey, true));
	}

	@Override
	public String getString(String key, String defaultValue) {
		String result = defaultValue;
		if (strings != null) {
			String value = (String) strings.get(key);
			if (value != null)
				result = value;
			else {
				String errorMessage = String.format("%d - Missing string value for key : %s using default : %s. Using strings from : %s", new Object[]{
						Integer.valueOf(20001), key, defaultValue, ((ILayoutConfiguration) DependencyManager.get(com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration.class)).Urls().getStringsUrl()
				});
				ErrorEvent error = new ErrorEvent(errorMessage);
				CommandBucket.getInstance().accept(error);
				CommandBucket.getInstance().refresh();
			}
		}
		return result;
	}

	@Override
	public synchronized void cancelDisplay(ImageView imageView) {
		pendingViews.remove(imageView);
		ScheduledFuture loadingTask = (ScheduledFuture) runningTasks.remove(imageView);
		if (loadingTask != null) {
			loadingTask.cancel(true);
			downloadPermits.release();
		}
		requests.remove(imageView);
		MainThreadExecutor.getInstance().post(new ProcessPendingQueueTask(this));
	}

	@Override
	public void setOptions(ScheduledRequests requestScheduler) {
		configuration = requestScheduler;
	}

	@Override
	public void configure(Object notifier) {
		com.aldenor.utils.resources2.ImageLoader.getCache().removeBitmap(notifier);
	}

	@Override
	public void putBitmap(String key, Bitmap aBitmap, Runnable action, int duration) {
		if (key == null || key.isEmpty())
			return;
		key = sanitizeUrl(key);
		if (key != null) {
			if (key.isEmpty())
				return;
			else
				cacheBitmap(key, aBitmap, action, duration);
		}
	}

	@Override
	public void display(String key, View view) {
		if (configuration.isEnabled())
			key = resolveUrl(key);
		configuration.schedule(key, new ViewBackgroundLoader(key, view));
	}

	@Override
	public void display(String imageUrl, ImageView imageView) {
		// Null URLs are ignored. This overload passes enabled false with zero priority and
		// duration, while the five-argument one passes true.
		if (imageUrl != null) {
			enqueue(sanitizeUrl(imageUrl), imageView, null,
					Boolean.valueOf(false), 0, 0, false);
		}
	}

	@Override
	public void display(String imageUrlKey, ImageView imageView, int priority, int duration, boolean isCancelable) {
		if (imageUrlKey != null) {
			enqueue(sanitizeUrl(imageUrlKey), imageView, null,
					Boolean.valueOf(true), priority, duration, isCancelable);
		}
	}

	/**
	 * Resolves the key instead of sanitizing it, so the SCREENSIZE token is not replaced on this
	 * path.
	 */
	public void displayImageWithCallback(String imageUrlKey, ImageView imageView, Runnable callback) {
		enqueue(resolveUrl(imageUrlKey), imageView, callback,
				Boolean.valueOf(true), 0, 0, false);
	}

	@Override
	public synchronized void configure(Map localizedStrings) {
		if (localizedStrings != null && !localizedStrings.isEmpty())
			strings = localizedStrings;
	}

	public String resolveUrl(String url) {
		return configuration.isEnabled() ? getImagePath(url) : url;
	}

	public synchronized void cancelPendingLoad(ImageView imageView) {
		ScheduledFuture loadingTask = (ScheduledFuture) runningTasks.get(imageView);
		if (loadingTask != null && !loadingTask.isDone()) {
			loadingTask.cancel(true);
			pendingViews.remove(imageView);
			requests.remove(imageView);
			runningTasks.remove(imageView);
			downloadPermits.release();
		}
	}

	@Override
	public void loadInto(String imageUrlKey, View target) {
		if (imageUrlKey != null) {
			imageUrlKey = sanitizeUrl(imageUrlKey);
			com.aldenor.utils.resources2.ImageLoader
					.loadImage(imageUrlKey, new ViewBackgroundLoader(imageUrlKey, target));
		}
	}

	@Override
	public void loadInto(String aImageUrlKey, ImageView imageView) {
		displayImageWithCallback(aImageUrlKey, imageView, null);
	}

	/**
	 * Builds base path + "drawable-" + screen size + "/" + name + ".png". For example, with base
	 * ".../res/" and size S, "logo" becomes ".../res/drawable-S/logo.png". Returns an empty string
	 * when no ILayoutConfiguration is registered.
	 */
	public String getImagePath(String resourceName) {
		AldenorLog.logDebug("ResourceManager.getImagePath() screen size = "
				+ Constants.getScreenSizeName() + ",aResourceName:" + resourceName);

		return DependencyManager.get(com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration.class) != null ?
				((ILayoutConfiguration) DependencyManager
						.get(com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration.class)).Urls().getResourceBasePath()
						+ "drawable-"
						+ Constants.getScreenSizeName()
						+ "/"
						+ resourceName
						+ ".png"
						: "";
	}

	@Override
	@Deprecated
	public void displayLegacy(String imageUrlKey, ImageView imageView) {
		loadInto(imageUrlKey, imageView);
	}

	@Override
	public String getFilePath(String imageUrl) {
		String result = null;

		try {
			// Protect .9 files
			imageUrl = imageUrl.replace(".9", "@9");

			int last = imageUrl.lastIndexOf("/");
			result = last != -1 ? imageUrl.substring(last + 1) : imageUrl;


			int dot = result.lastIndexOf(".");
			result = dot != -1 ? result.substring(0, dot) : result;

			result = result.replace("@9", ".9");
		} catch (Exception e) {
			AldenorLog.logDebug("Error processing key : " + imageUrl);
		}
		return result;
	}

	@Override
	public void showFromFile(String imageUrlOrKey, ImageView imageView) {
		display(imageUrlOrKey, imageView, 0, 0, false);
	}

	@Override
	public synchronized Bitmap getBitmap(String key) {
		ScheduledRequests r = configuration;
		setOptions(new Base64LoadingStrategy());
		Bitmap image = getCachedBitmap(key);
		setOptions(r);
		return image;
	}

	@Override
	public Bitmap getCachedBitmap(String key) {

		Bitmap cached = loadBitmap(key, false);
		return cached;
	}

	/**
	 * A plain cache lookup. It returns null when there is no cache, the key is null, or an
	 * OutOfMemoryError occurs, which is logged and reported.
	 */
	protected Bitmap getCachedBitmap2(String key) {
		Bitmap cached = null;
		try {
			if (com.aldenor.utils.resources2.ImageLoader.getCache() != null && key != null) {
				cached = com.aldenor.utils.resources2.ImageLoader.getCache().getBitmap((Object) key);
			}
		} catch (java.lang.OutOfMemoryError error) {
			String msg = "got an out of memory when trying to open " + key +
					" max memory currently available " + Runtime.getRuntime().maxMemory();
			AldenorLog.logWarning(msg);
			CommandBucket.getInstance().accept(new ErrorEvent(msg));
		}
		return cached;
	}

	@Override
	public Bitmap getThumbnail(String key) {
		if (key == null)
			return null;
		key = sanitizeUrl(key);
		Bitmap cached = getCachedBitmap2(key);
		if (cached == null)
			cached = ImageDownloader.downloadBitmap(key);
		return cached;
	}

	/**
	 * Replaces every SCREENSIZE token with the current size name; a result that lacks the size
	 * name is only logged. It then rewrites the backslash form https:\\ to http:\\, so
	 * forward-slash https URLs stay unchanged. A null input throws NullPointerException.
	 */
	public String sanitizeUrl(String urlOrKey) {
		String result = urlOrKey.replace(screenSizeToken, Constants.getScreenSizeName());
		if (result.indexOf(Constants.getScreenSizeName()) == -1) {
			AldenorLog.logDebug("ResourceManager.sanitizeUrl() screen size = "
					+ Constants.getScreenSizeName() + " not in the link");
			AldenorLog.logDebug("ResourceManager.sanitizeUrl() imageUrl = "
					+ result);
		}

		result = result.replace("https:\\\\", "http:\\\\");
		return result;
	}
}
