/*
 * Builds and drives the main lock screen view. It holds the tab pager, its two page indicators,
 * the bottom toolbar, the search bar and the keyboard-driven resizing. The constructor inflates a
 * LockScreenLayout, creates the extension rules and records itself as the static instance. init()
 * must follow it: init() fills the date, creates the tutorial, animates the toolbar in and builds
 * the tab adapter. Tab position and selected tab ids are shared between this view, LockScreenApp,
 * LockScreenPreferences and the MainViewPager obtained from DependencyManager. onMeasure watches
 * height changes to detect a keyboard that is not for search. It then moves the tabs container and
 * crops the stored wallpaper to the visible height.
 */
package com.aldenor.lockScreen.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldenor.AldenorLog;
import com.aldenor.interfaces.KeyEventHandler;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.interfaces.WallpaperSetter;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.TabChangedEvent;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.LockScreenApp;
import com.aldenor.lockScreen.configuration.interfaces.IFirstRunManager;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.fragments.AldenorFragmentAdapter;
import com.aldenor.lockScreen.layouts.CombinedNotificationTooltipLayout;
import com.aldenor.lockScreen.layouts.DigitalClock;
import com.aldenor.lockScreen.layouts.LockScreenLayout;
import com.aldenor.lockScreen.layouts.NotificationTooltipLayout;
import com.aldenor.lockScreen.layouts.PagerTooltip;
import com.aldenor.lockScreen.layouts.TitlePageIndicator;
import com.aldenor.lockScreen.layouts.TutorialLayout;
import com.aldenor.lockScreen.logic.RulesCreator;
import com.aldenor.lockScreen.models.ITab;
import com.aldenor.lockScreen.service.Constants;
import com.aldenor.lockScreen.ui.MainViewPager;
import com.aldenor.utils.BitmapUtil;
import com.aldenor.utils.ContextManager;
import com.aldenor.utils.IdentityProvider;
import com.aldenor.utils.KeyboardUtils;
import com.aldenor.utils.LockScreenPageChangeListener;
import com.aldenor.utils.LockScreenPreferences;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.HomebaseMenuItem;
import com.aldenor.utils.SearchMenuItem;
import com.aldenor.utils.shortcut.ShortcutCreationManager;
import com.aldenor.utils.resources.ImageLoader;

import java.util.Date;
import java.util.List;

/**
 * This is the main layout of the Lock Screen.
 */
public class LockScreenView extends WindowManagerViewBase implements WallpaperSetter, KeyEventHandler {

	private Context context;

	static final String TAG = "com.aldenor.lockScreen.views.LockScreenView";

	//region Lock Screen state

	private static LockScreenView instance = null;
	/**
	 * Returns the view built most recently, since each constructor call overwrites it. Returns
	 * null until one is constructed.
	 */
	public static LockScreenView getInstance() {
        return instance;
    }

	private boolean hasWindowFocus;
	/**
	 * Makes the first block of showTutorialAndCreateShortcutsIfNeeded run at most once per
	 * instance.
	 */
	private boolean firstCheck = true;

	/**
	 * True when the soft keyboard adjusts the lock screen with the vertical space left (when not for search in the search bar)
	 */
	private boolean keyboardShownNotForSearch = false;

	TutorialLayout tutorialLayout = null;
	private LockScreenLayout mainLayout;

	//endregion Lock Screen state

	//region Construct / Init / Load

	/**
	 * Create the lock screen view.
	 * @param context the hosting context.
	 */
	public LockScreenView(Context context) {
		super(context);

		AldenorLog.logDebug("in LockScreenView.LockScreenView()");

		this.context = context;
		mainLayout = new LockScreenLayout(this.getContext());
		// The static instance is published before addView and createRules run, so code reached
		// from them already sees this view through getInstance.
		instance = this;

		setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setPadding(0, 0, 0, 0);
		setBackgroundColor(0xff000000);

		addView(mainLayout.createView());

		// extension rules...
		rulesCreator = DependencyManager.get(RulesCreator.class);
		// The rules are created once per constructed view.
		rulesCreator.createRules();
	}
	private final RulesCreator rulesCreator;

