/*
 * Hosts the lock screen as an Activity whose window, and three extra overlay views (lock screen,
 * search mode, lock pattern), are placed over the system lock screen through the WindowManager.
 * Views and helpers come from DependencyManager, and startAppCreation registers and initializes
 * them only the first time in a process. User input and lifecycle callbacks are turned into
 * IAction objects run by the shared ActionExecutor, while shown and hidden tab events go to
 * CommandBucket. The fields loaded, silent and mOpenSettings carry state between lifecycle
 * callbacks and decide when settings open and when the controller's resume logic runs.
 */
package com.aldenor.lockScreen.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.ListView;

import com.aldenor.SettingsUrlProvider;
import com.aldenor.AldenorLog;
import com.aldenor.analytics.AppExposedEvent;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.ShareEvent;
import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.ContextProvider;
import com.aldenor.interfaces.KeyEventHandler;
import com.aldenor.interfaces.LockScreenHost;
import com.aldenor.interfaces.ScreenStateChecker;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.lockScreen.Actions.ActionExecutor;
import com.aldenor.lockScreen.Actions.IAction;
import com.aldenor.lockScreen.Actions.MainActivityIntentsLauncher;
import com.aldenor.lockScreen.Actions.OpenSettingsAction;
import com.aldenor.lockScreen.Actions.TurnOnSearchModeAction;
import com.aldenor.lockScreen.Actions.UnlockScreenAction;
import com.aldenor.lockScreen.activities.settings.QuickAccessCustomizeActivity;
import com.aldenor.lockScreen.configuration.LockScreenApp;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.fragments.launcher.QuickAccessView;
import com.aldenor.lockScreen.listeners.AutoCompleteTextChangeListener;
import com.aldenor.lockScreen.listeners.ExecuteActionOnClickListener;
import com.aldenor.lockScreen.listeners.NavigationBarDisplayer;
import com.aldenor.lockScreen.logic.MainActivityController;
import com.aldenor.lockScreen.models.ITab;
import com.aldenor.lockScreen.service.Constants;
import com.aldenor.lockScreen.ui.UIDependencyRegistrator;
import com.aldenor.lockScreen.views.LockPatternModeView;
import com.aldenor.lockScreen.views.LockScreenView;
import com.aldenor.lockScreen.views.SearchModeView;
import com.aldenor.utils.ConfigZipUploader;
import com.aldenor.utils.HardwareKeyRouter;
import com.aldenor.utils.KeyboardUtils;
import com.aldenor.utils.LockScreenPreferences;
import com.aldenor.utils.RemoteLoadingStrategy;
import com.aldenor.utils.RunnableDispatcher;
import com.aldenor.utils.VisibilityAnimationListener;
import com.aldenor.utils.resources.ImageLoader;

import java.io.File;

