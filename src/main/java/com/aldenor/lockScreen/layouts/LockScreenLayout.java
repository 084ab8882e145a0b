/*
 * Builds the whole lock screen view tree in code and keeps references to its parts, which other
 * classes reach through the getters or the static instance. createView drives the build. A
 * FrameLayout shell holds a dimming layer and a RelativeLayout root. The root receives the
 * progress views, a header with clock, date and pin icons, an optional search bar, and a bottom
 * section. That section holds the pager area and a sliding wrapper of unlock panel, tooltip and
 * toolbar, and the root also gets a hidden first-run overlay and two hidden notification tooltips.
 * Children are placed by RelativeLayout rules that point at the fixed ids below, so build order
 * matters only where one step reads a field another step sets. The ViewPager is registered with
 * DependencyManager, and PAGE_SCROLLED events feed onPageSelected, which tracks the active tab and
 * keeps the pin icons and pager swiping in step with its pinned state; loadStuffFromResources
 * fills images, hint and fonts and must follow createView.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldenor.AldenorLog;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.ErrorEvent;
import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.lockScreen.configuration.LockScreenResources;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.models.ITab;
import com.aldenor.lockScreen.ui.CirclePageIndicatorPositionsCalculator;
import com.aldenor.lockScreen.ui.ICirclePageIndicatorPositionsCalculator;
import com.aldenor.lockScreen.ui.MainViewPager;
import com.aldenor.lockScreen.ui.SearchBarAutoCompleteTextView;
import com.aldenor.lockScreen.views.CirclePageIndicatorView;
import com.aldenor.lockScreen.views.UnlockPanelView;
import com.aldenor.utils.AggregatorListener;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.resources.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LockScreenLayout {
	
	private Context context;
	
	/**
	 * Ids let RelativeLayout rules refer to sibling views, so they only need to be unique among
	 * children of the same parent. createVerticalBorder rejects ids below 1000, so border ids must
	 * stay at 1000 or above.
	 */
	private static final int ROOT_ID = 9990;
	private static final int CLOCK_ID = 1001;
	private static final int TOP_SEC = 1002;
	private static final int SEARCH_BAR = 1003;
	private static final int VIEW_PAGER = 1004;
	private static final int MAIN = 1005;
	private static final int CIRCLE_INDICATOR = 1006;
	private static final int SLIDING_WRAPPER_ID = 1007;
	private static final int PROGRESS_WRAPPER_ID = 1008;
	private static final int TXT_FIRST_LOAD_ID = 1009;
	private static final int PROGRESS_BAR_ID = 1010;
	private static final int TITLE_PAGE_INDICATOR = 1011;
	private static final int DATE_ID = 1012;
	private static final int BOTTOM_SETTINGS_AND_SHARING_TOOLBAR_INDICATOR = 1013;
    private static final int BORDER1_ID = 1014;
    private static final int BORDER2_ID = 1015;
    private static final int SETTINGS_ID = 1016;
    private static final int SHARE_ID = 1017;

	
	// /////////////////////////////////////////////////
	// Layout components

    private RelativeLayout root;

    private DigitalClock clock;
    private TextView date;
    private RelativeLayout topSection;
    
    private RelativeLayout searchBarContainer;
    private SearchBarAutoCompleteTextView searchBar;
   
    private RelativeLayout bottomSection; 
    private RelativeLayout fragmentsContainer;
    private CirclePageIndicatorView circlePageIndicator;

    private RelativeLayout bottomToolbarContainer;
    private ImageButton share;
    private ImageButton settings;
    private RelativeLayout slidingWrapper;
    private PagerTooltip pagerTooltip;
    private RelativeLayout firstRunLayout;
    private ImageView firstRunImg;
    private ImageView welcomeMessage;

    private FrameLayout statusBarOverlay;

    private UnlockPanelView unlockPanel;
    
    private TitlePageIndicator titlePageIndicator;
	private NotificationTooltipLayout appNotificationToastLayout;
	private CombinedNotificationTooltipLayout combinedAppNotificationToastLayout;
    
    private FrameLayout progressWrapper;
    private TextView mTxtFirstLoad;
    private ProgressBar progressBar;
    private FrameLayout grayLayout;
    
    private Bitmap circlePageIndicatorIcon;
    private Bitmap circlePageIndicatorIconSelected;
    private Bitmap circlePageIndicatorIconNotification;
    
    /**
     * Overwritten by every constructor call, so getInstance returns the most recently constructed
     * layout, or null before the first one.
     */
    private static LockScreenLayout instance = null;
    
	/**
	 * Listener handed to TrackingCallback in initViewPager; each PAGE_SCROLLED event it receives
	 * becomes an onPageSelected call.
	 */
	private AggregatorListener pageSCrollListener;
	
	private FrameLayout shell;
	
	/**
	 * Tab whose page the pager last reported. getActiveTab falls back to the first visible tab
	 * while this is still null.
	 */
	private ITab activeTab;
	/**
	 * Package-private pair stacked in one FrameLayout; both start GONE, and onPageSelected and the
	 * click handlers in buildTopSection switch which one shows.
	 */
	ImageView pinImage;
	ImageView unpinedImage;

    public LockScreenLayout(Context context) {
        this.context = context;
        // The static reference is published here, before createView has built any views, so
        // getInstance callers can see a layout whose getters still return null.
        instance = this;
    }
    /**
	 * Builds the lock screen view hierarchy in code.
	 * @return The outer shell view.
	 */
    public View createView() {
    	
    	// Must run first: it creates shell and root, and buildTopSection and buildSearchBar add
    	// their views straight into root.
    	createProgressView();

    	// The bitmaps must be loaded before buildCirclePageIndicator passes them to the
    	// indicator's constructor.
    	this.loadCirclePageIcons();
    	
    	// Create in-code:
    	this.buildTopSection();
        // buildBottomContainer reads the same flag to choose its BELOW anchor, so both must agree
        // or bottomSection would point at an id that has no sibling.
        if (DependencyManager.get(ILayoutConfiguration.class).shouldDisplaySearchBar())
            this.buildSearchBar();        
        this.buildBottomContainer();
        this.buildFragmentsContainer();
    	this.buildTitlePageIndicator();
    	// Registers the MainViewPager with DependencyManager; the addView two lines down fetches
    	// it back, so this call has to come first.
    	initViewPager();
    	
        // The title indicator and the pager share fragmentsContainer, where the pager is laid out
        // BELOW the indicator's id.
        fragmentsContainer.addView(titlePageIndicator);
        fragmentsContainer.addView(DependencyManager.get(MainViewPager.class));
    	this.buildSlidingWrapper();
        this.buildUnlockPanel();
        this.buildPagerTooltip();
        this.buildBottomToolbarContainer();        
        this.buildCirclePageIndicator();
        // The calculator is constructed around the indicator view, so it can only be registered
        // once buildCirclePageIndicator has run.
        DependencyManager.registerInstance(ICirclePageIndicatorPositionsCalculator.class, new CirclePageIndicatorPositionsCalculator(circlePageIndicator));    	
        this.buildShareButton();
        // Grey divider 1 pixel wide, placed right of the share button. With id 1014
        // createVerticalBorder never returns null here, since it only refuses ids under 1000.
        View border1 = createVerticalBorder(BORDER1_ID,"#898989",1,RelativeLayout.RIGHT_OF,SHARE_ID);
        if (border1!=null)
            bottomToolbarContainer.addView(border1);
        this.buildSettingsButton();
        View border2 = createVerticalBorder(BORDER2_ID,"#898989",1,RelativeLayout.LEFT_OF,SETTINGS_ID);
        // The indicator and both buttons reach the toolbar only through
        // fillBottomToolbarContainer, so adding them hinges on border2 being non-null at this
        // point.
        if (border2!=null)
            fillBottomToolbarContainer(border2);
        
        // Runs only after the unlock panel, toolbar and pager tooltip it adds have all been built.
        fillSlidingWrapper();
        
        // Both fill bottomSection; fragmentsContainer's bottom margin keeps it clear of the sliding wrapper.
        bottomSection.addView(slidingWrapper);
        bottomSection.addView(fragmentsContainer);
        
        // bottomSection is added after the header views it is anchored below; RelativeLayout
        // resolves the rule among siblings at layout time, whatever the add order.
        root.addView(bottomSection);

        buildFirstRunLayout();
        buildFirstRunImage();
        buildWelcomeImage();

        firstRunLayout.addView(firstRunImg);
        
        // Added after bottomSection, so when shown the full-size overlay draws above it, and its
        // clickable black image takes the touches.
        root.addView(firstRunLayout);
        
        // The tooltip layouts are added to root last, so when one is made visible it draws over
        // every earlier child of root.
        CreateAppNotificationTooltipLayout();
        CreateCombinedNotificationsTooltipLayout();
        
        return shell;
    }
    
    
    /**
     * Each tooltip layout builds its own view tree in createLayout before its root is positioned
     * and attached here.
     */
    private void CreateAppNotificationTooltipLayout() {
		this.appNotificationToastLayout = new NotificationTooltipLayout(context);
		this.appNotificationToastLayout.createLayout();
		positionTooltipLayout(this.appNotificationToastLayout);
		root.addView(this.appNotificationToastLayout.getRoot());        
	}

    private void CreateCombinedNotificationsTooltipLayout() {
		this.combinedAppNotificationToastLayout = new CombinedNotificationTooltipLayout(context);
		this.combinedAppNotificationToastLayout.createLayout();
		positionTooltipLayout(this.combinedAppNotificationToastLayout);
		root.addView(this.combinedAppNotificationToastLayout.getRoot());        
	}
    
	/**
	 * Gives a tooltip's root full width and wrapped height at the bottom of the lock screen root,
	 * lifted by a scaled margin of 30, and hides it. Other code must set it VISIBLE to show it.
	 */
	private void positionTooltipLayout(TooltipLayoutBase tooltipLayout) {
		RelativeLayout root = tooltipLayout.getRoot();
		RelativeLayout.LayoutParams layoutParams = RelativeLayoutWrappedHeight();
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.setMargins(0, 0, 0, (int)Dimens.scaleY(30));
		root.setVisibility(View.GONE);
		root.setVerticalGravity(Gravity.BOTTOM);
		root.setLayoutParams(layoutParams);
	}
	
	/**
	 * Transparent, wrapped image pinned to the top-left corner of whatever parent it is given.
	 */
	private void buildWelcomeImage() {
        this.welcomeMessage = new ImageView(context);

        RelativeLayout.LayoutParams params = this.RelativeLayoutWrapped();
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
               
        this.welcomeMessage.setBackgroundColor(0x00000000);
        this.welcomeMessage.setLayoutParams(params);
	}
	
	private void buildBottomContainer() {
		this.bottomSection = new RelativeLayout(context);
		RelativeLayout.LayoutParams params = RelativeLayoutFill();
		// Anchors below the search bar container when the search bar is enabled, else below the
		// top section; both are direct children of root, like bottomSection.
		params.addRule(RelativeLayout.BELOW,DependencyManager.get(ILayoutConfiguration.class).shouldDisplaySearchBar() ? SEARCH_BAR :TOP_SEC );
		bottomSection.setLayoutParams(params);
	}

	/**
	 * Opaque black and filling its parent. setClickable makes it consume taps, so nothing under
	 * the first-run overlay reacts while the overlay is shown.
	 */
	private void buildFirstRunImage() {
		this.firstRunImg = new ImageView(context);
		// Prepare a compatible layout params instance.
        RelativeLayout.LayoutParams params = this.RelativeLayoutFill();
        this.firstRunImg.setBackgroundColor(0xFF000000);
        this.firstRunImg.setLayoutParams(params);
        firstRunImg.setClickable(true);
	}

	/**
	 * Transparent, full-size and GONE; it only becomes visible when other code switches it on
	 * through getFirstRunLayout.
	 */
	private void buildFirstRunLayout() {
		this.firstRunLayout = new RelativeLayout(context);		
		// Prepare a compatible layout params instance.
        RelativeLayout.LayoutParams params = this.RelativeLayoutFill();
        
        this.firstRunLayout.setBackgroundColor(0x00000000);
        this.firstRunLayout.setVisibility(View.GONE);
        this.firstRunLayout.setLayoutParams(params);
	}
	
	private void buildUnlockPanel() {
		unlockPanel = new UnlockPanelView(context);
		
		// Positioning:
		RelativeLayout.LayoutParams params = this.RelativeLayoutWrappedHeight();
		// Sits directly above the toolbar inside slidingWrapper. pagerTooltip uses the same rule,
		// so the two occupy the same band.
		params.addRule(RelativeLayout.ABOVE, BOTTOM_SETTINGS_AND_SHARING_TOOLBAR_INDICATOR);
		unlockPanel.setLayoutParams(params);
		
	}
	
	private void buildFragmentsContainer() {
		this.fragmentsContainer = new RelativeLayout(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        // The scaled bottom margin of 175 keeps that space clear over the sliding wrapper.
        params.setMargins(0, (int)Dimens.scaleY(5), 0, (int)Dimens.scaleY(175));
        
        this.fragmentsContainer.setLayoutParams(params);
        // The bottom margin reserves space for the sliding wrapper, which is a sibling in
        // bottomSection anchored to its bottom.
        fragmentsContainer.setId(MAIN);
	}
	
	private void buildTitlePageIndicator() {
	    this.titlePageIndicator = new TitlePageIndicator(context);

    	titlePageIndicator.setId(TITLE_PAGE_INDICATOR);

        // Position:
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		titlePageIndicator.setLayoutParams(params);
	}
	
	private void buildSlidingWrapper() {
		slidingWrapper = new RelativeLayout(context);
		slidingWrapper.setId(SLIDING_WRAPPER_ID);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        // Anchored to the bottom of bottomSection with wrapped height, so its height comes from
        // the toolbar plus the taller of the panel and the tooltip stacked above it.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        slidingWrapper.setLayoutParams(params);
        slidingWrapper.setLongClickable(true);
	}
	
	private void buildBottomToolbarContainer() {
		this.bottomToolbarContainer = new RelativeLayout(context);
		
		// Set dimensions:
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int)Dimens.scaleX(54));
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomToolbarContainer.setLayoutParams(params);
		bottomToolbarContainer.setId(BOTTOM_SETTINGS_AND_SHARING_TOOLBAR_INDICATOR);
		
		// Appearance:
		bottomToolbarContainer.setBackgroundColor(0xFF000000);
		// Alpha 150 of 255 makes the black about 59% opaque. It acts on the ColorDrawable that
		// setBackgroundColor created just above, so the order of these two calls matters.
		bottomToolbarContainer.getBackground().setAlpha(150);
	}
	
	private void buildCirclePageIndicator() {
		this.circlePageIndicator = new CirclePageIndicatorView(context, this.circlePageIndicatorIcon, this.circlePageIndicatorIconSelected, this.circlePageIndicatorIconNotification);
		this.circlePageIndicator.setId(CIRCLE_INDICATOR);
		RelativeLayout.LayoutParams params = this.RelativeLayoutWrappedHeight();
		// Centered between the share button on the left edge and the settings button on the right
		// edge.
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
        circlePageIndicator.setPadding((int)Dimens.scaleX(0), (int)Dimens.scaleY(0), (int)Dimens.scaleX(0), (int)Dimens.scaleY(0));
        circlePageIndicator.setBackgroundColor(0x00000000);
        circlePageIndicator.setLayoutParams(params);
	}
	    
    private void buildPagerTooltip() {
    	this.pagerTooltip = new PagerTooltip(context);
    	
    	RelativeLayout.LayoutParams params = RelativeLayoutWrappedHeight();
    	params.addRule(RelativeLayout.ABOVE, BOTTOM_SETTINGS_AND_SHARING_TOOLBAR_INDICATOR);
    	this.pagerTooltip.setLayoutParams(params);
    	// INVISIBLE rather than GONE, so the tooltip keeps its measured space in slidingWrapper
    	// while it is not drawn.
    	this.pagerTooltip.setVisibility(View.INVISIBLE);
    }
    
	/**
	 * Builds the header row and adds it straight to root, so createProgressView must already have
	 * run. The clock sits at the left, the date right of it, and a right-aligned frame stacks the
	 * pin and unpin icons.
	 */
	private void buildTopSection() {
		
		topSection = new RelativeLayout(context);
		RelativeLayout.LayoutParams paramsTopSec = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT ,LayoutParams.WRAP_CONTENT);
		paramsTopSec.addRule( RelativeLayout.ALIGN_PARENT_RIGHT); 
		paramsTopSec.addRule( RelativeLayout.ALIGN_PARENT_TOP ); 
		topSection.setId(TOP_SEC);
		topSection.setLayoutParams(paramsTopSec);
		
		// Configure the clock:
		clock = new DigitalClock(context);
						
		RelativeLayout.LayoutParams clockParams = this.RelativeLayoutWrapped();
		clockParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		 // (left, top, right, bottom)
		clockParams.setMargins(
           (int)Dimens.scaleX(15),
           (int)Dimens.scaleY(0), 
           (int)Dimens.scaleX(23),
           (int)Dimens.scaleY(5)
       );
		
		float size = Dimens.scaleText(35);
		
		// Without a search bar the clock grows by 5%: 35 * 1.05 = 36.75 before scaling, and the
		// size goes through scaleXFloat instead of scaleText.
		if (!DependencyManager.get(ILayoutConfiguration.class).shouldDisplaySearchBar())
        {
            size = Dimens.scaleXFloat(35*1.05f,false);
        }
		
		clock.setTextSize(size);
		clock.setId(CLOCK_ID);
		clock.setTextColor(0xFFFFFFFF);
		clock.setLayoutParams(clockParams);
		
		date = new TextView(context);
		date.setId(DATE_ID); 
		RelativeLayout.LayoutParams datetimeParams = this.RelativeLayoutWrapped();
		datetimeParams.setMargins(
                0, (int)Dimens.scaleY(0), (int)Dimens.scaleX(30), (int)Dimens.scaleY(5)
        );
		
		date.setPadding((int)Dimens.scaleX(0), (int)Dimens.scaleY(0), (int)Dimens.scaleX(0), (int)Dimens.scaleY(5));
        size = Dimens.scaleText(10);		
        date.setTextSize(size);		
        date.setTextColor(0xFFFFFFFF);
        datetimeParams.addRule(RelativeLayout.RIGHT_OF, CLOCK_ID);
        // Aligning bottoms with the clock puts the small date text on the clock's lower edge
        // rather than level with its top.
        datetimeParams.addRule(RelativeLayout.ALIGN_BOTTOM, CLOCK_ID);
		date.setLayoutParams(datetimeParams);

		//pin unpin
		FrameLayout frameLayout = new FrameLayout(context);
		RelativeLayout.LayoutParams paramsPinned = RelativeLayoutWrapped();
		paramsPinned.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		frameLayout.setLayoutParams(paramsPinned);
		
		pinImage = new ImageView(context);		 
		// Pins the active tab: swaps to the unpin icon, sets the tab's pinned flag and disables
		// pager swiping, so the page cannot be left until the tab is unpinned.
		pinImage.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {
				pinImage.setVisibility(View.GONE);
				unpinedImage.setVisibility(View.VISIBLE);		
				getActiveTab().setIsPinned(true);
				DependencyManager.get(MainViewPager.class).setEnabled(false);				
			}
		});
		
		unpinedImage = new ImageView(context);		 
		// Reverses a pin: shows the pin icon again, clears the tab's flag and re-enables swiping.
		unpinedImage.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {
				pinImage.setVisibility(View.VISIBLE);
				unpinedImage.setVisibility(View.GONE);
				getActiveTab().setIsPinned(false);
				DependencyManager.get(MainViewPager.class).setEnabled(true);
			}
		});
		
		// Both icons start hidden until the first onPageSelected call decides which one, if
		// either, applies to the tab.
		pinImage.setVisibility(View.GONE);
		unpinedImage.setVisibility(View.GONE);
		
		// The FrameLayout puts both icons in the same spot, and only one of them is visible at a
		// time.
		frameLayout.addView(getPinImage());
		frameLayout.addView(getUnpinedImage());
		
		topSection.addView(clock);
		topSection.addView(date);
		topSection.addView(frameLayout);
		
		root.addView(topSection);
		
    }
	
	/**
	 * The container goes into root below the top section, and bottomSection anchors below it
	 * whenever the search bar is enabled.
	 */
	private void buildSearchBar() {
		// Creation:
		searchBarContainer = new RelativeLayout(context);
		
		RelativeLayout.LayoutParams params = RelativeLayoutWrappedHeight();
		params.setMargins	(
                (int)Dimens.scaleX(10),
                (int)Dimens.scaleY(5),
                (int)Dimens.scaleX(10),
                (int)Dimens.scaleY(10)
        );
		params.addRule(RelativeLayout.BELOW, TOP_SEC);
		
		searchBarContainer.setBackgroundColor(0);		
		searchBarContainer.setLayoutParams(params);
		searchBarContainer.setId(SEARCH_BAR);
		
		searchBar = new SearchBarAutoCompleteTextView(context);
		RelativeLayout.LayoutParams searchBarParams = this.RelativeLayoutWrappedHeight();
		// Autocomplete suggestions drop down as soon as one character has been typed.
		searchBar.setThreshold(1);
		// The keyboard's action key offers a search action instead of a newline.
		searchBar.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchBar.setInputType(EditorInfo.TYPE_TEXT_FLAG_CAP_CHARACTERS);
		searchBar.setDropDownBackgroundResource(android.R.color.transparent);
		searchBar.setHorizontallyScrolling(true);
		searchBar.setSingleLine(true);
		searchBar.setBackgroundColor(0x00000000);
		searchBar.setTextColor(0xFFFFFFFF);
		searchBar.setHintTextColor(0xFFFFFFFF);
		
		searchBar.setLayoutParams(searchBarParams);
		
		// Other properties:
		searchBar.setCursorVisible(true);
        searchBar.setPadding(
			(int)Dimens.scaleX(16), (int)Dimens.scaleY(16),
			(int)Dimens.scaleX(0), (int)Dimens.scaleY(10)
        );
		
		// Positioning:
		RelativeLayout.LayoutParams params2 = this.RelativeLayoutWrapped();
		params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params2.addRule(RelativeLayout.CENTER_VERTICAL);
		params2.setMargins(0,0,0,0);
		
		searchBarContainer.addView(searchBar);
		root.addView(searchBarContainer);
	}
		
	private void buildShareButton() {
       share = new ImageButton(context);

		this.share.setId(SHARE_ID);
        RelativeLayout.LayoutParams params = this.RelativeLayoutWrapped();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        this.share.setPadding((int)Dimens.scaleX(10), (int)Dimens.scaleY(10), (int)Dimens.scaleX(10), (int)Dimens.scaleY(10));
        // Pressed, focused and selected states all show this color; every other state stays
        // transparent.
        addStatesToImageButton(this.share,"#ff509dd1");
        this.share.setLayoutParams(params);
	}
	
	/**
	 * Mirror of the share button, aligned to the toolbar's bottom-right corner.
	 */
	private void buildSettingsButton() {
		 settings = new ImageButton(context);

		this.settings.setId(SETTINGS_ID);

        RelativeLayout.LayoutParams params = this.RelativeLayoutWrapped();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);  
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        this.settings.setPadding((int)Dimens.scaleX(10), (int)Dimens.scaleY(10), (int)Dimens.scaleX(10), (int)Dimens.scaleY(10));
        addStatesToImageButton(this.settings,"#ff509dd1");
        settings.setLayoutParams(params);
	}
	
	/**
	 * Returns null for ids below 1000 and raises the width to at least 1 pixel, so a width of 0 or
	 * -3 becomes 1. An unparsable color falls back to the same blue used for pressed buttons, logs
	 * the bad code and reports an ErrorEvent. The border spans the parent's full height and is
	 * placed by a single rule against a single sibling id.
	 */
	private View createVerticalBorder(int id,String color, int width, int alignmentRule1, int alignmentRule2) {
		View border = null; 
		
		if (id < 1000)
			return null;
		
		if (width <= 0)
			width = 1;
		
		border = new View(context);
		border.setId(id);
		int resColor;
		try {
			resColor = Color.parseColor(color);
		} catch (Exception ex) {
			resColor = Color.parseColor("#ff509dd1");
			String msg = "LockScreenLayout.createVerticalBorder() - Invalid border color code : " + color;
			AldenorLog.logDebug(msg);
			CommandBucket.getInstance().accept(new ErrorEvent(msg));
		}
		border.setBackgroundColor(resColor);
		
		RelativeLayout.LayoutParams borderParams = new RelativeLayout.LayoutParams(width, LayoutParams.MATCH_PARENT);
		borderParams.addRule(alignmentRule1,alignmentRule2);
		border.setLayoutParams(borderParams);
		
		
		return border;
	}
	
	/**
	 * border1 was already added by createView; this call adds border2 if present, then the
	 * indicator and both buttons.
	 */
	private void fillBottomToolbarContainer(View border2) {
		if (border2 != null)
			bottomToolbarContainer.addView(border2);
		bottomToolbarContainer.addView(this.circlePageIndicator);
        bottomToolbarContainer.addView(this.share);
        bottomToolbarContainer.addView(this.settings);
	}
	
	/**
	 * Add order sets drawing order: the tooltip, added last, draws over the unlock panel that
	 * shares its band.
	 */
	private void fillSlidingWrapper() {
        slidingWrapper.addView(unlockPanel);
        slidingWrapper.addView(bottomToolbarContainer);
        slidingWrapper.addView(pagerTooltip);
	}
	
	/**
	 * Creates the shell with the dimming layer under root, then puts a spinner wrapper and a
	 * Loading... text into root. Both stay in root until other code hides or removes them.
	 */
	private View createProgressView() {
        // Final layout: this.shell -> this.root -> this.progressWrapper.

    	//Create frame layout
    	this.shell = new FrameLayout(context);

		createGrayer();
    		

        this.root = new RelativeLayout(context);
        
		root.setId(ROOT_ID);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT ,LayoutParams.MATCH_PARENT);

		shell.setLayoutParams(params);
		   
		// Black at alpha 0x55, about a third opaque, so the screen behind the lock screen shows
		// through dimmed.
		root.setBackgroundColor(Color.parseColor("#55000000"));
		root.setGravity(Gravity.CENTER_HORIZONTAL);
		root.setLayoutParams(params);
		
		// FrameLayout draws its children in add order, so grayLayout lies under root rather than
		// over it.
		shell.addView(grayLayout);
		shell.addView(root);
		

        this.progressWrapper = new FrameLayout(context);

        this.progressWrapper.setId(PROGRESS_WRAPPER_ID);

        RelativeLayout.LayoutParams wrapperParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        // topSection does not exist yet at this point, but the rule is resolved at layout time,
        // once topSection is a sibling in root.
        wrapperParams.addRule(RelativeLayout.BELOW, TOP_SEC);
        wrapperParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        wrapperParams.addRule(RelativeLayout.CENTER_VERTICAL);
        wrapperParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        wrapperParams.setMargins(
                (int)Dimens.scaleX(80),
                (int)Dimens.scaleY(80),
                (int)Dimens.scaleX(80),
                (int)Dimens.scaleY(50)
        );

        this.progressWrapper.setBackgroundColor(0x00000000);
        this.progressWrapper.setLayoutParams(wrapperParams);

        root.addView(this.progressWrapper);

        this.progressBar = new ProgressBar(context);

        this.progressBar.setId(PROGRESS_BAR_ID);

        RelativeLayout.LayoutParams progressParams = this.RelativeLayoutWrapped();
        progressParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        progressParams.addRule(RelativeLayout.CENTER_VERTICAL);
        progressParams.addRule(RelativeLayout.ABOVE, TXT_FIRST_LOAD_ID);
        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressParams.setMargins(
            (int)Dimens.scaleX(25),
            (int)Dimens.scaleY(25),
            (int)Dimens.scaleX(25),
            (int)Dimens.scaleY(25)
        );

        this.progressBar.setLayoutParams(progressParams);
        
        this.progressBar.setBackgroundColor(0x00000000);

        this.progressWrapper.addView(this.progressBar);

        this.mTxtFirstLoad = new TextView(context);
        this.mTxtFirstLoad.setId(TXT_FIRST_LOAD_ID);
        mTxtFirstLoad.setTextSize(Dimens.scaleText(15));
        mTxtFirstLoad.setTypeface(null,0);
        mTxtFirstLoad.setTextColor(0xFFFFFFFF);

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            );

        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The text sits below the wrapper holding the spinner; both are direct children of root,
        // so the rule resolves.
        textParams.addRule(RelativeLayout.BELOW, PROGRESS_WRAPPER_ID);
        textParams.setMargins(
                (int)Dimens.scaleX(5),
                (int)Dimens.scaleY(5),
                (int)Dimens.scaleX(5),
                (int)Dimens.scaleY(5)
            );

        this.mTxtFirstLoad.setText("Loading...");
        this.mTxtFirstLoad.setLayoutParams(textParams);

        this.root.addView(mTxtFirstLoad);
        
        return root;
        }
    
    /**
     * Builds the dimming layer that fills the shell and starts GONE; other code shows it through
     * getGrayLayout.
     */
    private View createGrayer() {
    	// Create the gray view on top of everything else:
        this.grayLayout = new FrameLayout(context);

        // Black at 50% alpha. setAlpha exists only from API 11, so on older versions the layer
        // shows fully opaque black.
        getGrayLayout().setBackgroundColor(0xFF000000);if (Build.VERSION.SDK_INT >= 11) getGrayLayout().setAlpha(0.5f); // value = 0.0f - 1.0f;

        getGrayLayout().setLayoutParams(new FrameLayout.LayoutParams(
        		FrameLayout.LayoutParams.MATCH_PARENT,
        		FrameLayout.LayoutParams.MATCH_PARENT
        ));
        
        getGrayLayout().setVisibility(View.GONE);
        
        return getGrayLayout();
	}

	/**
	 * Registers a new MainViewPager and reads back the registered instance to configure it. The
	 * PAGE_SCROLLED listener passes the bundle's Page int to onPageSelected, and since
	 * Bundle.getInt yields 0 for a missing key, such an event selects the first visible tab.
	 */
	private void initViewPager() {
		DependencyManager.registerInstance(MainViewPager.class,new MainViewPager(context));
        MainViewPager pager = DependencyManager.get(MainViewPager.class);

        pageSCrollListener = new AggregatorListener() {
			@Override
			public void onEvent(String event, Bundle params) {				
				onPageSelected(params.getInt("Page"));
			}
		};
		DependencyManager.get(TrackingCallback.class).onOpen(pageSCrollListener, "PAGE_SCROLLED");
			
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT ,LayoutParams.MATCH_PARENT);
		pager.setId(VIEW_PAGER);
		// Inside fragmentsContainer the pager fills the space below the title indicator.
		params.addRule(RelativeLayout.BELOW, TITLE_PAGE_INDICATOR);
		pager.setLayoutParams(params);
	}

    /**
     * The three states of the pagination dots, looked up by key from the image cache.
     */
    private void loadCirclePageIcons() {
		// Load our custom circle photos (to be loaded into the dot pagination strips);
		this.circlePageIndicatorIcon = DependencyManager.get(ImageLoader.class).getCachedBitmap("sample_pagination_normal");
		this.circlePageIndicatorIconSelected = DependencyManager.get(ImageLoader.class).getCachedBitmap("sample_pagination_selected");
		this.circlePageIndicatorIconNotification = DependencyManager.get(ImageLoader.class).getCachedBitmap("sample_pagination_tooltip_notification");
	}
	
	private FrameLayout.LayoutParams FrameLayoutWrapped() {
		return new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.WRAP_CONTENT,
			FrameLayout.LayoutParams.WRAP_CONTENT
		);
	}
	
	/**
	 * Each helper returns a fresh params object, because a LayoutParams instance belongs to the
	 * view it is set on, and rules added for one view would otherwise leak into another.
	 */
	private RelativeLayout.LayoutParams RelativeLayoutFill() {
		return new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.MATCH_PARENT
		);
	}
	
	private RelativeLayout.LayoutParams RelativeLayoutWrapped() {
		return new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT
		);
	}
	
	private RelativeLayout.LayoutParams RelativeLayoutWrappedHeight() {
		return new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT
		);
	}
	
	/**
	 * Gives the button a transparent background that takes the given color while it is pressed,
	 * focused or selected. StateListDrawable uses the first entry whose states match, so the
	 * positive entries must come first. Otherwise a pressed, unfocused button would match the
	 * -state_focused entry and stay transparent. A null button is ignored, and a bad color code
	 * falls back to the default blue and reports an ErrorEvent.
	 */
	private void addStatesToImageButton(ImageButton button, String pressedColorHex)
	{
		if (button != null) {
		    StateListDrawable states = new StateListDrawable();

		    int pressedStateColor;
			try {
				pressedStateColor = Color.parseColor(pressedColorHex);
			} catch (Exception ex) {
				pressedStateColor = Color.parseColor("#ff509dd1");
				CommandBucket.getInstance().accept(new ErrorEvent("LockScreenLayout.addStatesToImageButton() - Invalid pressed state color code: " + pressedColorHex));
			}
		    ColorDrawable cd = new ColorDrawable(pressedStateColor);
		    ColorDrawable normal = new ColorDrawable(0x00000000);
		    states.addState(new int[] { android.R.attr.state_pressed }, cd);
		    states.addState(new int[] { android.R.attr.state_focused }, cd);
		    states.addState(new int[] { android.R.attr.state_selected }, cd);
		    states.addState(new int[] { -android.R.attr.state_pressed }, normal);
		    states.addState(new int[] { -android.R.attr.state_focused }, normal);
		    states.addState(new int[] { -android.R.attr.state_selected }, normal);

		    button.setBackgroundDrawable(states);
		}
	}
	
	/* Getters */
	
	public Context getContext() {
		return context;
	}
	
	public RelativeLayout getRoot() {
        return root;
    }
	    
	public UnlockPanelView getUnlockPanel() {
		return unlockPanel;
	}
	
	public RelativeLayout getSlidingWrapper() {
        return slidingWrapper;
    }
	
	public PagerTooltip getPagerTooltip() {
		return pagerTooltip;
	}
	
	public RelativeLayout getFirstRunLayout() {
		return firstRunLayout;
	}
	
	public ImageView getFirstRunImg() {
		return firstRunImg;
	}
	
	public ImageView getWelcomeMessage() {
		return welcomeMessage;
	}
	
	public SearchBarAutoCompleteTextView getSearchBar() {
		return searchBar;
	}
	
	public RelativeLayout getSearchBarContainer() {
		return searchBarContainer;
	}
	
	public RelativeLayout getTopSection() {
		return topSection;
	}
	
	public View getBottomSection() {
		return bottomSection;
	}
	
	public RelativeLayout getFragmentsContainer() {
		return fragmentsContainer;
	}
	
	/**
	 * Always holds the top section and the fragments container; the search bar container is added
	 * only under the same configuration check createView used, so no null entry is added.
	 */
	public List<View> getContainers() {
		ILayoutConfiguration config = DependencyManager.get(ILayoutConfiguration.class);
		ArrayList<View> containers = new ArrayList<View>();
		containers.add(getTopSection());
		containers.add(getFragmentsContainer());
		if (config.shouldDisplaySearchBar())
			containers.add(getSearchBarContainer());
		return containers;
	}
	
	public View getBottomToolbarContainer() {
		return bottomToolbarContainer;
	}
    
    public CirclePageIndicatorView getCirclePageIndicator() {
		return circlePageIndicator;
	}
    
    public ImageButton getSettingsButton() {
		return settings;
	}
    
    public ImageButton getShareButton() {
		return share;
	}
    
    public TitlePageIndicator getTitlePageIndicator() {
		return titlePageIndicator;
	}
	
    /**
     * Builds a new three-element array on every call, so callers may hold or change it freely.
     */
    public View[] getControlsToFade() {
		return new View[] { getTopSection(), getFragmentsContainer(), getCirclePageIndicator() };
	}

	public FrameLayout getGrayLayout() {
		return grayLayout;
	}

	public ProgressBar getProgressBar() {
		return this.progressBar;
	}
	
	public TextView getFirstLoadText() {
		return this.mTxtFirstLoad;
	}

	public NotificationTooltipLayout getAppNotificationToastLayout() {
		return appNotificationToastLayout;
	}
	
	public CombinedNotificationTooltipLayout getCombinedAppNotificationToastLayout() {
		return combinedAppNotificationToastLayout;
	}

	public FrameLayout getProgressWrapper() {
		return this.progressWrapper;
	}
	
	public TextView getDate() {
		return date;
	}

	public DigitalClock getClock() {
		return clock;
	}
	
	public ImageView getPinImage() {
		return pinImage;
	}
	
	public ImageView getUnpinedImage() {
		return unpinedImage;
	}

	/**
	 * Returns null until a LockScreenLayout has been constructed.
	 */
	public static LockScreenLayout getInstance() {
		return instance;
	}

	/**
	 * Releases the references to the progress views.
	 */
	public void removeProgressBarFromMemory() {
		
		// Only the fields are cleared; this method does not detach the views from root, and the
		// matching getters return null from now on.
		this.progressWrapper = null;
		this.progressBar = null;
		this.mTxtFirstLoad = null;
	
		
	}
	
	
	/**
	 * Lazily defaults to the first visible tab. With no visible tabs it stays null and null is
	 * returned, and once set it changes only through onPageSelected.
	 */
	final ITab getActiveTab() {
		if (activeTab == null &&  !DependencyManager.get(ILayoutConfiguration.class).Tabs().getVisibleTabs().isEmpty()){
			activeTab = (ITab) DependencyManager.get(ILayoutConfiguration.class).Tabs().getVisibleTabs().get(0);
		}
		return activeTab;
	}

	/**
	 * page is an index into the visible tabs, as delivered under the "Page" key of a PAGE_SCROLLED
	 * event. The pin icon shows only for a pinable tab, and the unpinned icon replaces it when that
	 * tab is already pinned.
	 */
	public void onPageSelected(int page) {
		
		// Replaces the active tab with the visible tab at index page; List.get throws for an index
		// outside the list.
		activeTab = (ITab) DependencyManager.get(ILayoutConfiguration.class).Tabs().getVisibleTabs().get(page);
		
		if(activeTab.getIsPinable()) {			
			getPinImage().setVisibility(activeTab.getIsPinned() ? View.GONE : View.VISIBLE);
			getUnpinedImage().setVisibility(activeTab.getIsPinned() ? View.VISIBLE : View.GONE);
		}
		else {
			getPinImage().setVisibility(View.GONE);	
			getUnpinedImage().setVisibility(View.GONE);
		}
		
		// Swiping follows the pinned flag even for a tab that cannot be pinned. For example, a
		// pinable tab that is pinned shows the unpin icon and locks the pager, while the same tab
		// unpinned shows the pin icon and frees the pager.
		DependencyManager.get(MainViewPager.class).setEnabled(!activeTab.getIsPinned());
	}


	/**
	 * Must run after createView, since it fills the share and settings buttons, the search bar,
	 * the pin icons and the unlock panel built there.
	 */
	public void loadStuffFromResources()
	{
		ImageLoader imageProvider = DependencyManager.get(ImageLoader.class);
		ILayoutConfiguration config = (DependencyManager.get(ILayoutConfiguration.class));
		
		imageProvider.displayLegacy("Bottom_Bar_share",this.getShareButton());
		imageProvider.displayLegacy("Bottom_Bar_setting",this.getSettingsButton());
		
		if (DependencyManager.get(ILayoutConfiguration.class).shouldDisplaySearchBar())
        {          
			// The hint comes from getString with "Search" as the fallback argument.
			this.getSearchBar().setHint(imageProvider.getString("search_bar_hint","Search"));
			// With a configuration the search box image comes from the theme's URL; otherwise the
			// searchBoxTrans resource is shown.
			if (config == null)
				imageProvider.display("searchBoxTrans", this.getSearchBar());
			else
				imageProvider.loadInto(config.Theme().getSearchBoxImageUrl(), this.getSearchBar());
		}
		
		// Fonts come only from the configuration; without one, the clock and date keep their
		// default typefaces.
		if (config!=null)
			loadClockAndDateFontFromConfiguration(config);
		
		// The pin and unpin icons get their images here; until then the two views are empty.
		imageProvider.loadInto(LockScreenResources.pin, pinImage);
		imageProvider.loadInto(LockScreenResources.unpin, unpinedImage);
		
		// The unlock panel loads its own images; it must already exist from createView.
		getUnlockPanel().loadResources();
		
	}


	/**
	 * Applies the configuration's thin font to both the clock and the date. A null font leaves
	 * their current typefaces untouched.
	 */
	public void loadClockAndDateFontFromConfiguration(ILayoutConfiguration config) {

		Typeface tf = config.Fonts().getFontThin();
		if (tf != null) {
			getClock().setTypeface(tf);
			getDate().setTypeface(	tf);
		}
		
	}
	
}
