/*
 * Implements a lock-screen slider: the user drags a central lock image toward a left or right
 * target, or, when the apps menu is shown, onto one of five buttons laid out on an arc above it.
 * Touches are claimed in onInterceptTouchEvent when they land on the lock image. handleMoveMotion
 * then moves the image and records the current choice in a shared HandlerEvent. On release,
 * handleActionUpMotion reports that choice to the OnTriggerListener and reset restores the idle
 * layout. The inner Slider owns the child views, their measurement, layout and animations, and
 * shares menu buttons, their positions, the app list and the menu flag with the outer view through
 * static fields. A background task loads the side icons and their sounds, which are used when a
 * side trigger fires.
 */
package com.aldenor.lockScreen.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.aldenor.AldenorLog;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.ErrorEvent;
import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.lockScreen.configuration.UserSettingsState;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.fragments.launcher.AppEntry;
import com.aldenor.lockScreen.layouts.SlidingTabIcon;
import com.aldenor.lockScreen.service.BackgroundSoundService;
import com.aldenor.lockScreen.service.Constants;
import com.aldenor.lockScreen.ui.MenuButton;
import com.aldenor.lockScreen.ui.MenuButton.MenuPoint;
import com.aldenor.notifications.ShortcutAction;
import com.aldenor.utils.AggregatorListener;
import com.aldenor.utils.AppIconSizes;
import com.aldenor.utils.AudioCache;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.ImageUtils;
import com.aldenor.utils.MainThreadExecutor;
import com.aldenor.utils.VibrationHelper;
import com.aldenor.utils.resources.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Most menu state is held in static fields, so every instance shares it, and each new Slider
 * replaces the button list and location map.
 */
public class UnlockPanelView extends ViewGroup implements AggregatorListener {
	private final static String TAG = "SlidingTab";
	/**
	 * Fraction of the parent width used as the distance from the centre that a drag must pass
	 * before a side target counts as reached.
	 */
	private static final float THRESHOLD = 0.33333334F;

	/**
	 * Tolerance handed to MenuPoint.isInScope when testing whether a touch is over a menu button.
	 */
	private static final float APPS_THRESHOLD = 0.95f;
	private static final int NO_SELECTED_INDEX = -1;
	/**
	 * The two side indexes are negative so that, in lastAppSelected, they never match a menu index
	 * (0 to 4) or NO_SELECTED_INDEX (-1).
	 */
	private static final int LEFT_HANDLE_INDEX = -3;
	private static final int RIGHT_HANDLE_INDEX = -2;

	private static final int ANIM_DURATION = 250;
	/**
	 * Compared directly with touch coordinates in withinView, so it is in pixels.
	 */
	private static final int TRACKING_MARGIN = 25;
	OnTriggerListener mOnTriggerListener;
	File _leftHandlerSound;
	File _rightHandlerSound;
	SlidingTabIcon _leftIcon;
	SlidingTabIcon _rightIcon;
	private boolean mTracking;
	private boolean mTriggered;
	/**
	 * Last item that caused a selection vibration: a menu index, a side handle index or
	 * NO_SELECTED_INDEX.
	 */
	private int lastAppSelected;
	private final Slider mSlider;
	/**
	 * True while the apps menu is open; layout, hit testing, handle movement and reset all branch
	 * on it.
	 */
	static boolean _isShowAppsMenu;

	/**
	 * Width set by Slider.layout and read by the threshold maths; zero until the first layout.
	 */
	static int _parentWidth;
	static float _appIconWidth;
	static float _appIconHeight;
	private TriggerType mGrabbedState;
	private float mThreshold;
	private Slider mCurrentSlider;
	private final Rect mTmpRect;
	private HandlerEvent mSelectedHandlerEvent;
	/**
	 * Maps a menu index (Integer) to the MenuPoint bounds computed for that button in
	 * Slider.layout; it stays empty until a layout with the menu shown.
	 */
	static HashMap _menuItemsLocations;
	/**
	 * App list from setAppsMenu; its entry at the selected menu index becomes the AppEntry of an
	 * APPLICATION_HANDLE trigger.
	 */
	static List _apps;
	/**
	 * Five MenuButton children in menu-index order; index 4 always shows the "more" icon.
	 */
	static List _appsBtns;
	/**
	 * Set while moving when the finger is over a valid target; only then does releasing fire a
	 * trigger.
	 */
	private boolean thresholdReached = false;

	private MenuBtnclickListener menuBtnclickListener;

	/**
	 * Loads cached bitmaps for the two targets, the menu background and the scaled "more" icon,
	 * then builds the Slider, which adds all child views. Icon sizes are computed first because
	 * setAppsMenu later scales app icons with them.
	 */
	public UnlockPanelView(Context context) {
		super(context, null);
		this.mGrabbedState = TriggerType.NO_HANDLE;
		this.mTriggered = false;
		this.lastAppSelected = -1;
		this.mSelectedHandlerEvent = new HandlerEvent();

		menuBtnclickListener = new MenuBtnclickListener();

		_appIconWidth = Dimens.toWidthPx(AppIconSizes.getInstance().getIconWidth());
		_appIconHeight = Dimens.toVisibleHeightPx(AppIconSizes.getInstance().getIconHeight());

		this.mTmpRect = new Rect();

		Bitmap leftIcon = DependencyManager.get(ImageLoader.class).getCachedBitmap("mira_ic_jog_dial_camera");
		Bitmap rightIcon = DependencyManager.get(ImageLoader.class).getCachedBitmap("mira_ic_jog_dial_unlock");
		Bitmap _mainContainer = DependencyManager.get(ImageLoader.class).getCachedBitmap("mira_launcher_bkg");
		Bitmap _menuMoreAppIcon = ImageUtils.scaleWithRoundedCorners(
				DependencyManager.get(ImageLoader.class).getCachedBitmap("mira_launcher_bkg_more"),
				Dimens.toWidthPx(75f),
				Dimens.toVisibleHeightPx(30f), false);

		this.mSlider = new Slider(this, leftIcon, rightIcon, _mainContainer, _menuMoreAppIcon);

		DependencyManager.get(TrackingCallback.class).onOpen(this, "LOGO_ICON_MODIFIED");
	}

	private void cancelGrab() {
		AldenorLog.logDebug("Sliding Tab - cancelGrab()");
		reset(false);
	}

	/**
	 * Example: with _parentWidth 1080, threshold 360 and a left target left edge of 100, the
	 * centre is 540. thresholdReached is true for x < 280 or x > 800. The left target is chosen
	 * for x < 280 and the right one otherwise, even when no threshold was passed. The behaviour
	 * comes from the matching icon only if that icon has been loaded.
	 */
	private void checkCollisionWithLeftRightHandlers(float x, float threshold) {

		int value = _parentWidth / 2;
		thresholdReached = x < value - threshold + mSlider._leftTarget.getLeft()
				|| x > value + threshold - mSlider._leftTarget.getLeft();

		boolean leftTarget = x < _parentWidth / 2 - threshold
				+ mSlider._leftTarget.getLeft();

		if (leftTarget) {

			if (_leftIcon != null) {
				mSelectedHandlerEvent.behaviour = _leftIcon.getBehaviour();
			}
			mSelectedHandlerEvent.triggerType = TriggerType.LEFT_HANDLE;
			AldenorLog.logDebug("Sliding Tab - Left Icon Selected");

		} else {
			if (_rightIcon != null) {
				mSelectedHandlerEvent.behaviour = _rightIcon.getBehaviour();
			}
			mSelectedHandlerEvent.triggerType = TriggerType.RIGHT_HANDLE;
			AldenorLog.logDebug("Sliding Tab - Right Icon Selected");
		}
	}