	public void init() {
		ImageLoader imageLoader = DependencyManager.get(ImageLoader.class);
		String format = imageLoader.getString("full_wday_month_day_no_year", "EEE, MMM d");
		mainLayout.getDate().setText(DateFormat.format(format, new Date()));

		tutorialLayout = new TutorialLayout(this, mainLayout);

		showBottomToolbarAnimation();

		// Passing true ignores the stored tab position, so the first load always lands on position
		// 0.
		setTabsAdapter(true);

		TrackingCallback trackingCallBack = DependencyManager.get(TrackingCallback.class);
		trackingCallBack.onEvent("LOCK_SCREEN_VIEW_INITIALIZED");
	}

	public void loadResources() {
		mainLayout.loadStuffFromResources();
	}
	//endregion Construct / Init / Load

	//region overrides
	@Override
	protected void onDraw(Canvas c) {
		super.onDraw(c);
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction,previouslyFocusedRect);
		if(gainFocus) {
			// Gaining focus always re-shows the modal layout, on every focus gain and not only the
			// first.
			showModalLayout();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int newSize = MeasureSpec.getSize(heightMeasureSpec);
		int oldSize = getHeight();
        if (newSize != oldSize) {
            // A shrink counts as a keyboard only when the old height is not the full device
            // height. For example, with a device height of 1920, old 1800 and new 1000 shows the
            // keyboard layout at 1000, while old 1920 and new 1000 does nothing here. The flag
            // stops repeated shrinks from re-running the show step.
            if (oldSize > newSize && oldSize != Constants.getDeviceHeight()) { // margin due to keyboard_not_for_search height
                if (!keyboardShownNotForSearch) {
                    keyboardShownNotForSearch = true;
                    showSoftInputNotForSearch(newSize);
                }
            }
            else if (keyboardShownNotForSearch && oldSize < newSize) {
                keyboardShownNotForSearch = false;
                hideNotForSearchSoftInput(newSize);
            }
        }

		// The keyboard handling runs before the normal measure, so it uses the height from the
		// last layout pass.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);

		this.hasWindowFocus = hasWindowFocus;
	}

	/**
	 * The last drawable passed to setWallpaper, kept uncropped.
	 */
	private Drawable wallpaper;

	@Override
	public void setWallpaper(Drawable wallpaperDrawable) {
		// The uncropped drawable is kept so that updateBackgroundImageNoScale always crops from
		// the original. It does not crop the already cropped background, which
		// updateBackgroundImageNoScale sets directly without going through this method.
		wallpaper = wallpaperDrawable;
		if (Build.VERSION.SDK_INT < 16 )
			this.setBackgroundDrawable(wallpaperDrawable);
		else
			this.setBackground(wallpaperDrawable);
		invalidate();
	}
	//endregion overrides

	public DigitalClock getClock() {
		return mainLayout.getClock();
	}

	public View getBottomToolbarContainer() {
		return mainLayout.getBottomToolbarContainer();
	}

	public CirclePageIndicatorView getCirclePageIndicator() {
		return mainLayout.getCirclePageIndicator();
	}

	public PagerTooltip getPageToolTip() {
		return mainLayout.getPagerTooltip();
	}

	public View getProgressBarWrapper() {
		return mainLayout.getProgressWrapper();
	}
	public TextView getFirstLoadText(){
		return mainLayout.getFirstLoadText();
	}

	public AutoCompleteTextView getSearchBar() {
		return mainLayout.getSearchBar();
	}

	public ImageButton getSettingsButton() {
		return mainLayout.getSettingsButton();
	}

	public ImageButton getShareButton() {
		return mainLayout.getShareButton();
	}

	public RelativeLayout getSlidingWrapper() {
		return mainLayout.getSlidingWrapper();
	}

	public TitlePageIndicator getIndicator() {
		return mainLayout.getTitlePageIndicator();
	}

	public UnlockPanelView getUnlockPanel() {
		return mainLayout.getUnlockPanel();
	}

