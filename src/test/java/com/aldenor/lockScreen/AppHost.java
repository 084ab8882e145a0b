package com.aldenor.lockScreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;

import com.aldenor.lockScreen.activities.MainActivity;
import com.aldenor.lockScreen.activities.TermsAndConditionsActivity;
import com.aldenor.lockScreen.service.HomeBaseService;
import com.aldenor.lockScreen.tabs.PhoneRecords;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Does the host's part for the app under Robolectric, and no more: it hands each service and
 * activity that the code starts or stops on to Robolectric, runs the main looper while the app's
 * background work goes on, and sends the system broadcasts that a device would.
 */
public class AppHost {

	/** The ids that TermsAndConditionsLayout gives its accept and skip buttons. */
	private static final int TERMS_ACCEPT_ID = 1016;
	private static final int TERMS_SKIP_ID = 1017;

	private final Application app = RuntimeEnvironment.getApplication();
	private final Map<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<Class<?>, ServiceController<? extends Service>>();
	private final List<ActivityController<? extends Activity>> activities = new ArrayList<ActivityController<? extends Activity>>();
	private final List<String> steps = new ArrayList<String>();
	private int startId;

	public AppHost() {
		waitForStandIn();
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		// the device's player knows any file as a quarter-second sound
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(250, 0));
	}

	public Application app() {
		return app;
	}

	/** What the host handed on, in order: "start DataService", "activity MainActivity", ... */
	public List<String> steps() {
		return steps;
	}

	/**
	 * Runs the app until the condition holds, or fails after the timeout.
	 */
	public void runUntil(String what, long timeoutMillis, final Callable<Boolean> condition) {
		until(what, timeoutMillis, true, new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return condition.call() ? Boolean.TRUE : null;
			}
		});
	}

	/**
	 * Runs the main looper, without handing on what it starts, until value gives one.
	 */
	public <T> T idleUntil(String what, long timeoutMillis, Callable<T> value) {
		return until(what, timeoutMillis, false, value);
	}

	private <T> T until(String what, long timeoutMillis, boolean handingOn, Callable<T> value) {
		long end = System.currentTimeMillis() + timeoutMillis;
		try {
			while (true) {
				if (handingOn) {
					handOn();
				} else {
					shadowOf(Looper.getMainLooper()).idle();
				}
				T result = value.call();
				if (result != null) {
					return result;
				}
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("timed out waiting for " + what + "; steps: " + steps);
				}
				Thread.sleep(50);
			}
		} catch (AssertionError | RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Runs the app for a while, handing on what it starts.
	 */
	public void run(long millis) {
		long end = System.currentTimeMillis() + millis;
		do {
			handOn();
			sleep(50);
		} while (System.currentTimeMillis() < end);
	}

	/**
	 * The start chain up to the terms screen: DummyApp's start, DataService and its bootstrap.
	 */
	public TermsAndConditionsActivity runToTerms() {
		runUntil("the terms screen", 30000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return activity(TermsAndConditionsActivity.class) != null;
			}
		});
		return activity(TermsAndConditionsActivity.class);
	}

	/**
	 * Answers the terms screen, shown as a window of its own, with its accept or skip button.
	 */
	public void answerTerms(boolean accept) {
		View terms = windows().get(0);
		terms.findViewById(accept ? TERMS_ACCEPT_ID : TERMS_SKIP_ID).performClick();
		handOn();
	}

	/**
	 * The whole start: terms accepted, the bootstrap done and HomeBaseService running.
	 */
	public void runToLockService() {
		runToTerms();
		answerTerms(true);
		runUntil("HomeBaseService", 30000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return service(HomeBaseService.class) != null;
			}
		});
	}

	/**
	 * The whole start, then the screen goes off and the lock screen shows.
	 */
	public MainActivity runToLockScreen() {
		runToLockService();
		sendBroadcast(Intent.ACTION_SCREEN_OFF);
		runUntil("MainActivity", 30000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return activity(MainActivity.class) != null;
			}
		});
		return activity(MainActivity.class);
	}

	/**
	 * A device pauses an activity that is brought back to the front and resumes it after its new
	 * intent; a reorder here hands on only the new intent, so a test that waits for that resume
	 * calls this.
	 */
	public void pauseAndResume(Activity activity) {
		Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
		instrumentation.callActivityOnPause(activity);
		instrumentation.callActivityOnResume(activity);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void sendBroadcast(String action) {
		step("broadcast " + action);
		app.sendBroadcast(new Intent(action));
		handOn();
	}

	@SuppressWarnings("unchecked")
	public <T extends Service> T service(Class<T> type) {
		ServiceController<? extends Service> controller = services.get(type);
		return controller == null ? null : (T) controller.get();
	}

	/** The newest live activity of this type, or null. */
	@SuppressWarnings("unchecked")
	public <T extends Activity> T activity(Class<T> type) {
		for (int i = activities.size() - 1; i >= 0; i--) {
			Activity activity = activities.get(i).get();
			if (type.isInstance(activity)) {
				return (T) activity;
			}
		}
		return null;
	}

	/** The views added to the window manager, as the device would show them. */
	public static List<View> windows() {
		WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
		ShadowWindowManagerImpl shadow = Shadow.extract(wm);
		return shadow.getViews();
	}

	/**
	 * Writes a PNG of each window shown now into the folder, named after the label.
	 */
	public void snapshot(File folder, String label) throws IOException {
		int n = 0;
		for (View window : windows()) {
			if (window.isShown()) {
				File file = new File(folder, label + "-" + (++n) + "-" + window.getClass().getSimpleName() + ".png");
				writePng(window, file);
				step("png " + file.getPath());
			}
		}
	}

	/**
	 * Draws a window's view into a PNG file.
	 */
	private static void writePng(View view, File file) throws IOException {
		int width = Math.max(1, view.getWidth());
		int height = Math.max(1, view.getHeight());
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private void handOn() {
		shadowOf(Looper.getMainLooper()).idle();
		boolean changed = true;
		while (changed) {
			changed = false;
			Intent intent;
			while ((intent = shadowOf(app).getNextStoppedService()) != null) {
				stopService(intent);
				changed = true;
			}
			while ((intent = shadowOf(app).getNextStartedService()) != null) {
				startService(intent);
				changed = true;
			}
			while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
				startActivity(intent);
				changed = true;
			}
			for (int i = activities.size() - 1; i >= 0; i--) {
				ActivityController<? extends Activity> controller = activities.get(i);
				if (controller.get().isFinishing()) {
					step("finish " + controller.get().getClass().getSimpleName());
					activities.remove(i);
					controller.pause().stop().destroy();
					changed = true;
				}
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@SuppressWarnings("unchecked")
	private void startService(Intent intent) {
		Class<? extends Service> type = (Class<? extends Service>) componentClass(intent);
		ServiceController<? extends Service> controller = services.get(type);
		if (controller == null) {
			step("start " + type.getSimpleName());
			controller = Robolectric.buildService(type, intent).create();
			services.put(type, controller);
		}
		controller.withIntent(intent).startCommand(0, ++startId);
	}

	private void stopService(Intent intent) {
		Class<?> type = componentClass(intent);
		ServiceController<? extends Service> controller = services.remove(type);
		if (controller != null) {
			step("stop " + type.getSimpleName());
			controller.destroy();
		}
	}

	@SuppressWarnings("unchecked")
	private void startActivity(Intent intent) {
		if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
			step("outside " + intent);
			return;
		}
		Class<? extends Activity> type = (Class<? extends Activity>) componentClass(intent);
		Activity running = activity(type);
		if (running != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
			step("reorder " + type.getSimpleName());
			for (ActivityController<? extends Activity> controller : activities) {
				if (controller.get() == running) {
					controller.newIntent(intent);
				}
			}
			return;
		}
		step("activity " + type.getSimpleName());
		activities.add(Robolectric.buildActivity(type, intent).setup());
	}

	private Class<?> componentClass(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private void step(String step) {
		steps.add(step);
		System.out.println("[host] " + step);
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * The device's media provider, for what the platform asks of it: before an app of a target
	 * below 30 hands the camera a file Uri, the file is scanned (MediaStore.scanFile). The scan
	 * indexes nothing here, so the intent keeps the file Uri; other calls get PhoneRecords' empty answers.
	 */
	public static class MediaScanner extends PhoneRecords {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			return new Bundle();
		}
	}

	/**
	 * The build starts the stand-in server beside the tests; wait until it listens.
	 */
	private static void waitForStandIn() {
		for (int i = 0; i < 200; i++) {
			try (Socket socket = new Socket("settings.example", 80)) {
				return;
			} catch (IOException e) {
				sleep(100);
			}
		}
		throw new AssertionError("the stand-in server (stubs/StubServer.java) is not listening on port 80");
	}
}