	/**
	 * Side triggers get sound or vibration before the listener is told. The settings launcher
	 * trigger gets neither.
	 */
	private void dispatchTriggerEvent(HandlerEvent event) {
		AldenorLog.logDebug("Sliding Tab - dispatchTriggerEvent");

		if (event.triggerType != TriggerType.SETTINGS_LAUNCHER_HANDLE)
			vibrateIfPermissionAllows(40, event);
		if (this.mOnTriggerListener != null) {
			this.mOnTriggerListener.onTrigger(this, event.triggerType, event.appEntry,
					event.behaviour, event.selectedMenuItem);
		}
	}

	static Bitmap getHoverImage() {
		return DependencyManager.get(ILayoutConfiguration.class).Theme()
				.SlidingTab().getLogoImageHoover();
	}

	static Bitmap getLogoImage() {
		return DependencyManager.get(ILayoutConfiguration.class).Theme()
				.SlidingTab().getLogoImage();
	}

	/**
	 * Converts the system ringer mode to 0 (silent), 1 (vibrate) or 2 (normal), which are the same
	 * values as the AudioManager RINGER_MODE constants compared with in launchSoundIntent.
	 */
	private int getRingerMode() {
		int result = 2;
		AudioManager audioManager = (AudioManager) getContext()
				.getSystemService("audio");
		switch (audioManager.getRingerMode()) {
			case AudioManager.RINGER_MODE_VIBRATE: {
				AldenorLog.logDebug("Vibrate mode");
				result = 1;
				break;
			}
			case AudioManager.RINGER_MODE_SILENT: {
				AldenorLog.logDebug("Silent mode");
				result = 0;
				break;
			}
			default: {
				AldenorLog.logDebug("normal mode");
				result = 2;

			}
		}
		return result;
	}

	/**
	 * Fires at most once per gesture, because mTriggered is set before dispatching. The grab is
	 * always cancelled afterwards, so the handle and targets return to idle whether or not
	 * anything fired.
	 */
	private void handleActionUpMotion() {
		if (!this.mTriggered && thresholdReached) {
			this.mTriggered = true;
			this.mTracking = false;
			this.mCurrentSlider.setState(Slider.ViewState.STATE_ACTIVE);
			dispatchTriggerEvent(this.mSelectedHandlerEvent);
		}
		cancelGrab();
	}

	/**
	 * The handle follows the finger first. The choice is then worked out again from scratch: in
	 * menu mode by scanning the stored button bounds, otherwise by the left/right check.
	 */
	private void handleMoveMotion(MotionEvent event, float x, float y) {

		moveHandle(x, y);

		float threshold = this.mThreshold * _parentWidth;

		if (this.mCurrentSlider != null) {
			if (_isShowAppsMenu) {
				thresholdReached = false;
				// Cleared on each move so that a menu choice from an earlier move is dropped once
				// the finger leaves that button.
				mSelectedHandlerEvent.reset();
				Iterator<Map.Entry> iterator = _menuItemsLocations.entrySet().iterator();

				while (iterator.hasNext()) {
					Map.Entry currentKey = iterator.next();
					if (currentKey.getValue() == null) {
						continue;
					}

					if (!((MenuPoint) currentKey.getValue()).isInScope(x, y, APPS_THRESHOLD)) {
						((MenuButton) _appsBtns.get((Integer) currentKey.getKey())).select(false);
					} else {

						thresholdReached = true;
						// The map key is the button index. Index 4 holds the "more" button, so it
						// opens the settings launcher. Indexes 0 to 3 select an app only when
						// _apps has that many entries, so a button with no app sets the index but
						// keeps the trigger type NO_HANDLE.
						mSelectedHandlerEvent.selectedMenuItem = (Integer) currentKey.getKey();
						// The last menu item opens the settings launcher
						if (mSelectedHandlerEvent.selectedMenuItem == 4) {
							this.mSelectedHandlerEvent.appEntry = null;
							this.mSelectedHandlerEvent.triggerType = TriggerType.SETTINGS_LAUNCHER_HANDLE;
						} else {
							if (_apps != null && _apps.size() > mSelectedHandlerEvent.selectedMenuItem) {
								this.mSelectedHandlerEvent.appEntry = (AppEntry) _apps.get(mSelectedHandlerEvent.selectedMenuItem);
								this.mSelectedHandlerEvent.triggerType = TriggerType.APPLICATION_HANDLE;
							}
						}
						break;
					}
				}
				// If no button was hit, side targets are tested only once the finger is low
				// enough. For example, with a target top of 300 and a height of 122, this needs y
				// of at least 239.
				if (!thresholdReached
						&& event.getY() + this.mSlider._leftTarget.getHeight() / 2 >= this.mSlider._leftTarget.getTop()) {
					checkCollisionWithLeftRightHandlers(x, threshold);
				}
			} else {
				checkCollisionWithLeftRightHandlers(x, threshold);
			}
		}

		// Highlighting is shown only while a target is reached and the gesture has not yet fired.
		highLightSelectedHandle(this.mSelectedHandlerEvent, !this.mTriggered
				&& thresholdReached);
	}

	/**
	 * When selected, snaps the handle onto the centre of the chosen target or button and vibrates
	 * on the first entry to it. When not selected, clears all highlights and forgets the last item
	 * so that the next entry vibrates again.
	 */
	private void highLightSelectedHandle(HandlerEvent uiHandler, boolean selected) {
		AldenorLog.logVerbose("Sliding Tab - highLightSelectedHandle");
		if (selected) {
			AldenorLog.logVerbose("Sliding Tab - Icon is Selected");
			setTabSelection(true);

			switch (uiHandler.triggerType) {
				case LEFT_HANDLE: {
					mSlider._leftTarget.setSelected(true);

					// Moves the handle to the target's centre so that it appears to lock onto it;
					// in non-menu mode only the x value is applied.
					float x = (mSlider._leftTarget.getLeft() + mSlider._leftTarget.getRight()) / 2;
					float y = (mSlider._leftTarget.getTop() + mSlider._leftTarget.getBottom()) / 2;
					moveHandle(x, y);
					vibrateIfIndexSelected(LEFT_HANDLE_INDEX);
					break;
				}
				case RIGHT_HANDLE: {
					mSlider._rightTarget.setSelected(true);

					float x = (mSlider._rightTarget.getLeft() + mSlider._rightTarget.getRight()) / 2;
					float y = (mSlider._rightTarget.getTop() + mSlider._rightTarget.getBottom()) / 2;

					moveHandle(x, y);
					vibrateIfIndexSelected(RIGHT_HANDLE_INDEX);
					break;
				}
				case APPLICATION_HANDLE:
				case SETTINGS_LAUNCHER_HANDLE: {
					// Buttons other than the selected one are deselected in the same pass, so only
					// one menu button stays highlighted.
					if (uiHandler.selectedMenuItem > NO_SELECTED_INDEX) {
						for (int i = 0; i < _appsBtns.size(); i++) {
							if (i == uiHandler.selectedMenuItem) {
								((MenuButton) _appsBtns.get(i)).select(true);
								MenuPoint p = (MenuPoint) _menuItemsLocations.get(i);
								float x = (p.getLeft() + p.getRight()) / 2;
								float y = (p.getTop() + p.getBottom()) / 2;
								moveHandle(x, y);
								vibrateIfIndexSelected(i);
							} else {
								((MenuButton) _appsBtns.get(i)).select(false);
							}
						}

						// Menu selection clears any side-target highlight left over from an
						// earlier move.
						removeRightAndLeftTabsSelection();
					}
				}
				default:
					break;
			}
		} else {
			AldenorLog.logDebug("Sliding Tab - Icon is not Selected");
			// Resetting lastAppSelected makes re-entering the same target vibrate again.
			lastAppSelected = NO_SELECTED_INDEX;
			removeRightAndLeftTabsSelection();
			for (MenuButton button : (List<MenuButton>) _appsBtns) {
				button.setSelected(false);
			}
		}
	}