	/**
	 * Update the background image to change it fit the keyboard height.
	 */
	public void updateBackgroundImageNoScale(boolean notForSearch, int size) {
		AldenorLog.logDebug("in MainActivity.updateBackgroundImageNoScale()");

		View view = LockScreenView.this;
		// Precondition: the drawable last set through setWallpaper, or else the background, must
		// be a BitmapDrawable; the black color background set in the constructor fails this cast.
		BitmapDrawable bitmapDrawable = (BitmapDrawable) (wallpaper != null ? wallpaper : view.getBackground());
		Bitmap b = bitmapDrawable.getBitmap();
		if (b != null) {
			Bitmap bitmap = BitmapUtil.scaleAndReencode(b);
			// The crop starts at the top-left corner of the re-encoded bitmap. Its width is capped
			// at the device width and its height at size. For example, a 1200x1920 bitmap on a
			// 1080-wide device with size 1000 gives a 1080x1000 background.
			int width = bitmap.getWidth() > Constants.getDeviceWidth() ? Constants.getDeviceWidth() : bitmap.getWidth();
			int height = bitmap.getHeight() < size ? bitmap.getHeight() : size;
			BitmapDrawable bg = new BitmapDrawable(ContextManager.getInstance().getContext().getResources(), Bitmap.createBitmap(bitmap, 0, 0, width, height));
			view.setBackgroundDrawable(bg);
		}
	}

	public void hideLoadProgressBar() {
		if (getProgressBarWrapper() != null)
			getProgressBarWrapper().setVisibility(GONE);
		if(getFirstLoadText()!=null)
			getFirstLoadText().setVisibility(GONE);
		// The progress bar is released even when its wrapper was already null.
		removeProgressBarFromMemory();
	}

	public void removeProgressBarFromMemory() {
		mainLayout.removeProgressBarFromMemory();
	}

	public void showLoadProgressBar() {
		if (getProgressBarWrapper() != null)
			getProgressBarWrapper().setVisibility(VISIBLE);
	}