public class MainActivity extends Activity implements View.OnClickListener,
		IMainView {
	/**
	 * Taken from SettingsUrlProvider once, when the class is initialized.
	 */
	public static final boolean DEBUG = SettingsUrlProvider.debugMode;
	/**
	 * Resolved in the constructor, so LockScreenHost must already be registered in
	 * DependencyManager when Android creates this activity.
	 */
	private final MainActivityController mainActivityController;
	public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 1;
	public static final boolean IS_CACHE_APP = true;
	public static final String SYSOUT = "SYSOUT";
	/**
	 * Set to true only at the end of startAppCreation; until then onPause skips its tracking and
	 * service-restart work.
	 */
	public boolean loaded;
	public static final String NOTIFICATION = "Notification";
	public static final String EMPTY = "Empty";
	public static final String INTENT_OPEN_SETTINGS = "SettingsActivity";
	/**
	 * The two tab content names, in the order NOTIFICATION then EMPTY.
	 */
	public static final String[] CONTENT = new String[] { NOTIFICATION, EMPTY };
	/**
	 * Starts from the INTENT_OPEN_SETTINGS extra; onResume uses it to open settings once and may
	 * set it again to defer settings to the next resume.
	 */
	private boolean mOpenSettings;
	public RunnableDispatcher uiHandler;

	/**
	 * Registered in onResume and unregistered in onPause, so it only receives the settings
	 * broadcast while the activity is in the foreground.
	 */
	BroadcastReceiver _openSettingsReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Context applicationContext = LockScreenApp.getInstance()
					.getApplicationContext();

			// The action gets true below API 14 or on a device with a hardware menu key, and false
			// otherwise.
			if (Build.VERSION.SDK_INT < 14
					|| ViewConfiguration.get(applicationContext).hasPermanentMenuKey()) {
				executeAction(new OpenSettingsAction(true), null);
			} else {
				executeAction(new OpenSettingsAction(false), null);
			}
		}
	};

	public MainActivity() {
		mainActivityController = DependencyManager
				.get(LockScreenHost.class).getMainActivityController();
	}

	/**
	 * Reports the current tab with a 0 in the first AppExposedEvent argument, where the shown
	 * event uses 1. It then refreshes the bucket, and does nothing if there is no current tab.
	 */
	private void addApplicationHiddenCommandToBucket() {
		int index = DependencyManager
				.get(LockScreenView.class).getCurrentTabPosition();
		ITab tab = DependencyManager
				.get(LockScreenView.class).getCurrentTab();
		if (tab != null) {
			CommandBucket.getInstance()
					.accept(new AppExposedEvent(0,
							index, tab.getTitle(), tab.getId()));
			CommandBucket.getInstance().refresh();
		}
	}

	private void addApplicationShownCommandToBucket() {
		ITab currentTab = DependencyManager
				.get(LockScreenView.class).getCurrentTab();
		int position = DependencyManager
				.get(LockScreenView.class).getCurrentTabPosition();
		if (currentTab != null) {
			CommandBucket.getInstance().accept(
					new AppExposedEvent(1, position,
							currentTab.getTitle(), currentTab.getId()));
			AldenorLog.logDebug("RemoteLogger Event onResume - APP is Shown With Tab name = "
					+ currentTab.getTitle());
		}
	}

	/**
	 * Broadcasts a media scan for the file at the app's image path, so the picture just taken by
	 * the camera appears in the gallery.
	 */
	private void addImageToGallery() {
		Intent mediaScanIntent = new Intent(
				"android.intent.action.MEDIA_SCANNER_SCAN_FILE");
		File f = new File(LockScreenApp.getInstance().getImgPath());
		Uri contentUri = Uri.fromFile(f);
		mediaScanIntent.setData(contentUri);
		sendBroadcast(mediaScanIntent);
	}

	private void addViewToWindowManager(View view) {
		((WindowManager) getApplicationContext().getSystemService(
				"window")).addView(view, createWindowLayoutParams());
	}

	/**
	 * Removes the title bar (feature 1 is FEATURE_NO_TITLE) and keeps the soft keyboard hidden
	 * (mode 2). It then gives the activity window and each overlay view the same layout
	 * parameters, so all of them cover the same region.
	 */
	private void adjustWindowAsLockScreenWrapper() {
		requestWindowFeature(1);
		setWindowFlags();
		getWindow().setSoftInputMode(2);
		getWindow().setAttributes(createWindowLayoutParams());
		addViewToWindowManager((View) DependencyManager
				.get(LockScreenView.class));
		addViewToWindowManager((View) DependencyManager
				.get(SearchModeView.class));
		addViewToWindowManager((View) DependencyManager
				.get(LockPatternModeView.class));
	}

	/**
	 * Listeners are attached before LockScreenView.init runs. The search bar gets a touch listener
	 * only when the layout configuration shows it, and unlock panel triggers go to the controller.
	 */
	private void attachListenersToLockScreenView() {
		if (DependencyManager
				.get(ILayoutConfiguration.class).shouldDisplaySearchBar()) {
			ExecuteActionOnClickListener openSearcModeListener = new ExecuteActionOnClickListener(
					new TurnOnSearchModeAction(), null);
			DependencyManager.get(LockScreenView.class)
					.getSearchBar().setOnTouchListener(openSearcModeListener);
		}
		DependencyManager.get(LockScreenView.class)
				.getSlidingWrapper().setOnTouchListener(
						new NavigationBarDisplayer());
		DependencyManager.get(LockScreenView.class)
				.getUnlockPanel().setOnTriggerListener(mainActivityController);
		DependencyManager.get(LockScreenView.class)
				.getSettingsButton().setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								executeAction(new OpenSettingsAction(false),
										null);
							}
						});
		DependencyManager.get(LockScreenView.class)
				.getShareButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onShareClick(v);
					}
				});
	}

	private void attachListenersToSearchModeView() {
		ListView searchCompletion = DependencyManager
				.get(SearchModeView.class).getSearchCompletion();
		DependencyManager.get(SearchModeView.class)
				.getSearchBar().addTextChangedListener(
						new AutoCompleteTextChangeListener(searchCompletion));
	}

	/**
	 * Spans the full device width and the visible height, placed at x 0 and pushed down by the
	 * hidden part of the screen. For example, with a device height of 1920 and a visible height of
	 * 1800, y is 120. The flag value 256 is FLAG_LAYOUT_IN_SCREEN.
	 */
	private WindowManager.LayoutParams createWindowLayoutParams() {
		return new WindowManager.LayoutParams(Constants.getDeviceWidth(),
				Constants.getDeviceVisiableHeight(), 0, Constants
						.getDeviceHeight()
						- Constants.getDeviceVisiableHeight(), WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, 256, PixelFormat.TRANSLUCENT);
	}

	/**
	 * All user actions go through the single shared ActionExecutor; the argument may be null.
	 */
	final void executeAction(IAction actionToExecute,
			Object argument) {
		DependencyManager.get(ActionExecutor.class).execute(
				actionToExecute, argument);
	}

	/**
	 * Runs the lock screen first, then search mode, then hides the quick access and lock pattern
	 * layouts so only the lock screen is shown at start.
	 */
	private void initViews() {
		initializeLockScreenView();
		initializeSearchModeView();
		initializeQuickAccessView();
		initializeUnlockActionView();
	}

	private void initializeLockScreenView() {
		attachListenersToLockScreenView();
		// The progress bar is shown only around init. Focus is then requested so hardware key
		// events reach the lock screen view.
		LockScreenView sb = (DependencyManager
				.get(LockScreenView.class));
		sb.loadResources();
		sb.showLoadProgressBar();
		sb.init();
		sb.hideLoadProgressBar();
		sb.showTutorialAndCreateShortcutsIfNeeded();
		sb.setFocusableInTouchMode(true);
		sb.requestFocus();
	}

	private void initializeQuickAccessView() {
		DependencyManager.get(QuickAccessView.class)
				.hideModalLayout();
	}

	private void initializeSearchModeView() {
		attachListenersToSearchModeView();
		DependencyManager.get(SearchModeView.class)
				.loadResources();
		DependencyManager.get(SearchModeView.class).init();
		DependencyManager.get(SearchModeView.class)
				.hideModalLayout();
	}

	private void initializeUnlockActionView() {
		DependencyManager
				.get(LockPatternModeView.class).hideModalLayout();
	}

	private boolean isScreenOn() {
		return DependencyManager
				.get(ScreenStateChecker.class).isScreenOn(this);
	}

	/**
	 * Runs only when the stored state has no reloadLayoutConfiguration flag. On RESULT_OK (-1)
	 * with enableState set and load-on-start on, it starts a new instance and finishes this one.
	 * On RESULT_OK with load-on-start off, it unlocks. The reloadTabs flag reloads the tab adapter
	 * whatever the result code.
	 */
	private void setLockScreenMedia(int resultCode, Bundle lockScreenState) {
		AldenorLog.logDebug("Homebase setLockScreenMedia");
		if (resultCode == -1) {
			AldenorLog.logDebug("Homebase setLockScreenMedia RESULT_OK");
			if (lockScreenState.getBoolean("enableState", false)) {
				AldenorLog
						.logDebug("Homebase ENABLE_STATE_CHANGED_RESULT_KEY");
				if (LockScreenPreferences.isLoadOnStart()) {
					AldenorLog.logDebug("Homebase enabled !!!");
					Intent startMain = new Intent(this.getApplicationContext(),
							MainActivity.class);
					// Started at once: a start parked in the launcher would wait for a resume that
					// this finishing activity never has, and run on the next lock screen's resume.
					startActivity(startMain);
					this.finish();
				}
			}
			if (!LockScreenPreferences.isLoadOnStart()) {
				AldenorLog.logDebug("Homebase disabled !!!");
				executeAction(new UnlockScreenAction(), null);
			}
		}
		if (lockScreenState.getBoolean("reloadTabs", false)) {
			DependencyManager.get(LockScreenView.class)
					.setTabsAdapter(false);
		}
	}

	@Override
	public AlphaAnimation getAlphaAnimation(View view, boolean show) {
		VisibilityAnimationListener visibilityAnimationListener = new VisibilityAnimationListener(
				view, show);
		AlphaAnimation alphaAnimation;
		if (show) {
			alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
			alphaAnimation.setDuration(100);
		} else {
			alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
			alphaAnimation.setDuration(500);
		}
		alphaAnimation.setAnimationListener(visibilityAnimationListener);
		alphaAnimation.setInterpolator(new AccelerateInterpolator(1.0f));
		return alphaAnimation;
	}

	/**
	 * Casts the registered LockScreenView to KeyEventHandler.
	 */
	public KeyEventHandler getLayout() {
		return ((KeyEventHandler) DependencyManager.get(LockScreenView.class));
	}

	/**
	 * Uses the same configuration check as the search bar listener, since that bar is only wired
	 * up when the configuration shows it.
	 */
	public void hideSoftInputOfSearchBarFromWindow() {
		if (DependencyManager
				.get(ILayoutConfiguration.class).shouldDisplaySearchBar()) {
			KeyboardUtils.hideKeyboard(DependencyManager
					.get(LockScreenView.class).getSearchBar());
		}
	}

	/**
	 * Search mode counts as active exactly when its overlay view is VISIBLE.
	 */
	public boolean isInSearchMode() {
		return (DependencyManager.get(SearchModeView.class)
				.getVisibility() == View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AldenorLog.logVerbose("in com.aldenor.lockScreen.activities.MainActivity.onActivityResult");
		// The lock screen overlay is shown again first, whichever request returned.
		DependencyManager.get(LockScreenView.class)
				.showModalLayout();
		// The pending fragment gets the result once and is then cleared, so a later result is not
		// delivered to it again.
		if (DependencyManager.currentFragment != null) {
			DependencyManager.currentFragment.onActivityResult(requestCode,
					resultCode, data);

			DependencyManager.currentFragment = null;
		}

		if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {

			if (resultCode == Activity.RESULT_CANCELED) {
				AldenorLog.logDebug("Camera returned - RESULT_CANCELED");
			}
			if (resultCode == Activity.RESULT_FIRST_USER) {
				AldenorLog.logDebug("Camera returned - RESULT_FIRST_USER");
			}
			if (resultCode == Activity.RESULT_OK) {
				addImageToGallery();
				AldenorLog.logDebug("Camera returned - RESULT_OK");
			}
		} else if (requestCode == 11) {
			// For request 11, settings results come from the stored lock screen state bundle, not
			// from the returned intent.
			Bundle extras = LockScreenPreferences
					.getLockScreenState(getApplicationContext());
			if (!extras.getBoolean("reloadLayoutConfiguration",
					false)) {
				setLockScreenMedia(resultCode, extras);

			}
		}
	}

	@Override
	public void onAttachedToWindow() {

		// Flags are applied before the superclass call, so the window already has them when it is
		// attached.
		setWindowFlags();
		super.onAttachedToWindow();
	}

	@Override
	public void onClick(View view) {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// When a hardware keyboard becomes exposed, the unlock panel is made visible again, if it
		// exists.
		if (newConfig.keyboardHidden == Configuration.KEYBOARDHIDDEN_NO
				&& DependencyManager
						.get(LockScreenView.class).getUnlockPanel() != null) {
			DependencyManager.get(LockScreenView.class)
					.getUnlockPanel().setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainActivityController.onCreate(this, savedInstanceState);
		mOpenSettings = getIntent()
				.getBooleanExtra(INTENT_OPEN_SETTINGS, false);
		AldenorLog.logWarning("com.aldenor Main Activity hash" + hashCode());

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AldenorLog
				.logDebug("in com.aldenor.lockScreen.activities.MainActivity.OnDestroy");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key goes to HardwareKeyRouter, and its answer is returned without consulting the
		// superclass.
		return (HardwareKeyRouter.routeKeyEvent(null, keyCode, event));
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		// A long press counts as handled only when both the router and the superclass handle it.
		return (HardwareKeyRouter.routeKeyEvent(null, keyCode, event) && super
				.onKeyLongPress(keyCode, event));
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return (HardwareKeyRouter.routeKeyEvent(null, keyCode, event));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent.getBooleanExtra(INTENT_OPEN_SETTINGS, false)) {
			executeAction(new OpenSettingsAction(false), null);
		}
		// Makes the resume that follows a new intent skip the controller's onResume.
		silent = true;
		AldenorLog
				.logDebug("in com.aldenor.lockScreen.activities.MainActivity.onNewIntent");
	}

	@Override
	protected void onPause() {
		super.onPause();
		AldenorLog
				.logDebug("in com.aldenor.lockScreen.activities.MainActivity.onPause");
		// Pairs with the registration in onResume; unregistering a receiver that is not registered
		// throws IllegalArgumentException.
		this.unregisterReceiver(_openSettingsReceiver);
		if (loaded) {
			// With the screen off, the keyboard is hidden and the tab is reported as hidden here.
			// The screen-on case is left to onStop.
			if (!isScreenOn()) {
				hideSoftInputOfSearchBarFromWindow();
				addApplicationHiddenCommandToBucket();
			}

			DependencyManager.get(LockScreenHost.class)
					.restartServiceIfPossible(DependencyManager
							.get(ContextProvider.class));

		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Clears the selected state of the search bar and button, each only if it exists.
		if (DependencyManager.get(SearchModeView.class)
				.getSearchBar() != null) {
			DependencyManager.get(SearchModeView.class)
					.getSearchBar().setSelected(false);
		}
		if (DependencyManager.get(SearchModeView.class)
				.getSearchButton() != null) {
			DependencyManager.get(SearchModeView.class)
					.getSearchButton().setSelected(false);
		}
		AldenorLog
				.logDebug("in com.aldenor.lockScreen.activities.MainActivity.OnRestart");
	}

	/**
	 * Starts true, so the first resume after creation does not call the controller's onResume;
	 * every later resume does, until onNewIntent sets this again.
	 */
	private boolean silent = true;

	@Override
	protected void onResume() {
		super.onResume();
		AldenorLog
				.logDebug("in com.aldenor.lockScreen.activities.MainActivity.OnResume");
		registerReceiver(_openSettingsReceiver, new IntentFilter(
				"com.sample.samplescreen.open.settings"));

		// Opens settings at most once per pending request. If load-on-start is off and nothing was
		// opened on this resume, the request is kept for the next resume and tracking is skipped.
		boolean opened = false;
		if (mOpenSettings) {
			AldenorLog
					.logDebug("in com.aldenor.lockScreen.activities.MainActivity.OnResume open Settings");
			mOpenSettings = false;

			opened = true;
			executeAction(new OpenSettingsAction(false), null);
		}
		if (!LockScreenPreferences.isLoadOnStart() && !opened) {
			AldenorLog
					.logDebug("in com.aldenor.lockScreen.activities.MainActivity.OnResume open Settings next run...");
			mOpenSettings = true;
		} else {
			DependencyManager.get(TrackingCallback.class)
					.onEvent("RESUME_LOCK_SCREEN");

			if (silent) {
				silent = false;
			} else {
				mainActivityController.onResume(this);
			}

		}

	}

	protected void onShareClick(View view) {
		CommandBucket.getInstance().accept(new ShareEvent());
		ILayoutConfiguration layoutConfiguration = DependencyManager
				.get(ILayoutConfiguration.class);
		String timestamp = String.valueOf(System.currentTimeMillis());
		new ConfigZipUploader(timestamp).execute();
		String shareText = layoutConfiguration.Share().getShareTxt()
				.replace("@PD@", timestamp);
		Intent shareIntent = new Intent("android.intent.action.SEND");
		shareIntent.setType("text/plain");
		shareIntent.putExtra("android.intent.extra.SUBJECT",
				layoutConfiguration.Share().getShareSubject());
		shareIntent.putExtra("android.intent.extra.TEXT", shareText);
		DependencyManager
				.get(MainActivityIntentsLauncher.class).startActivity(Intent
				.createChooser(shareIntent, "Share via"));
	}

	@Override
	protected void onStart() {
		super.onStart();
		AldenorLog
				.logDebug("in com.aldenor.lockScreen.activities.MainActivity.onStart");
	}

	@Override
	protected void onStop() {
		AldenorLog
				.logVerbose("in com.aldenor.lockScreen.activities.MainActivity.onStop");

		// Reports the tab as hidden only while the screen is on and load-on-start is enabled;
		// screen-off hiding is reported in onPause.
		if (LockScreenPreferences.isLoadOnStart() && isScreenOn()) {
			addApplicationHiddenCommandToBucket();
		}
		super.onStop();

	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		DependencyManager.get(TrackingCallback.class)
				.onEvent("USER_LEAVE_HINT");
		LockScreenView lockScreenView = DependencyManager
				.get(LockScreenView.class);
		// The lock screen's modal layout is hidden only when that view does not currently hold
		// window focus.
		if (!lockScreenView.getHasWindowFocus()) {
			lockScreenView.hideModalLayout();
		}

		AldenorLog
				.logDebug("in com.aldenor.lockScreen.activities.MainActivity.onUserLeaveHint");
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The window type is reset to 2004 on every focus change, the same type that
		// setWindowFlags sets.
		WindowManager.LayoutParams _popWindowAttr = getWindow().getAttributes();
		_popWindowAttr.type = 2004;
		getWindow().setAttributes(_popWindowAttr);
		if (hasFocus) {
			DependencyManager.get(TrackingCallback.class)
					.onEvent("GOT_FOCUS");
		}
		AldenorLog
				.logVerbose("in com.aldenor.lockScreen.activities.MainActivity.onWindowFocusChanged "
						+ hasFocus);
	}

	public void openLauncherSettings() {
		Intent intent = new Intent(this, QuickAccessCustomizeActivity.class);
		// Clears the stored lock screen state before the launch, so flags from an earlier visit
		// are gone when that state is next read.
		LockScreenPreferences.clearLockScreenState(getApplicationContext());
		DependencyManager
				.get(MainActivityIntentsLauncher.class).startActivityForResult(
				intent, 130);
	}

	public void sendAppExposedCmd() {
		if (isScreenOn()) {
			addApplicationShownCommandToBucket();
		}
	}

	/**
	 * Adds show-when-locked and dismiss-keyguard, plus hardware acceleration from API 11, and sets
	 * type 2004. It returns the updated attributes, or null when there is no window yet.
	 */
	public WindowManager.LayoutParams setWindowFlags() {
		Window splashWindow = getWindow();
		WindowManager.LayoutParams attr;
		if (splashWindow != null) {
			attr = splashWindow.getAttributes();
			attr.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
					| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
			if (Build.VERSION.SDK_INT >= 11) {
				// apiLevel >= honeycomb
				attr.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
			}
			splashWindow.setType(2004);
			attr.type = 2004;
			splashWindow.setAttributes(attr);
		} else {
			attr = null;
		}
		return attr;
	}

	public void startAppCreation() {
		// Mode 0 turns off default key handling, so keys not consumed are not used for shortcuts
		// or search.
		setDefaultKeyMode(0);
		// Views are registered and initialized once per process, but window setup, resource
		// loading and the shown event happen on every call.
		if (!DependencyManager.isRegistered(LockScreenView.class)) {
			new UIDependencyRegistrator().register(this);
			initViews();
		}

		adjustWindowAsLockScreenWrapper();
		if (!LockScreenPreferences.isLoadOnStart()) {
			executeAction(new OpenSettingsAction(false), null);
		}
		DependencyManager.get(ImageLoader.class)
				.setOptions(new RemoteLoadingStrategy());
		DependencyManager.get(LockScreenView.class)
				.loadResources();
		DependencyManager.get(SearchModeView.class)
				.loadResources();

		sendAppExposedCmd();
		// Set last, so onPause only acts after every step above has completed.
		this.loaded = true;
	}

}