	private boolean isInUIThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/**
	 * Plays the file only in normal ringer mode. Playback is handed to BackgroundSoundService with
	 * the path and duration as extras.
	 */
	private void launchSoundIntent(int duration, String fileName) {
		if (getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			return;
		}
		Context context = getContext();
		Intent startServiceIntent = new Intent(getContext(),
				BackgroundSoundService.class);
		startServiceIntent.putExtra("audioPath", fileName);
		startServiceIntent.putExtra("duration", duration);
		context.startService(startServiceIntent);
	}

	/**
	 * Offsets the lock image so that its centre lands on x. Vertical tracking happens only in menu
	 * mode, so otherwise the handle slides horizontally. It reads mCurrentSlider, so it must only
	 * run during a grab.
	 */
	private void moveHandle(float x, float y) {

		ImageView mainLockImage = this.mCurrentSlider.mainLockImage;
		mainLockImage.offsetLeftAndRight((int) x
				- (mainLockImage.getLeft() + mainLockImage.getWidth() / 2));
		if (_isShowAppsMenu) {
			mainLockImage.offsetTopAndBottom((int) y
					- mainLockImage.getTop() - mainLockImage.getHeight() / 2);
		}
		invalidate();
	}

	/**
	 * Restores the original target bitmaps as well as clearing the selected state.
	 */
	private void removeRightAndLeftTabsSelection() {
		this.mSlider._leftTarget.setSelected(false);
		if (this.mSlider._leftImage != null) {
			this.mSlider._leftTarget.setImageBitmap(mSlider._leftImage);
		}

		this.mSlider._rightTarget.setSelected(false);
		if (this.mSlider._rightImage != null) {
			this.mSlider._rightTarget.setImageBitmap(mSlider._rightImage);
		}
	}

	/**
	 * The listener is notified only on a real change, so calling this again with the same state is
	 * silent.
	 */
	private void setGrabbedState(TriggerType newState) {
		if (newState != this.mGrabbedState) {
			this.mGrabbedState = newState;
			if (this.mOnTriggerListener != null) {
				this.mOnTriggerListener.onGrabbedStateChange(this, this.mGrabbedState);
			}
		}
	}

	/**
	 * Swaps in the hover or logo bitmap from the theme, and keeps the current image if the theme
	 * returns null.
	 */
	private void setTabSelection(boolean selected) {
		if (selected) {
			this.mSlider.mainLockImage.setSelected(true);

			if (getHoverImage() != null) {
				this.mSlider.updateMainLockImage(getHoverImage());
			}
		} else {
			this.mSlider.mainLockImage.setSelected(false);

			if (getLogoImage() != null) {
				this.mSlider.updateMainLockImage(getLogoImage());
			}
		}

		this.mSlider.mainLockImage.invalidate();
	}

	/**
	 * Posts the icon refresh to the main thread, because views may only be touched there.
	 */
	private void updateMainIconFromUIThread() {
		MainThreadExecutor.getInstance().post(new Runnable() {
			public void run() {
				UnlockPanelView.this.updateMainIcon();
			}
		});
	}

	// Vibrates only when the selection moves to a different item
	private void vibrateIfIndexSelected(int pos) {
		if (this.lastAppSelected != pos) {
			VibrationHelper.vibrate2(30);
			this.lastAppSelected = pos;
		}
	}

	/**
	 * Applies only to side triggers. If a sound file exists, it is played unless the user setting
	 * is OFF; with OFF nothing happens, with no vibration either. If no file exists, the device
	 * vibrates instead. Nothing happens when no layout configuration is registered.
	 */
	private void vibrateIfPermissionAllows(int timeout, HandlerEvent event) {
		if (DependencyManager.get(ILayoutConfiguration.class) == null) {
			return;
		}
		UserSettingsState state = DependencyManager.get(ILayoutConfiguration.class).getUserSettings().getCustomUnlockSoundState();
		if (event.triggerType == TriggerType.LEFT_HANDLE) {
			if (this._leftHandlerSound != null) {
				String fileName = this._leftHandlerSound.getAbsolutePath();
				if (state != UserSettingsState.OFF) {
					launchSoundIntent(timeout, fileName);
				}
			} else {
				VibrationHelper.vibrate2(timeout);
			}
		}
		if (event.triggerType == TriggerType.RIGHT_HANDLE) {
			if (this._rightHandlerSound != null) {
				String fileName = this._rightHandlerSound.getAbsolutePath();
				if (state != UserSettingsState.OFF) {
					launchSoundIntent(timeout, fileName);
				}
			} else {
				VibrationHelper.vibrate2(timeout);
			}
		}
	}

	// True while the touch point stays inside the view plus a tracking margin
	private boolean withinView(float x, float y, View v) {
		// In menu mode only a lower bound on y is checked, so the finger can move anywhere above
		// the view.
		if (_isShowAppsMenu) {
			return y < (v.getHeight() + TRACKING_MARGIN);

		} else {
			// Otherwise the test passes when either the y band or the x band contains the point,
			// each widened by TRACKING_MARGIN.
			return ((y > -TRACKING_MARGIN)
					&& (y < (v.getHeight() + TRACKING_MARGIN))) || (
					(x > -TRACKING_MARGIN) && (x < (v.getWidth() + TRACKING_MARGIN)));
		}
	}

	/**
	 * Clears the shared flag before hiding the views, so the next layout places the handle back in
	 * the vertical centre.
	 */
	public void hideAppsMenu() {
		_isShowAppsMenu = false;
		this.mSlider.hideAppsMenu(this);
	}

	/**
	 * Loads side icons and sounds off the main thread, and must finish before side triggers can
	 * play their sounds.
	 */
	public void loadResources() {
		new LoadSlidingTabAudioTask().execute();
	}