	public void hideBottomToolbarAnimation() {
		View bottomContainer = mainLayout.getBottomToolbarContainer();
		// Slides the toolbar down by its own current height over 200 ms. Visibility is set to
		// INVISIBLE in the same call, not when the animation ends.
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, bottomContainer.getHeight());
		translateAnimation.setDuration(200);
		bottomContainer.startAnimation(translateAnimation);
		bottomContainer.setVisibility(View.INVISIBLE);
	}

	public void showBottomToolbarAnimation() {
		Animation growAnimation = AnimationUtils.makeInChildBottomAnimation(context);

		View bottomContainer = mainLayout.getBottomToolbarContainer();
		bottomContainer.setVisibility(View.VISIBLE);
		bottomContainer.startAnimation(growAnimation);
	}

	/**
	 * Show the keyboard that is not for search and give the tabs container the remaining space.
	 */
	public void showSoftInputNotForSearch(int sizeAfterShow) {
		View root = getTabsViewGroup();

		// This flag lets setSelectedTabIDs close this keyboard when the user switches tabs.
		htmlKeyboardShown = true;

		getSlidingWrapper().setVisibility(View.GONE);
		getSlidingWrapper().setFocusable(true);

		// The tabs container fills the space with a small top margin and no bottom margin, while
		// the sliding wrapper is gone. hideNotForSearchSoftInput restores a bottom margin of 170
		// visible-height units.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(Dimens.toWidthPx(0),
				Dimens.toVisibleHeightPx(5),
				Dimens.toWidthPx(0),
                Dimens.toVisibleHeightPx(0));

		root.setLayoutParams(params);
		// show soft input
		KeyboardUtils.showKeyboard(root);

		// The crop height is the shrunken view height, so the wallpaper is not squeezed into the
		// smaller area.
		updateBackgroundImageNoScale(true, sizeAfterShow);
	}

	/**
	 * Hide the keyboard layout when we not need to write non search terms anymore.
	 */
	public void hideNotForSearchSoftInput(int sizeAfterHide) {
		htmlKeyboardShown = false;

		getSlidingWrapper().setVisibility(View.VISIBLE);

		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		p.setMargins(Dimens.toWidthPx(0),
				Dimens.toVisibleHeightPx(5),
				Dimens.toWidthPx(0),
				Dimens.toVisibleHeightPx(170));

		getTabsViewGroup().setLayoutParams(p);

        // Re-crops from the stored uncropped wallpaper to the larger height.
        updateBackgroundImageNoScale(false, sizeAfterHide);
	}

	/**
	 * For soft keyboard management HTML
	 */
	private boolean htmlKeyboardShown = false;
	private void hideSoftInputFromWindowHtml() {
		if(htmlKeyboardShown)
		{
			KeyboardUtils.hideKeyboard(LockScreenView.this);
		}
	}

	public void grayLayout() {
		mainLayout.getGrayLayout().setVisibility(VISIBLE);
		List<View> containers = mainLayout.getContainers();
		for (View container : containers) {
			container.setVisibility(GONE);
		}
	}

	public void ungrayLayout() {
		List<View> containers = mainLayout.getContainers();
		for (View container : containers) {
			container.setVisibility(VISIBLE);
		}
		mainLayout.getGrayLayout().setVisibility(GONE);
	}

	public View getRoot() {
		return mainLayout.getRoot();
	}

	public NotificationTooltipLayout getAppNotificationLayout() {
		return mainLayout.getAppNotificationToastLayout();
	}

	public CombinedNotificationTooltipLayout getCombinedAppNotificationLayout() {
		return mainLayout.getCombinedAppNotificationToastLayout();
	}

	public ViewGroup getTabsViewGroup() {
		return mainLayout.getFragmentsContainer();
	}

	/**
	 * The position of the tab currently shown. setSelectedTabIDs and moveToTabPosition update it,
	 * and the bucket event reads it as the old position.
	 */
	private int currentTabPosition = 0;

    public ITab getCurrentTab() {
        return getTab(currentTabPosition);
    }

    public int getCurrentTabPosition() {
        return currentTabPosition;
    }

    public ITab getTab(int position) {
        // Returns null when no adapter is set yet or when position is at or past the adapter's tab
        // count.
        if (getTabsAdapter() != null && position < getTabsAdapter().getCount())
            return getTabsAdapter().getTab(position);

        return null;
    }

    public AldenorFragmentAdapter getTabsAdapter() {
        return tabsAdapter;
    }

    private AldenorFragmentAdapter tabsAdapter;

    public boolean getHasWindowFocus() {
        return hasWindowFocus;
    }

    public void setSelectedTabIDs(int position) {
		// Selecting the tab that is already current does nothing, so no duplicate tab-changed
		// event is recorded.
		if (position != currentTabPosition) {
			LockScreenApp app = LockScreenApp.getInstance();
			// The tab at the new position. The event below receives the old position as
			// currentTabPosition and the new one as position.
			ITab selectedTab = getTab(position);
			if (app.getSelectedTabId() == null) {
				// With no selected id yet, the first tab's id becomes the previous id. For
				// example, moving from tab 0 to tab 2 on a fresh start records tab 0's id as
				// previous.
				app.setPrevSelectedTabId(tabsAdapter.getTab(0).getId());
			} else {
				app.setPrevSelectedTabId(app.getSelectedTabId());
			}

			app.setSelectedTabId(selectedTab.getId());
			// This must run before currentTabPosition is updated. Otherwise getCurrentTab() and
			// the old position inside the event would already point at the new tab.
			addTabChangedCommandToBucket(position,app, selectedTab);
			app.setSelectedTabName(selectedTab.getTitle());

			int previousPosition = currentTabPosition;
			currentTabPosition = position;

			AldenorLog.logDebug("RemoteLogger Event - Tab moved from " + previousPosition + " to " + position);

			hideSoftInputFromWindowHtml();
		}
	}

	public void moveToTabPosition(int position) {
        LockScreenApp app = LockScreenApp.getInstance();
        // Unlike setSelectedTabIDs, this moves without recording a tab-changed event. It updates
        // both indicators directly.
        currentTabPosition = position;
        getCirclePageIndicator().setCurrentItem(currentTabPosition);
        getIndicator().setCurrentItem(currentTabPosition);

        if (app != null) {
            if (getTab(currentTabPosition) != null)
            {
                // Set the current title and prev/current id for future tab changed handling
                app.setSelectedTabName(getTab(currentTabPosition).getTitle());
                // The previous and selected ids are set to the same tab, so the next
                // setSelectedTabIDs records this tab as the one moved from.
                app.setPrevSelectedTabId(getTab(currentTabPosition).getId());
                app.setSelectedTabId(getTab(currentTabPosition).getId());
            }
        }

        // Store the selected tab position in the preferences file
        LockScreenPreferences.setSelectedTabPosition(app.getApplicationContext(), position);

        MainViewPager pager = DependencyManager.get(MainViewPager.class);
        // The pager moves last, after the indicators, LockScreenApp and the preferences already
        // hold the new position.
        pager.setCurrentItem(position);
    }

	private void addTabChangedCommandToBucket(int position, LockScreenApp app, ITab tab) {
		CommandBucket.getInstance().accept(
				new TabChangedEvent(app.getPrevSelectedTabId(), getCurrentTab().getTitle(),
						app.getSelectedTabId(), tab.getTitle(), currentTabPosition,
						position));
	}


    public void setTabsAdapter(boolean resetSelectedTabPosition) {
        try {
            ILayoutConfiguration lc = DependencyManager.get(ILayoutConfiguration.class);

            // A new adapter is built from the visible tabs on each call. The pager's old child
            // views are removed before it is attached.
            tabsAdapter = new AldenorFragmentAdapter(lc.Tabs().getVisibleTabs());
            MainViewPager pager = DependencyManager.get(MainViewPager.class);
            pager.removeAllViews();
            pager.setAdapter(tabsAdapter);
            pager.invalidate();

            getIndicator().setViewPager(pager);
            getCirclePageIndicator().setViewPager(pager);

            LockScreenPageChangeListener changeListener = new LockScreenPageChangeListener(context, this);
            getCirclePageIndicator().setOnPageChangeListener(changeListener);

			// Notify the listener of the page the pager is currently on
			if (lc.Tabs().getVisibleTabs().size() > 0)
				changeListener.onPageSelected(DependencyManager.get(MainViewPager.class).getCurrentItem());

            LockScreenApp.getInstance().setTotalTabsNumber(tabsAdapter.getCount());

            if (lc.shouldDisplaySearchBar() && DependencyManager.get(ILayoutConfiguration.class).getSearchBar() != null) {
                updateSearchBar();
            }

            int selectedTabPosition = 0;
            if (!resetSelectedTabPosition)
                selectedTabPosition = LockScreenPreferences.getSelectedTabPosition(context);
            // A stored position past the end of the adapter falls back to 0. For example, with 3
            // tabs a stored 5 becomes 0, while a stored 2 stays 2.
            int finalPosition = tabsAdapter.getCount() <= selectedTabPosition ? 0 : selectedTabPosition;

            moveToTabPosition(finalPosition);
        }
        catch (Exception ex) {
            // Any failure in building the tabs is printed and logged, not rethrown, so the view
            // keeps whatever adapter state was reached before the failure.
            ex.printStackTrace();
            AldenorLog.logDebug("possibly try to run the command DependencyManager.get(MainViewPager.class).removeAllViews() from background thread (not the UI thread)");
        }
    }

    public void showTutorialAndCreateShortcutsIfNeeded() {
        IFirstRunManager firstRunManager = DependencyManager.get(IFirstRunManager.class);
        IdentityProvider identityProvider = DependencyManager.get(IdentityProvider.class);
        if (firstRunManager != null && firstCheck
                && (!identityProvider.hasIdentity() && LockScreenPreferences.getHostingAppCounter(context) == 1 || identityProvider.hasIdentity())) {
            firstCheck = false;
            if (DependencyManager.get(ILayoutConfiguration.class).Shortcut().getPutHomebaseShortcut())
                DependencyManager.get(ShortcutCreationManager.class).createShortcut(context, new HomebaseMenuItem());
            if (DependencyManager.get(ILayoutConfiguration.class).Shortcut().getPutSearchShortcut())
                DependencyManager.get(ShortcutCreationManager.class).createShortcut(context, new SearchMenuItem());
            // Inside this block, the tutorial is shown only with an identity. The no-identity
            // first run is handled by the check below.
            if (firstRunManager.canShowTutorial(context) && identityProvider.hasIdentity()) {
                AldenorLog.logDebug("OnPostExecute 1 Show Tutorial and Create Shortcuts");
                TutorialLayout.getInstance().showFirstRunLayout();
            }
        }

        // Precondition: the context given to the constructor must be an Activity, or this cast
        // throws ClassCastException.
        Context baseContext = ((Activity) context).getBaseContext();
        if (!identityProvider.hasIdentity() && LockScreenPreferences.getHostingAppCounter(baseContext) == 1
                && !LockScreenPreferences.isTutorialShownOnce(context)) {
            AldenorLog.logDebug("OnPostExecute 2 Show Tutorial and Create Shortcuts");
            TutorialLayout.getInstance().showFirstRunLayout();
            // Stores the flag so the no-identity tutorial appears only once, even on later calls
            // with the counter still at 1.
            LockScreenPreferences.setTutorialShownOnce(context, true);
        }
    }

    public void updateSearchBar() {
        getSearchBar().setHint("Search");
    }
}