	/**
	 * Theme updates from the aggregator may arrive on any thread, so the icon refresh is moved to
	 * the main thread when needed.
	 */
	public void onEvent(String eventName, Bundle bundle) {
		if (isInUIThread()) {
			updateMainIcon();
		} else
			updateMainIconFromUIThread();
	}

	/**
	 * Claims the whole gesture when a touch lands on the lock image or a drag is already in
	 * progress. Any other touch is passed to onTouchEvent here and false is returned, so child
	 * views can still receive it.
	 */
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean result = false;
		int action = event.getAction();
		float x = event.getX();
		float y = event.getY();
		this.mSlider.mainLockImage.getHitRect(this.mTmpRect);
		boolean containerGrabbed = this.mTmpRect.contains((int) x, (int) y);
		if (this.mTracking || containerGrabbed) {

			switch (action) {
				case MotionEvent.ACTION_DOWN:
					this.mTracking = true;
					this.mTriggered = false;

					VibrationHelper.vibrate2(30);

					// Only a touch on the lock image starts a grab: it shows both targets, sets
					// the one-third threshold and reports LEFT_OR_RIGHT_HANDLE as the grabbed
					// state.
					if (containerGrabbed) {
						this.mCurrentSlider = this.mSlider;
						this.mSlider.showTargets();
						this.mThreshold = THRESHOLD;
						setGrabbedState(TriggerType.LEFT_OR_RIGHT_HANDLE);
					}

					// Switches the handle to its pressed look, which swaps in the hover image.
					this.mCurrentSlider.setState(Slider.ViewState.STATE_PRESSED);
					break;
			}

			result = true;
		} else {
			// Lets menu taps be noticed even though they are not intercepted.
			onTouchEvent(event);
		}
		return result;
	}

	/**
	 * Layout runs only when the bounds change; showAppsMenu and hideAppsMenu just invalidate.
	 */
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (changed) {
			this.mSlider.layout(l, t, r, b, Slider.SliderAlignment.ALIGN_HORIZONTAL_CENTER);
		}
	}

	/**
	 * Height follows the slider, so it grows by the menu background and gap while the menu is
	 * shown.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		this.mSlider.measure();
		setMeasuredDimension(widthMeasureSpec, this.mSlider.getElementHeight());
	}

	/**
	 * While tracking, moves update the selection and a release fires it. After a release or
	 * cancel, tracking is off and the event also goes to the base class.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = true;
		int action = event.getAction();
		if (this.mTracking) {
			float x = event.getX();
			float y = event.getY();
			switch (action) {

				case MotionEvent.ACTION_MOVE:
					// A move that leaves the tracking area falls through to the release branch, so
					// the gesture ends as if the finger had lifted.
					if (withinView(x, y, this)) {
						handleMoveMotion(event, x, y);
						break;
					}
					// Leaving the tracking area ends the gesture like a release
				case MotionEvent.ACTION_UP:
					handleActionUpMotion();

					break;
				case MotionEvent.ACTION_CANCEL:
					cancelGrab();
					break;

				default:
					break;
			}
			// mTracking is false here only when this event ended the drag.
			if (!this.mTracking) {
				result = super.onTouchEvent(event);
			}
		} else {
			// When not tracking, a release over any menu button opens the settings launcher with
			// index -1; the first match wins. If no listener is set, the scan continues and the
			// event goes to the base class.
			if (_isShowAppsMenu && action == MotionEvent.ACTION_UP) {
				float x = event.getX();
				float y = event.getY();
				Iterator<Map.Entry> iterator = _menuItemsLocations.entrySet().iterator();

				while (iterator.hasNext()) {
					Map.Entry currentKey = iterator.next();
					if (currentKey.getValue() == null) {
						continue;
					}
					Log.i("SlidingTab", ((MenuPoint) currentKey.getValue()).getLeft() + " "
							+ ((MenuPoint) currentKey.getValue()).getRight() + ""
							+ ((MenuPoint) currentKey.getValue()).getBottom() + " "
							+ ((MenuPoint) currentKey.getValue()).getTop());
					if (((MenuPoint) currentKey.getValue()).isInScope(x, y, APPS_THRESHOLD)) {
						if (this.mOnTriggerListener != null) {
							this.mOnTriggerListener.onTrigger(this, TriggerType.SETTINGS_LAUNCHER_HANDLE, null, null, -1);
							return true;
						}
					}
				}
			}

			result = super.onTouchEvent(event);
		}
		return result;
	}

	/**
	 * Cancels an active grab when this view stops being visible (a visibility value other than 0,
	 * which is View.VISIBLE).
	 */
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		AldenorLog.logDebug("Sliding Tab - onVisibilityChanged");
		if ((changedView == this) && (visibility != 0)
				&& (this.mGrabbedState != TriggerType.NO_HANDLE)) {
			AldenorLog.logDebug("Sliding Tab - onVisibilityChanged canceling grab");
			cancelGrab();
		}
	}

	/**
	 * Returns the view to idle: flags cleared, handle recentred, targets hidden, the event cleared
	 * and the grabbed state set to NO_HANDLE.
	 */
	public void reset(boolean immediate) {
		AldenorLog.logDebug("Sliding Tab - reset()");
		this.mTracking = false;
		this.mTriggered = false;
		this.thresholdReached = false;
		// The flag is passed on as Slider.reset's animate argument. mCurrentSlider is the same
		// object as mSlider when set, so it is reset again without animation.
		this.mSlider.reset(immediate);
		if (this.mCurrentSlider != null) {
			this.mCurrentSlider.reset(false);
		}
		this.mCurrentSlider = null;
		this.mSelectedHandlerEvent.reset();
		setGrabbedState(TriggerType.NO_HANDLE);
		// Only setSelected is cleared here; the select state on MenuButton is handled by
		// highLightSelectedHandle.
		for (MenuButton button : (List<MenuButton>) _appsBtns) {
			button.setSelected(false);
		}
	}

	/**
	 * Expects at least four apps to fill the buttons. Fewer apps leave buttons without icons and
	 * report an error event.
	 */
	public void setAppsMenu(List apps) {
		this.mSlider.setAppsMenu(this, apps);
	}

	public void setOnTouchListener(View.OnTouchListener onTouchListener) {
		super.setOnTouchListener(onTouchListener);
	}

	public void setOnTriggerListener(OnTriggerListener listener) {
		this.mOnTriggerListener = listener;
	}

	/**
	 * Only a change to INVISIBLE resets the grab here; GONE is covered by onVisibilityChanged.
	 */
	public void setVisibility(int visibility) {
		if ((visibility != getVisibility()) && (visibility == View.INVISIBLE)) {
			reset(false);
		}
		super.setVisibility(visibility);
	}

	public void showAppsMenu() {
		_isShowAppsMenu = true;
		this.mSlider.showAppsMenu(this);
	}

	/**
	 * Assumes a layout configuration is registered, unlike vibrateIfPermissionAllows, which checks
	 * for null.
	 */
	public void updateMainIcon() {
		Bitmap newIcon = DependencyManager.get(ILayoutConfiguration.class).Theme()
				.SlidingTab().getLogoImage();

		if (newIcon != null) {
			this.mSlider.updateMainLockImage(newIcon);
		}
	}

	/**
	 * When both icons unlock, only the right one gets the new file. The field is updated together
	 * with the icon, so the next trigger plays the new sound.
	 */
	public void updateUnlockSound(File audioPath) {
		if ((this._rightIcon != null)
				&& (this._rightIcon.getBehaviour() == ShortcutAction.UNLOCK)) {
			this._rightIcon.setAudioFile(audioPath);
			this._rightHandlerSound = audioPath;
		} else if ((this._leftIcon != null)
				&& (this._leftIcon.getBehaviour() == ShortcutAction.UNLOCK)) {
			this._leftIcon.setAudioFile(audioPath);
			this._leftHandlerSound = audioPath;
		}
	}

	/**
	 * Mutable choice reused across moves in a gesture and read by dispatchTriggerEvent on release.
	 */
	class HandlerEvent {
		int selectedMenuItem;
		TriggerType triggerType;
		AppEntry appEntry;
		ShortcutAction behaviour;

		HandlerEvent() {
			this.appEntry = null;
			this.selectedMenuItem = -1;
			this.triggerType = TriggerType.NO_HANDLE;
		}

		/**
		 * Leaves behaviour unchanged, so it keeps the last side icon's value until a side check
		 * overwrites it.
		 */
		public void reset() {
			this.appEntry = null;
			this.selectedMenuItem = -1;
			this.triggerType = TriggerType.NO_HANDLE;
			AldenorLog.logDebug("Sliding Tab - HandlerEvent.reset()");
		}
	}

	/**
	 * The field writes happen on a background thread and are read later by the UI thread when
	 * triggers fire.
	 */
	public class LoadSlidingTabAudioTask extends AsyncTask<Void, Void, Void> {

		public LoadSlidingTabAudioTask() {
		}

		private void loadLeftIconFromResources() {
			SlidingTabIcon leftIcon = DependencyManager.get(ILayoutConfiguration.class).Theme().SlidingTab().getLeftSlidingTabIcon();

			if (leftIcon != null) {
				UnlockPanelView.this._leftIcon = leftIcon;
				if (leftIcon.getAudioFile() != null) {
					UnlockPanelView.this._leftHandlerSound = leftIcon.getAudioFile();
				} else {
					UnlockPanelView.this._leftHandlerSound = AudioCache.getAudioFile(UnlockPanelView.this.getContext(),
							leftIcon.getSound());
				}
			}
		}

		private void loadRightIconFromResources() {
			SlidingTabIcon rightIcon = DependencyManager.get(ILayoutConfiguration.class).Theme()
					.SlidingTab().getRightSlidingTabIcon();

			if (rightIcon != null) {

				UnlockPanelView.this._rightIcon = rightIcon;
				if (rightIcon.getAudioFile() != null) {
					UnlockPanelView.this._rightHandlerSound = rightIcon.getAudioFile();
				} else {
					UnlockPanelView.this._rightHandlerSound = AudioCache.getAudioFile(
							UnlockPanelView.this.getContext(), rightIcon.getSound());
				}
			}
		}

		/**
		 * Must run after the two loaders, because it publishes the handler sound files they set.
		 * If both icons unlock, the right file is written last.
		 */
		private void loadUnlockAudioFromResources() {
			SlidingTabIcon leftIcon = DependencyManager.get(ILayoutConfiguration.class).Theme()
					.SlidingTab().getLeftSlidingTabIcon();

			SlidingTabIcon rightIcon = DependencyManager.get(ILayoutConfiguration.class).Theme()
					.SlidingTab().getRightSlidingTabIcon();

			if (leftIcon != null && leftIcon.getBehaviour() == ShortcutAction.UNLOCK) {
				DependencyManager.get(ILayoutConfiguration.class).Theme()
						.SlidingTab().setUnlockAudioFile(UnlockPanelView.this._leftHandlerSound);
			}
			if (rightIcon != null && rightIcon.getBehaviour() == ShortcutAction.UNLOCK) {
				DependencyManager.get(ILayoutConfiguration.class).Theme()
						.SlidingTab().setUnlockAudioFile(UnlockPanelView.this._rightHandlerSound);
			}
		}

		/**
		 * Does nothing when no layout configuration is registered.
		 */
		protected Void doInBackground(Void[] params) {
			if (DependencyManager.get(ILayoutConfiguration.class) == null) {
				return null;
			}
			loadLeftIconFromResources();

			loadRightIconFromResources();

			loadUnlockAudioFromResources();

			return null;
		}
	}

	/**
	 * Sends a settings launcher trigger with menu index 0 on click.
	 */
	class MenuBtnclickListener implements View.OnClickListener {
		public void onClick(View view) {
			if (UnlockPanelView.this.mOnTriggerListener != null)
				UnlockPanelView.this.mOnTriggerListener.onTrigger(
						UnlockPanelView.this, TriggerType.SETTINGS_LAUNCHER_HANDLE, null, null, 0);
		}
	}

	/**
	 * onTrigger receives the side, app, behaviour and menu index of a fired choice;
	 * onGrabbedStateChange is called for grab start and reset.
	 */
	public abstract interface OnTriggerListener {
		public abstract void onGrabbedStateChange(View v, TriggerType grabbedState);

		public abstract void onTrigger(View v, TriggerType whichHandle, AppEntry appEntry,
									   ShortcutAction behaviour, int selectedMenuItem);
	}

	/**
	 * LEFT_OR_RIGHT_HANDLE marks a grab in progress; the others describe what a release fires.
	 */
	public enum TriggerType {
		NO_HANDLE, LEFT_HANDLE, RIGHT_HANDLE, LEFT_OR_RIGHT_HANDLE, APPLICATION_HANDLE, SETTINGS_LAUNCHER_HANDLE;
	}

	/**
	 * Owns the child views and positions them. It reads and writes the outer class's static fields
	 * for the menu.
	 */
	static class Slider {

		private ViewState _currentState;
		private SliderAlignment _alignment;
		private int _alignment_value;
		final ImageView mainLockImage;

		final ImageView _leftTarget;
		final ImageView _rightTarget;
		private int _angleDegrees;
		private int _startAngle;
		private float _circleCenterX;
		private float _circleCenterY;
		private float _menuItemRadius;
		private float _angleRadians;
		private float _startAngleRadians;

		/**
		 * Fixed at five: four app buttons plus the "more" button at index 4.
		 */
		private int NUMBER_OF_MENU_ITEMS;
		private final ImageView _appsBkg;
		private ViewGroup _parent;
		Bitmap _rightImage;
		Bitmap _leftImage;
		private Bitmap _menuMoreAppIcon;

		private int appsBkgWidth;
		private int appsBkgHeight;
		private int mainLockImageWidth;
		private int mainLockImageHeight;
		private int leftTargetWidth;
		private int leftTargetHeight;
		private int rightTargetWidth;
		private int rightTargetHeight;

		/**
		 * Target and background sizes are fixed from Dimens only when the matching view got a
		 * drawable. Otherwise they stay 0, and updateMainLockImage falls back to the view's own
		 * size.
		 */
		Slider(ViewGroup parent, Bitmap leftImage, Bitmap rightImage, Bitmap appsBkgImage, Bitmap _menuMoreAppIcon) {

			this._currentState = ViewState.STATE_NORMAL;
			this._alignment = SliderAlignment.ALIGN_UNKNOWN;
			this._circleCenterX = 0.0F;
			this._circleCenterY = 0.0F;
			this._menuItemRadius = 0.0F;
			this._angleDegrees = 0;
			this._startAngle = 0;
			this._angleRadians = 0.0F;
			this._startAngleRadians = 0.0F;

			NUMBER_OF_MENU_ITEMS = 5;
			this._parent = parent;
			this._appsBkg = new ImageView(parent.getContext());
			this.mainLockImage = new ImageView(parent.getContext());
			this._leftTarget = new ImageView(parent.getContext());
			this._rightTarget = new ImageView(parent.getContext());

			this._rightImage = rightImage;
			this._leftImage = leftImage;
			this._menuMoreAppIcon = _menuMoreAppIcon;

			ensureImageView(this._appsBkg, appsBkgImage, true);
			ensureImageView(this.mainLockImage, UnlockPanelView.getLogoImage(), true);
			ensureImageView(this._leftTarget, leftImage, false);
			ensureImageView(this._rightTarget, rightImage, false);

			// Children are added in drawing order: background, menu buttons, targets, then the
			// lock image, so the handle is drawn above everything it is dragged over.
			parent.addView(this._appsBkg);

			// Each Slider replaces the shared button list and location map.
			UnlockPanelView._appsBtns = new ArrayList();
			UnlockPanelView._menuItemsLocations = new HashMap();
			for (int i = 0; i < NUMBER_OF_MENU_ITEMS; ++i) {
				MenuButton btn = new MenuButton(parent.getContext());
				UnlockPanelView._appsBtns.add(btn);
				parent.addView((View) btn);
			}

			parent.addView(this._leftTarget);
			parent.addView(this._rightTarget);
			parent.addView(this.mainLockImage);

			if ((this._appsBkg != null) && (this._appsBkg.getDrawable() != null)) {
				this.appsBkgWidth = Dimens.toWidthPx(407.0f);
				int height = Dimens.toVisibleHeightPx(162.0F);
				this.appsBkgHeight = height;
			}

			if ((this.mainLockImage != null)
					&& (this.mainLockImage.getDrawable() != null)) {
				this.mainLockImageWidth = Dimens.toVisibleHeightPx(122);
				this.mainLockImageHeight = this.mainLockImageWidth;
			}

			if ((this._leftTarget != null) && (this._leftTarget.getDrawable() != null)) {
				this.leftTargetWidth = Dimens.toVisibleHeightPx(122);
				this.leftTargetHeight = this.leftTargetWidth;
			}

			if ((this._rightTarget != null) && (this._rightTarget.getDrawable() != null)) {
				this.rightTargetWidth = Dimens.toVisibleHeightPx(122);
				this.rightTargetHeight = this.rightTargetWidth;
			}

			// Assumes a layout configuration is registered, because it is dereferenced here
			// without a check.
			updateMainLockImage((DependencyManager.get(ILayoutConfiguration.class)).Theme()
					.SlidingTab().getLogoImage());
		}

		private AnimationSet AnimationSetMoveOut(float fromX, float toX, float fromY, float toY, int duration) {
			AnimationSet s = new AnimationSet(true);
			s.setInterpolator(new AccelerateInterpolator());
			s.setRepeatMode(0);
			TranslateAnimation p = new TranslateAnimation(fromX, toX, fromY, toY);
			p.setDuration(duration);
			s.addAnimation(p);
			return s;
		}

		// Spreads the menu items over a 150 degree arc starting at 180 degrees
		private void calculateLauncherPoints(int parentWidth, int parentHeight) {
			int size = Dimens.toWidthPx(47.0f);
			if (UnlockPanelView._appsBtns != null
					&& UnlockPanelView._appsBtns.size() > 0) {
				// 150 divided by 5 buttons gives 30 degrees between buttons.
				this._angleDegrees = (150 / UnlockPanelView._appsBtns.size());
			}

			this._circleCenterX = (parentWidth / 2);
			this._circleCenterY = 0.0F;
			// The radius is the half-width minus a margin, so the outer buttons stay inside the
			// view.
			this._menuItemRadius = (this._circleCenterX - size);
			this._startAngle = 180;
			// Degrees are converted to radians (multiplied by pi/180) for Math.cos and Math.sin.
			this._angleRadians = (float) (this._angleDegrees * 0.017453292519943295D);
			this._startAngleRadians = (float) (this._startAngle * 0.017453292519943295D);
		}

		private void ensureImageView(ImageView view, Bitmap source, boolean visible) {
			view.setImageBitmap(source);
			view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		}

		/**
		 * Used by Slider.reset to find where the handle belongs; layout works out the same values
		 * itself.
		 */
		private int getHandleBottom(int parentHeight) {
			if (UnlockPanelView._isShowAppsMenu) {
				return this.appsBkgHeight + this.mainLockImageHeight;
			}
			return ((parentHeight + this.mainLockImageHeight) / 2);
		}

		private int getHandleTop(int parentHeight) {
			if (UnlockPanelView._isShowAppsMenu) {
				return this.appsBkgHeight + getVerticalGapBetweenBowAndLockWidget();
			}
			return ((parentHeight - this.mainLockImageHeight) / 2);
		}

		// Item position on the arc, shifted up so that the middle item sits near the top
		private MenuPoint getMenuItemBounds(int itemNum, MenuButton item, int parentHeight, MenuPoint expectedOuter) {
			float left = (float) (this._circleCenterX + this._menuItemRadius
					* Math.cos(this._startAngleRadians
					- (this._angleRadians * (itemNum + 1)))) - item.getExpectedWidth() / 2;

			// Button n sits at 180 minus 30 times (n+1) degrees: 150, 120, 90, 60 and 30.
			// Subtracting the middle button's top moves the arc so that the 90-degree button's top
			// lands at a small fixed offset from the top of the view.
			float top = (float) (parentHeight - this._circleCenterY - this._menuItemRadius
					* Math.sin(this._startAngleRadians
					- ((itemNum + 1) * this._angleRadians))) - item.getExpectedHeight() / 2 +
					(-expectedOuter.getTop() + Dimens.toVisibleHeightPx(5F));
			return new MenuPoint(left,
					top, item.getExpectedWidth(), item.getExpectedHeight());
		}

		/**
		 * Same maths as getMenuItemBounds for the 90-degree position (three steps of 30 degrees)
		 * without the shift; used only as the reference for that shift.
		 */
		private MenuPoint getMiddleMenuItemBounds(MenuButton item, int parentHeight) {
			float left = (float) (this._circleCenterX + this._menuItemRadius
					* Math.cos(this._startAngleRadians
					- (this._angleRadians * 3))) - item.getExpectedWidth() / 2;

			float top = (float) (parentHeight - this._circleCenterY - this._menuItemRadius
					* Math.sin(this._startAngleRadians
					- (3 * this._angleRadians))) - item.getExpectedHeight() / 2;
			return new MenuPoint(left,
					top, item.getExpectedWidth(), item.getExpectedHeight());
		}

		/**
		 * Reads the bounds from the last layout. If none has run with the menu shown, the map is
		 * empty and no animation starts.
		 */
		final void showAppsMenu(ViewGroup parent) {
			this._appsBkg.setVisibility(View.VISIBLE);
			for (MenuButton btn : (List<MenuButton>) UnlockPanelView._appsBtns) {
				btn.setVisibility(View.VISIBLE);
			}

			parent.invalidate();
			int duration = ANIM_DURATION;
			// Each button starts at the lock image centre and moves to its laid-out place.
			// Durations fall by 50 ms per button, from the last index down (250, 200, 150, 100,
			// 50), with a floor reset to 100 if they reach 0.
			for (int i = UnlockPanelView._menuItemsLocations.values().size() - 1; i >= 0; i--) {
				MenuPoint p = (MenuPoint) UnlockPanelView._menuItemsLocations.get(i);
				int x = (p.getLeft() + p.getRight()) / 2;
				int y = (p.getTop() + p.getBottom()) / 2;
				AnimationSet set = AnimationSetMoveOut(Constants.getDeviceWidth() / 2 - x,
						0.0F, getElementHeight() - this.mainLockImageHeight / 2 - y,
						0.0F, duration);
				((MenuButton) UnlockPanelView._appsBtns.get(i)).startAnimation(set);
				duration -= 50;
				if (duration <= 0) {
					duration = 100;
				}
			}
		}

		/**
		 * In menu mode the height adds the background and a gap of half the handle height to the
		 * handle itself.
		 */
		public int getElementHeight() {
			int handleHeight = this.mainLockImage.getMeasuredHeight();
			if (UnlockPanelView._isShowAppsMenu) {
				return handleHeight + this.appsBkgHeight
						+ getVerticalGapBetweenBowAndLockWidget();

			}
			return handleHeight;
		}

		public int getTabWidth() {
			return this.mainLockImage.getMeasuredWidth();
		}

		/**
		 * Half the fixed handle height.
		 */
		public int getVerticalGapBetweenBowAndLockWidget() {
			return this.mainLockImageHeight / 2;
		}

		public void hideAppsMenu(ViewGroup parent) {
			this._appsBkg.setVisibility(View.GONE);
			for (MenuButton btn : (List<MenuButton>) UnlockPanelView._appsBtns) {
				btn.setVisibility(View.GONE);
			}
			parent.invalidate();
		}

		/**
		 * Reports the release to tracking before hiding both targets.
		 */
		void hideTargets() {
			DependencyManager.get(TrackingCallback.class).onEvent("LOCK_ICON_UNPRESS");
			this._leftTarget.setSelected(false);
			this._leftTarget.setVisibility(View.INVISIBLE);

			this._rightTarget.setSelected(false);
			this._rightTarget.setVisibility(View.INVISIBLE);
		}

		public void layout(int l, int t, int r, int b, SliderAlignment alignment) {
			this._alignment = alignment;

			// Width and height are derived from the layout edges through MeasureSpec.getSize; the
			// width is stored for the threshold maths.
			UnlockPanelView._parentWidth = MeasureSpec.getSize(r) - MeasureSpec.getSize(l);
			int _parentHeight = MeasureSpec.getSize(b) - MeasureSpec.getSize(t);
			int mainImageTop = getHandleTop(_parentHeight);
			int mainImageBottom = getHandleBottom(_parentHeight);
			switch (alignment) {
				case ALIGN_HORIZONTAL_CENTER: {
					if (UnlockPanelView._isShowAppsMenu) {

						// Background centred at the top. Button bounds are computed again and
						// stored, so the touch tests always use the latest positions.
						int imageLeft = (UnlockPanelView._parentWidth - this.appsBkgWidth) / 2;
						int imageRight = imageLeft + this.appsBkgWidth;
						this._appsBkg.layout(imageLeft, 0, imageRight,
								this.appsBkgHeight);
						if (UnlockPanelView._appsBtns != null) {
							calculateLauncherPoints(UnlockPanelView._parentWidth, _parentHeight);
							MenuPoint middleOuter = getMiddleMenuItemBounds(
									(MenuButton) UnlockPanelView._appsBtns.get(0),
									_parentHeight);
							int index = 0;
							for (MenuButton btn : (List<MenuButton>) UnlockPanelView._appsBtns) {
								MenuPoint p = getMenuItemBounds(index, btn, _parentHeight, middleOuter);
								btn.layout(p.getLeft(), p.getTop(), p.getRight(),
										p.getBottom());
								UnlockPanelView._menuItemsLocations.put(index, p);
								index++;
							}
						}
					}

					// Targets are placed around 1/6 and 5/6 of the width. With width 1080 and size
					// 122: left target 119 to 241, right target 839 to 961, so they mirror each
					// other.
					int leftTargetLeft = (int) (UnlockPanelView._parentWidth * 0.16666666F
							- this.mainLockImageWidth / 2 + 0.5D);
					int leftTargetRight = leftTargetLeft + this.leftTargetWidth;

					int rightTargetLeft = (int) (UnlockPanelView._parentWidth * 0.8333334F
							+ this.mainLockImageWidth / 2 - this.rightTargetWidth + 0.5D);
					int rightTargetRight = rightTargetLeft + this.rightTargetWidth;

					// In menu mode the handle and targets sit below the background plus the gap;
					// otherwise they are centred vertically.
					if (UnlockPanelView._isShowAppsMenu) {
						mainImageTop = this.appsBkgHeight
								+ getVerticalGapBetweenBowAndLockWidget();
						mainImageBottom = mainImageTop + this.mainLockImageHeight;
					} else {
						mainImageTop = (_parentHeight - this.mainLockImageHeight) / 2;
						mainImageBottom = (_parentHeight + this.mainLockImageHeight) / 2;
					}
					int imageLeft = (UnlockPanelView._parentWidth - this.mainLockImageWidth) / 2;
					int imageRight = (UnlockPanelView._parentWidth + this.mainLockImageWidth) / 2;
					this.mainLockImage.layout(imageLeft, mainImageTop, imageRight,
							mainImageBottom);

					int leftImageTop;
					int leftImageBottom;
					if (UnlockPanelView._isShowAppsMenu) {
						leftImageTop = this.appsBkgHeight
								+ getVerticalGapBetweenBowAndLockWidget();
						leftImageBottom = this.appsBkgHeight
								+ getVerticalGapBetweenBowAndLockWidget() + this.leftTargetHeight;
					} else {
						leftImageTop = (_parentHeight - this.leftTargetHeight) / 2;
						leftImageBottom = (_parentHeight + this.leftTargetHeight) / 2;
					}
					this._leftTarget.layout(leftTargetLeft, leftImageTop, leftTargetRight, leftImageBottom);

					int rightImageTop;
					int rightImageBottom;
					if (UnlockPanelView._isShowAppsMenu) {
						rightImageTop = this.appsBkgHeight
								+ getVerticalGapBetweenBowAndLockWidget();
						rightImageBottom = this.appsBkgHeight
								+ getVerticalGapBetweenBowAndLockWidget() + this.rightTargetHeight;
					} else {
						rightImageTop = (_parentHeight - this.rightTargetHeight) / 2;
						rightImageBottom = (_parentHeight + this.rightTargetHeight) / 2;
					}
					this._rightTarget.layout(rightTargetLeft, rightImageTop, rightTargetRight, rightImageBottom);

					// Stored as the x that reset moves the handle's centre back to.
					this._alignment_value = (UnlockPanelView._parentWidth / 2);
					break;
				}
			}
		}

		/**
		 * Measures with an unspecified mode and size, letting the images report their natural
		 * size; getTabWidth and getElementHeight read this result.
		 */
		public void measure() {
			this._appsBkg.measure(MeasureSpec.makeMeasureSpec(0, 0),
					MeasureSpec.makeMeasureSpec(0, 0));
			this.mainLockImage.measure(MeasureSpec.makeMeasureSpec(0, 0),
					MeasureSpec.makeMeasureSpec(0, 0));
		}

		/**
		 * Moves the handle back to its rest position. For example, with the centre at 800 and
		 * _alignment_value 540, xTarget is -260.
		 */
		void reset(boolean animate) {
			AldenorLog.logDebug("Slider - Reset(...)");
			setState(ViewState.STATE_NORMAL);
			this.mainLockImage.setVisibility(View.VISIBLE);

			hideTargets();
			// _alignment is ALIGN_UNKNOWN until the first layout, so before then no horizontal
			// shift is applied.
			boolean horizontal = this._alignment.isHorizontal();
			int xTarget = 0;
			if (horizontal) {
				switch (this._alignment) {
					case ALIGN_LEFT:
						xTarget = this._alignment_value - this.mainLockImage.getLeft();
						break;
					case ALIGN_RIGHT:
						xTarget = this._alignment_value - this.mainLockImage.getRight();
						break;
					case ALIGN_HORIZONTAL_CENTER:
						xTarget = this._alignment_value
								- (this.mainLockImage.getLeft() + this.mainLockImage.getRight())
								/ 2;
						break;
					default:
						break;
				}

			}

			int yTarget = 0;
			// In menu mode the handle also returns vertically to getHandleTop, because moveHandle
			// moved it in y.
			if (UnlockPanelView._isShowAppsMenu) {
				int parentHeight = this._parent.getHeight();
				yTarget = getHandleTop(parentHeight) - this.mainLockImage.getTop();
			} else if (horizontal) {
				yTarget = 0;
			} else if (this._alignment == SliderAlignment.ALIGN_TOP) {
				yTarget = this._alignment_value - this.mainLockImage.getTop();
			} else
				yTarget = this._alignment_value - this.mainLockImage.getBottom();
			// The animation only draws the move and does not keep its end state, so the view's
			// real position is not changed on this path.
			if (animate) {
				TranslateAnimation trans = new TranslateAnimation(0.0F, xTarget, 0.0F, yTarget);

				trans.setDuration(250L);
				trans.setFillAfter(false);
				this.mainLockImage.startAnimation(trans);
			} else {
				if (horizontal) {
					this.mainLockImage.offsetLeftAndRight(xTarget);
					if (UnlockPanelView._isShowAppsMenu) {
						this.mainLockImage.offsetTopAndBottom(yTarget);
					}
					((UnlockPanelView) this.mainLockImage.getParent()).invalidate();
				} else {
					this.mainLockImage.offsetTopAndBottom(yTarget);
				}
				this.mainLockImage.clearAnimation();
			}
		}

		/**
		 * Puts icons on at most the first four buttons, scaled to the configured icon size. A null
		 * list is ignored entirely.
		 */
		public void setAppsMenu(ViewGroup parent, List apps) {
			if (apps != null) {
				UnlockPanelView._apps = apps;
				int counter = 0;
				for (; (counter < apps.size()) && (counter < 4); ++counter) {
					AppEntry app = (AppEntry) apps.get(counter);
					MenuButton btn = (MenuButton) UnlockPanelView._appsBtns.get(counter);
					Bitmap icon = app.getScaledIcon(UnlockPanelView._appIconWidth,
							UnlockPanelView._appIconHeight);
					btn.setBtnIcon(icon);
				}
				// Fewer than four apps leave the remaining buttons as they were and report an
				// error event.
				if (counter < 4) {
					CommandBucket.getInstance().accept(new ErrorEvent("Not all apps in bow exist"));
				}
				((MenuButton) UnlockPanelView._appsBtns.get(4)).setBtnIcon(this._menuMoreAppIcon);
				parent.invalidate();
			}
		}

		/**
		 * Entering the pressed state swaps in the hover image once. Leaving it restores the logo.
		 * Other moves between states only record the new state.
		 */
		void setState(ViewState state) {
			AldenorLog.logDebug("Slider - setState(...)");
			if (state == ViewState.STATE_PRESSED) {
				if (this._currentState != ViewState.STATE_PRESSED) {
					this.mainLockImage.setPressed(true);

					if (UnlockPanelView.getHoverImage() != null) {
						updateMainLockImage(UnlockPanelView.getHoverImage());
						AldenorLog.logDebug("Slider - setState(...) - blue tab selected");
					}
				}
			} else if ((this._currentState == ViewState.STATE_PRESSED)
					&& (UnlockPanelView.getLogoImage() != null)) {
				updateMainLockImage(UnlockPanelView.getLogoImage());

				AldenorLog.logDebug("Slider - setState(...) - red tab selected");
			}
			this._currentState = state;
		}

		void showTargets() {
			DependencyManager.get(TrackingCallback.class).onEvent("LOCK_ICON_PRESS");
			this._leftTarget.setImageBitmap(this._leftImage);
			this._rightTarget.setImageBitmap(this._rightImage);
			this._leftTarget.setVisibility(View.VISIBLE);
			this._rightTarget.setVisibility(View.VISIBLE);
		}

		/**
		 * Scales the bitmap with rounded corners to the fixed handle size, or to the current view
		 * size if no fixed size was set.
		 */
		public void updateMainLockImage(Bitmap newIcon) {
			int height = this.mainLockImageHeight > 0 ? this.mainLockImageHeight
					: this.mainLockImage.getHeight();
			int width = this.mainLockImageWidth > 0 ? this.mainLockImageWidth
					: this.mainLockImage.getWidth();
			Bitmap newBubble = ImageUtils.scaleWithRoundedCorners(newIcon, width,
					height, true);
			this.mainLockImage.setImageBitmap(newBubble);
			this.mainLockImage.invalidate();
		}

		/**
		 * layout is only ever called here with ALIGN_HORIZONTAL_CENTER; the other values matter
		 * only in reset's branches.
		 */
		enum SliderAlignment {
			ALIGN_LEFT, ALIGN_RIGHT, ALIGN_HORIZONTAL_CENTER, ALIGN_TOP, ALIGN_BOTTOM, ALIGN_UNKNOWN;

			public boolean isHorizontal() {
				return (this == ALIGN_LEFT) || (this == ALIGN_RIGHT)
						|| (this == ALIGN_HORIZONTAL_CENTER);
			}
		}

		/**
		 * PRESSED swaps the handle image; ACTIVE is set when a trigger fires.
		 */
		enum ViewState {
			STATE_NORMAL,
			STATE_PRESSED,
			STATE_ACTIVE
		}
	}
}
