/*
 * Lets the user reorder, switch on or off, add and edit the lock-screen tabs. onCreate loads every
 * tab except the add-screens tab, sorts ON tabs before OFF ones and shows them in a draggable
 * list, so the first OFF row always marks the divider between the two groups. Toggles, drags and
 * removals change the adapter's shared _items list and the tabs' states in place, and a snapshot
 * taken at start lets Cancel undo them. OK appends the add-screens tab and writes the list back to
 * the layout configuration. RSS and widget edits go through child activities whose results return
 * to onActivityResult.
 */
package com.aldenor.lockScreen.activities.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ToggleButton;

import com.aldenor.StringUtils;
import com.aldenor.AldenorLog;
import com.aldenor.analytics.ChangedTabSettingEvent;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.SettingsScreen;
import com.aldenor.analytics.TabMovedEvent;
import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.lockScreen.configuration.UserSettingsState;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.fragments.widget.WidgetDataProvider;
import com.aldenor.lockScreen.fragments.widget.WidgetTab;
import com.aldenor.lockScreen.layouts.ListViewDragabble;
import com.aldenor.lockScreen.layouts.ListViewDragabble.DropListener;
import com.aldenor.lockScreen.layouts.ListViewDragabble.RemoveListener;
import com.aldenor.lockScreen.layouts.SettingsTabItemLayout;
import com.aldenor.lockScreen.layouts.SettingsTabsLayout;
import com.aldenor.lockScreen.models.ITab;
import com.aldenor.lockScreen.models.Tab;
import com.aldenor.lockScreen.service.Constants;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.DialogUtil;
import com.aldenor.utils.LockScreenPreferences;
import com.aldenor.utils.resources.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SettingsTabsActivity extends AbstractSettingsActivity
{
	/**
	 * Snapshot of the tab order at start. It is a separate list, so reordering _items does not
	 * change it, but it holds the same tab objects, so their states are kept apart in
	 * _userSettingsStates.
	 */
	private List _itemsBeforeChangesOrder;
	/**
	 * Parallel to _itemsBeforeChangesOrder: index i holds the state that tab i had when the screen
	 * opened.
	 */
	private UserSettingsState[] _userSettingsStates;
	
	ListViewDragabble _listView;
	ScreenSettingsTabAdapter _settingsAdapter;

	private Button _btnAdd;

	protected static final String EDIT_MODE = "edit_mode";
	private static final String POSITION = "position";
	private static final String RSS_TITLE = "rss_title";
	private static final String RSS_ADDRESS = "rss_address";
	
	private ITab addScreensITab;
	private WidgetTab widgetTab;
	/**
	 * Row of the widget tab being edited in the configuration's tab list, or -1 when a new widget
	 * is being added.
	 */
	int widgetToEditIndex = -1;

	private WidgetDataProvider _provider;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		activityLayout = new SettingsTabsLayout(this);
		activityLayout.createLayout();
		setContentView(activityLayout.getRoot());
		_listView = (ListViewDragabble)activityLayout.getListView();
		_listView.setDropListener(_dropListener);
        _listView.setRemoveListener(_removeListener);
        _listView.setSelector(android.R.drawable.list_selector_background);
		        
        _btnAdd = activityLayout.getBtnAdd();
        _btnAdd.setOnClickListener(new OnClickListener() { @Override public void onClick(View v) { openAddScreensMenu(); } });
        
		List listItems = DependencyManager.get(ILayoutConfiguration.class).Tabs().getAllTabsExceptAddScreens();
		addScreensITab = DependencyManager.get(ILayoutConfiguration.class).Tabs().getAddScreensTab();
		// Sorting puts ON tabs first, which getOfflineListDividerPosition and the drop logic rely
		// on.
		Collections.sort(listItems, new TabsComprator());

        _settingsAdapter = new ScreenSettingsTabAdapter(getApplicationContext(), 0, listItems);
        // Taken after the sort, so Cancel restores the sorted order, not the stored one.
        saveOriginalList(listItems);
        _listView.setAdapter(_settingsAdapter);
        
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
        	_listView.setOverscrollFooter(null);
        }

        CommandBucket.getInstance().accept(new ChangedTabSettingEvent(SettingsScreen.SCREENS.ordinal()));
        
		
		// Callers can pass "openScreensMenu" to open the add menu as soon as the screen appears.
		if (getIntent().getExtras() != null)
			if (getIntent().getExtras().getBoolean("openScreensMenu", false)) {
				openAddScreensMenu();
			}
	}	
	
	View.OnClickListener callCreateSettings = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Row tags are set to the tab in getView. Any other tag is logged and ignored.
			if (!(v.getTag() instanceof ITab)) {				
				AldenorLog.logWarning("com.aldenor.lockScreen.activities.settings.SettingsTabsActivity.callCreateSettings - clicked on view that his tag is not a tab - tag is " + v.getTag());
				return;
			}
			
			Tab tab = (Tab)v.getTag();
			
			if (tab == null)
				return;
			
			// 7: widget tab, 1: RSS tab
			switch (tab.getTabType() == null ? -1 : tab.getTabType().getType())
			{
			case 7:
				// Pushes the on-screen order into the configuration first, so getTabPosition
				// returns the row the user sees.
				DependencyManager.get(ILayoutConfiguration.class).Tabs().setTabs(_settingsAdapter._items);
				widgetToEditIndex = DependencyManager.get(ILayoutConfiguration.class).Tabs().getTabPosition(tab);
				openWidgetSelector();
				break;

			case 1:
				DependencyManager.get(ILayoutConfiguration.class).Tabs().setTabs(_settingsAdapter._items);
				String addFeedTitle = DependencyManager.get(ImageLoader.class).getString("screensEditRssTitle", "RSS Editor");
				Intent addIntent = new Intent(getBaseContext(), SettingsAddRSSActivity.class);
				addIntent.putExtra("screenSubTitle", addFeedTitle);
				addIntent.putExtra("addItemtypeKey", "rss");
				addIntent.putExtra("activityMapOfResults", tempSettingsBundle);
				addIntent.putExtra(RSS_TITLE, tab.getTitle());
				addIntent.putExtra(RSS_ADDRESS, tab.getLink());
				// The position travels as a string extra.
				addIntent.putExtra(POSITION, "" + DependencyManager.get(ILayoutConfiguration.class).Tabs().getTabPosition(tab));
				addIntent.putExtra(EDIT_MODE, true);
				startActivityForResult(addIntent, 113);
				break;
			}
			
		}
	};
	
	enum AnimationType
	{
		IN,
		OUT
	}
	
	public class ScreenSettingsTabAdapter extends ArrayAdapter{

		List _items;
		private LayoutInflater _inflater;

		/**
		 * Id of the tab that has just been moved by a toggle. getView fades that row in and leaves
		 * every other row visible.
		 */
		String _tabIdOfInAnimation;

		public ScreenSettingsTabAdapter(Context context, int textViewResourceId,  List items) {
			super(context, textViewResourceId);
			_items = items;
			_inflater = LayoutInflater.from(context);		

		}		
		
		@Override
		public int getCount() {
			return _items != null ? _items.size() : 0;
		}
		
		@Override
		public ITab getItem(int position){
			return _items != null ? (ITab)_items.get(position) : null;
		}
			
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			SettingsTabItemLayout layout;
			
			if (convertView == null) {
				layout = new SettingsTabItemLayout(getContext());				
				layout.createLayout();				
				convertView = layout.getRoot();
				convertView.setTag(layout);
			} else {
				layout = (SettingsTabItemLayout)convertView.getTag();
			}
			
			final ITab item = (ITab)_items.get(position);
			
			layout.getTxtTitle().setText(item.getNormalizedTitle());
			
			boolean toggleButtonChecked = (item.getCurrentstate() == UserSettingsState.ON);
			layout.getBtnSwitch().setChecked(toggleButtonChecked);
			
			if (item.getTabType() != null) {
				layout.setType(item.getTabType().getName());
			}
			
			final int offlineListDividerPosition = getOfflineListDividerPosition();
			final View listItem = layout.getListItem();
			
			// Convert views are reused, so visibility must be reset on every bind. Otherwise a
			// recycled row could stay hidden from an earlier fade.
			if (item.getId().equals(_tabIdOfInAnimation)) {
				listItem.setVisibility(View.INVISIBLE);
				listItem.startAnimation(getAlphaAnimation(listItem, item.getCurrentstate(), item, AnimationType.IN));
			} else {
				listItem.setVisibility(View.VISIBLE);
			}
							
			// The divider is drawn above the first OFF row only when at least one ON row precedes
			// it. With all tabs OFF the index is 0, and with none OFF it is -1, so neither case
			// draws it.
			layout.getListDevider().setVisibility((offlineListDividerPosition == position && offlineListDividerPosition > 0) ? View.VISIBLE : View.GONE);
			
			layout.getBtnSwitch().setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Switching a tab on is refused when the bar is already full, and the toggle
					// is set back to unchecked.
					if (((ToggleButton)v).isChecked() && isMaxTabsOpen()) {
						((ToggleButton)v).setChecked(false);
						String maxTabText = DependencyManager.get(ImageLoader.class).getString("maximumTabsAllowed", "You have reached the maximum number of switched on tabs allowed");
						DialogUtil.showValidationError(SettingsTabsActivity.this,maxTabText);
					}
					else {
						noChangesMade = false;
						// The state changes at once. The row then fades out, and the move happens
						// when the fade ends.
						setItemStatewithAnimation(listItem, item, ((ToggleButton)v).isChecked() ? UserSettingsState.ON : UserSettingsState.OFF);
					}
				}
			});
			
			layout.getListItemImgAndTxt().setTag(item);
			layout.getListItemImgAndTxt().setOnClickListener(callCreateSettings);
			
			if (item.getTabType() != null) {
				DependencyManager.get(ImageLoader.class).loadInto(item.getTabType().getIconResourceName(), layout.getImgIcon());
			} else {
				DependencyManager.get(ImageLoader.class).loadInto("ic_settings_empty", layout.getImgIcon());
			}
			
			return convertView;
		}

		public void moveItem(int from, int to) {
			ITab t1 = (ITab)_items.get(from);
			_items.add(to,t1);				
		}	
		
		public void setItemState(int position, UserSettingsState userSettingsState) {
			((ITab)_items.get(position)).setUserSettingsState(userSettingsState);		
		}
		
		/**
		 * Starts the toggle sequence: an OUT fade whose listener moves the tab, then triggers an
		 * IN fade through _tabIdOfInAnimation.
		 */
		public void setItemStatewithAnimation(View view, ITab tab, UserSettingsState state) {
			tab.setUserSettingsState(state);
			view.startAnimation(getAlphaAnimation(view, state, tab, AnimationType.OUT));
		}
		
		/**
		 * Swaps in a new list and redraws the visible rows. Callers also call notifyDataSetChanged
		 * so the count updates.
		 */
		public void setItems(List items) {
			_items = items;
			_listView.invalidateViews();

		}
		
		private AlphaAnimation getAlphaAnimation(View view, UserSettingsState state, ITab tab, AnimationType animationType){
	        //Create alpha change between 0 and 1
			AlphaAnimationListenerImpl listener = new AlphaAnimationListenerImpl(view, state, tab, animationType);	 
	        AlphaAnimation animation = null;
	        switch (animationType) {
	        case IN:
	        	animation = new AlphaAnimation(0, 1);
	        	break;
	        case OUT:
	        	animation = new AlphaAnimation(1, 0);
	        	break;
		
			default:
				break;
			}
	        // Both fades last 500 ms and accelerate toward their end.
	        animation.setDuration(500);
	        animation.setAnimationListener(listener);
	        animation.setInterpolator(new AccelerateInterpolator(1.0F));

	        
	        return animation;
		}
		
	
	/**
	 * Carries the view, new state, tab and direction of one fade, so that its end can finish the
	 * toggle started in setItemStatewithAnimation.
	 */
	class AlphaAnimationListenerImpl implements AnimationListener{

		private View _view;
		private UserSettingsState _userSettingsState;
		private ITab _tab;
		private AnimationType _animationType;

		public AlphaAnimationListenerImpl(View view, UserSettingsState state, ITab tab, AnimationType animationType){
			_userSettingsState = state;
			_view = view;
			_tab = tab;
			_animationType = animationType;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if(_animationType == AnimationType.OUT){
				
				_view.setVisibility(View.GONE);
				
				// The tab is already ON, so it is not counted when the first OFF index is
				// searched. Example: [A on, B off, C off] with C switched on becomes [A, B] after
				// removal, the divider is 1, and C lands at [A, C, B], the end of the ON block.
				if(_userSettingsState == UserSettingsState.ON){
					_items.remove(_tab);
					int offlineListDevderPosition = getOfflineListDividerPosition();
					if(offlineListDevderPosition == -1){ //There is no offline items
						offlineListDevderPosition = _items.size();
					}
					_items.add(offlineListDevderPosition,_tab);
				}
				else{
					// A tab switched off goes to the very end of the list.
					_items.remove(_tab);
					_items.add(_items.size(),_tab);
				}
				
				// Marks the moved tab so that the redraw from invalidateViews starts its IN fade
				// in getView.
				_tabIdOfInAnimation = _tab.getId();
				_listView.invalidateViews();
			}
			else{ //Animation IN ended, so clear the in-animation tab id
				_tabIdOfInAnimation = null;
				_view.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			// Not Relevant		
		}

		@Override
		public void onAnimationStart(Animation animation) {
			if (_animationType == AnimationType.OUT){
				_view.setVisibility(View.VISIBLE);				
			}
			else{ //Animation IN starts from a hidden view
				_view.setVisibility(View.INVISIBLE);
			}				
		}	
	}
}
	
	/**
	 * from and to are row indices. Example: with 3 ON and 2 OFF tabs, lastOnlineIndex is 2. With
	 * only OFF tabs it is -1, and with no OFF tabs it is the last row, so every drop then takes the plain
	 * insert at the bottom.
	 */
	private DropListener _dropListener = new DropListener() {
        @Override
        public void drop(int from, int to) {
        	
            // A drop onto the same row changes nothing, and no event is sent.
            if (from != to) {
            	noChangesMade = false;
                
                int offlineListDividerPosition = getOfflineListDividerPosition();
                // lastOnlineIndex is computed before the item is removed, so it refers to the row
                // indices the user saw.
                int lastOnlineIndex = (offlineListDividerPosition == -1 ? _settingsAdapter._items.size() : offlineListDividerPosition) - 1;
                int selectedTabPosition = LockScreenPreferences.getSelectedTabPosition(getApplicationContext());
            	
                boolean needToRemoveCurrentTab = false;
                // Dropping onto the selected tab's row in the ON block moves the selection one row
                // up. If that row is 0, the selection moves to row 1 instead.
                if(to == selectedTabPosition && to <= lastOnlineIndex) {
                    int newSelectedTabIdx = to - 1;
                    if(newSelectedTabIdx == -1) {
                        newSelectedTabIdx = 1;
                    }
                    LockScreenPreferences.setSelectedTabPosition(getApplicationContext(), newSelectedTabIdx);
                    needToRemoveCurrentTab = true;
                }
                // The selection is read again here, after the step above may have changed it. When
                // the dragged tab itself was selected and lands in the ON block, the selection
                // follows it to its new row.
                if(from == LockScreenPreferences.getSelectedTabPosition(getApplicationContext()) && to <= lastOnlineIndex && needToRemoveCurrentTab == false) {
                    LockScreenPreferences.setSelectedTabPosition(getApplicationContext(), to);
                }
            	
                
            	// move the item
	            ITab currentITemTab = (ITab)_settingsAdapter._items.remove(from);
	            // With no ON tabs there is no divider to cross, so the tab is inserted without a
	            // state change.
	            if(lastOnlineIndex == -1) {
	            	_settingsAdapter._items.add(to, currentITemTab);
	            }
	            else {
	            	// If previous item was offline and insert it before the dividor index
	            	if(from > lastOnlineIndex && to <= lastOnlineIndex) {
	            		// An OFF tab dragged into the ON block must be switched on. If the bar is
	            		// full, the tab goes back to its old row, the saved selection is restored,
	            		// and the redraw and event are skipped.
	            		if (isMaxTabsOpen()) {
	    					String maxTabText = DependencyManager.get(ImageLoader.class).getString("maximumTabsAllowed", "You have reached the maximum number of switched on tabs allowed");
	    					DialogUtil.showValidationError(SettingsTabsActivity.this,maxTabText);
	            			_settingsAdapter._items.add(from, currentITemTab);
	            			LockScreenPreferences.setSelectedTabPosition(getApplicationContext(), selectedTabPosition);
	            			return;
	    				}
	    				else {
	            			currentITemTab.setUserSettingsState(UserSettingsState.ON);
	            		}
	            	}
	            	// If previous item was Online and insert it after the dividor index
	            	else if(from <= lastOnlineIndex && to> lastOnlineIndex) {
	            		currentITemTab.setUserSettingsState(UserSettingsState.OFF);
	            	}
	            	// Handle corner case where there is only 1 online item in the list
	            	else if(from == 0 && lastOnlineIndex == 0) {
	            		currentITemTab.setUserSettingsState(UserSettingsState.OFF);
	            	}
	            	// After the removal the list is one shorter, and add accepts any index up to
	            	// its size.
	            	if (to <= _settingsAdapter._items.size()) {
		            	_settingsAdapter._items.add(to, currentITemTab);	            	// Add it to the index
	            	}
	            }
	            _settingsAdapter.notifyDataSetChanged();
                _listView.invalidateViews();
                
                // Sent only for real moves. The early return for a refused move does not send it.
                CommandBucket.getInstance().accept(new TabMovedEvent(currentITemTab.getId(), currentITemTab.getTitle(), from, to));
            }
        }
    };

	/**
	 * Returns the index of the first OFF tab, which is also the row where the divider is drawn.
	 * Returns -1 when every tab is ON or the list is empty.
	 */
	public int getOfflineListDividerPosition() 
	{
		for (int i = 0; i < _settingsAdapter._items.size(); i++)
        {
            if (((ITab)_settingsAdapter._items.get(i)).getCurrentstate() == UserSettingsState.OFF)
                return i;
        }
		return -1;
	}
	
	private RemoveListener _removeListener = new RemoveListener() {
    	@Override
    	public void remove(int which) 
    	{
    		removeItem(which);
    	}
    };
    
    @Override
    protected void onCancelButtonClick() {
    	// Resets the states and order before the base class handles Cancel.
    	restoreOriginalList();	
    	super.onCancelButtonClick();
    }
    
    @Override
    protected void onOKButtonClick() {
    	// The add-screens tab is shown nowhere in the list, so it is appended here and always ends
    	// up last.
    	addToTabsAddScreensTab();
    	DependencyManager.get(ILayoutConfiguration.class).Tabs().setTabs(_settingsAdapter._items);
    	
		tempSettingsBundle.putBoolean("reloadTabs", true);
		// The bundle is stored only when OK was not reached through the back key.
		if (!isBackPressed) {
			LockScreenPreferences.saveLockScreenState(this.getApplicationContext(), tempSettingsBundle);
		}
		
		TrackingCallback tracking = DependencyManager.get(TrackingCallback.class);
		tracking.onEvent("TAB_SETTINGS_MODIFIED");
		super.onOKButtonClick();
    }
    
    private void restoreOriginalList() {
    	// Uses index i into both snapshots. The two were filled together in saveOriginalList, so
    	// the tab and its state match.
    	for (int i = 0; i < _itemsBeforeChangesOrder.size(); i++) {
    		((Tab)_itemsBeforeChangesOrder.get(i)).setUserSettingsState(_userSettingsStates[i]);
    	}
    	
    	List originalTabs = new ArrayList<ITab>(_itemsBeforeChangesOrder);
    	// Appended last, the same place onOKButtonClick gives it.
    	if (addScreensITab != null)
    		originalTabs.add(addScreensITab);
    	DependencyManager.get(ILayoutConfiguration.class).Tabs().setTabs(originalTabs);
	}

	private void saveOriginalList(List items) {
		_itemsBeforeChangesOrder =new ArrayList<ITab>(items);
		_userSettingsStates = new UserSettingsState[_itemsBeforeChangesOrder.size()];
		for (int i = 0; i < _itemsBeforeChangesOrder.size(); i++) {
    		_userSettingsStates[i] = (UserSettingsState)((ITab)_itemsBeforeChangesOrder.get(i)).getUserSettingState();
    	}
	}
	
	/**
	 * Opens the add menu as request 112 only while there is room for another tab. Otherwise it
	 * shows the same limit message as the toggles.
	 */
	final void openAddScreensMenu(){
		if (!isMaxTabsOpen()) {
			Intent openAddMenu = new Intent(getBaseContext(), SettingsAddScreenActivity.class);
			openAddMenu.putExtra("activityMapOfResults",tempSettingsBundle);
			this.startActivityForResult(openAddMenu,112);		
		}
		else {
			String maxTabText = DependencyManager.get(ImageLoader.class).getString("maximumTabsAllowed", "You have reached the maximum number of switched on tabs allowed");
			DialogUtil.showValidationError(this, maxTabText);
		}
	}
	
	/**
	 * Counts the visible tabs plus two extra slots, each as wide as Dimens.toWidthPx(48). Example:
	 * 5 visible tabs give 7 slots. If each slot is 48 px on a 320 px wide screen, 336 >= 320, so
	 * the bar counts as full.
	 */
	final boolean isMaxTabsOpen() {
		boolean result = false;
		int sum = (DependencyManager.get(ILayoutConfiguration.class).Tabs().getVisibleTabs().size() + 2);
		int screenWidth = Constants.getDeviceWidth();
		result = ((sum * Dimens.toWidthPx(48)) >= screenWidth) ? true : false;
		return result;
	}
	
	@Override
    protected void onActivityResult ( int requestCode, int resultCode, Intent intent ) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		boolean resultOk = (resultCode == RESULT_OK);
		
		if (resultOk)
		{
			// 112: add screen menu, 113: RSS editor, 0 and 5: widget provider requests
			if (requestCode == 112) {
				onAddTabResult(intent);
			} else if (requestCode == 113) {
				reloadTabs();
			} else if (_provider != null) {
				if (requestCode == 0) {
					resultOk = _provider.configureWidget(this);
				}
				// A picked widget is added at once, or when its configuration activity returns (5).
				if (requestCode == 5 || (requestCode == 0 && !resultOk)) {
					addWidgetTab();
				}
			}
			
			// The provider's running flag is cleared once the flow is over: after request 5, or
			// when configureWidget returned false.
			if (_provider != null) {
				if (requestCode == 5 || !resultOk) {
					_provider.setRunning(false);
				}
			}
		}
		else if (resultCode == RESULT_CANCELED && (intent != null || requestCode == 0 || requestCode == 5))
		{	
			onCancelledResult();
		}
		
	}
	
	private void onCancelledResult() {
		// Stops the provider so openWidgetSelector can start a new selection later.
		_provider.setRunning(false);
		// if by some reason the retrieved widget id is bigger than 0 means that the provider needs to delete its widget id
		if (_provider.getAppWidgetId() > 0) {
			_provider.deleteAppWidgetId();
		}
	}

	private void onAddTabResult(Intent intent) {
		String addOption = intent.getStringExtra("addItemtypeKey");
		// The add menu returns "rss" or "widget" in addItemtypeKey.
		if (addOption.equals("rss")) {
			StartAddRssTabActivity();
		} else if (addOption.equals("widget")) {
			DependencyManager.get(ILayoutConfiguration.class).Tabs().setTabs(_settingsAdapter._items);
			// -1 makes addWidgetTab insert a new tab instead of replacing one.
			widgetToEditIndex = -1;
			openWidgetSelector();
		}
	}
	
    private void StartAddRssTabActivity() {
    		// Syncs the configuration with the current order before the editor, request 113,
    		// opens.
    		DependencyManager.get(ILayoutConfiguration.class).Tabs().setTabs(_settingsAdapter._items);
        	String addFeedTitle = DependencyManager.get(ImageLoader.class).getString("screensEditRssTitle", "RSS Editor");
        	Intent openAddMenu = new Intent(getBaseContext(), SettingsAddRSSActivity.class);
        	openAddMenu.putExtra("screenSubTitle", addFeedTitle);
        	openAddMenu.putExtra("addItemtypeKey","rss");
        	openAddMenu.putExtra("activityMapOfResults", tempSettingsBundle);
        	this.startActivityForResult(openAddMenu,113);		
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {

	    menu.add(0, 1, 0, "TODO 1");
	    menu.add(0, 2, 0, "TODO 2");
	    menu.add(0, 3, 0, "TODO 3");
	    menu.setHeaderTitle("Choose ...");
	}
	@Override
	public boolean onContextItemSelected(MenuItem item) {

	    boolean result = false;;
	    switch (item.getItemId()) {
	    case 1:
	        result = true;
	        break;
	    default:
	        result = super.onContextItemSelected(item);
	    }
	    return result;
	}
	
	final void removeItem(int position){
		// getChildAt counts only visible rows, so the adapter position is offset by the first
		// visible position. Rows scrolled off screen have no view and are only logged.
		View item = _listView.getChildAt(position-_listView.getFirstVisiblePosition());
		
		if(item == null) {
			Log.d("SettingsTabsActivity", "No view when removing playlist item " + position);
		}
		else {
			_settingsAdapter.setItemState(position, UserSettingsState.OFF);
			// The removed tab is switched off and moved to the end of the list, after the other
			// OFF tabs.
			_settingsAdapter._items.add(_settingsAdapter._items.remove(position));
			item.setVisibility(View.VISIBLE);
			_listView.invalidateViews();
		}
	}
	
	@Override
	protected void onStop() {
		AldenorLog.logDebug("SettingsTabs onStop()");
		super.onStop();
	}
	
	
	/**
	 * Orders ON tabs before OFF tabs, and OFF tabs by title. Two ON tabs, or a tab with an empty
	 * title, compare as equal, and since Collections.sort is stable, such tabs keep their stored
	 * order.
	 */
	class TabsComprator implements Comparator<ITab>
	{

		@Override
		public int compare(ITab tab1, ITab tab2) {
			
			int result = 0;
			
			if(tab1.getCurrentstate() == UserSettingsState.ON && tab2.getCurrentstate() == UserSettingsState.OFF){
				result = -1;
			}
			else if(tab1.getCurrentstate() == UserSettingsState.OFF && tab2.getCurrentstate() == UserSettingsState.ON){
				result = 1;
			}
			else{
				if ( (tab1.getCurrentstate() == UserSettingsState.ON && tab2.getCurrentstate() == UserSettingsState.ON) ||
						StringUtils.isEmpty(tab1.getTitle()) || StringUtils.isEmpty(tab2.getTitle())   )
				result = 0;
				else
				result = tab1.getTitle().compareTo(tab2.getTitle());
			}
			
			return result;
		}
	}
	
	/**
	 * A new selection starts only when there is no widget tab yet or its provider is not running,
	 * so a second tap while a selection is open does nothing.
	 */
	public void openWidgetSelector() {
		if (widgetTab == null || !widgetTab.getWidgetDataProvider().getAlreadyRunning()) {
			widgetTab = new WidgetTab();
			_provider = widgetTab.getWidgetDataProvider();
			callWidgetChooser(_provider);
		}
	}
	
	private void callWidgetChooser(WidgetDataProvider provider) {
		provider.selectWidget(this);
	}
	
	private void addWidgetTab() {
		if (widgetTab != null) {
			// The tab's title is the label of the widget chosen through the provider's widget id.
			widgetTab.setWidgetTitle(_provider.getAppWidgetManager().getAppWidgetInfo(_provider.getAppWidgetId()).label);			
		} else {
			return;
		}
		// When editing, the old widget tab is removed from the full list, and the adapter is
		// reloaded so the divider search below uses the new list.
		if (widgetToEditIndex > -1) {
			DependencyManager.get(ILayoutConfiguration.class).Tabs().getAllTabs().remove(widgetToEditIndex);
			reloadTabs();
		}
		int addScreensPosition = getOfflineListDividerPosition();
		// The widget goes back to its old row if that row is still in the ON block or no tab is
		// OFF. Otherwise it goes at the first OFF row, and if there is none it is appended.
		if (widgetToEditIndex > -1 && (widgetToEditIndex < addScreensPosition || addScreensPosition == -1)) {
			DependencyManager.get(ILayoutConfiguration.class).Tabs().getAllTabs().add(widgetToEditIndex, widgetTab);
		} else if (addScreensPosition > -1) {
			DependencyManager.get(ILayoutConfiguration.class).Tabs().getAllTabs().add(addScreensPosition, widgetTab);
		} else {
			DependencyManager.get(ILayoutConfiguration.class).Tabs().getAllTabs().add(widgetTab);
		}
		widgetToEditIndex = -1;
		reloadTabs();
		// Clears the running flag so that openWidgetSelector can start again.
		widgetTab.getWidgetDataProvider().setRunning(false);
	}
	
	private void reloadTabs() {
		// Rebuilds the adapter from the configuration, leaving out the add-screens tab just as
		// onCreate does.
		_settingsAdapter.setItems(DependencyManager.get(ILayoutConfiguration.class).Tabs().getAllTabsExceptAddScreens());
		_settingsAdapter.notifyDataSetChanged();
	}
	
	private void addToTabsAddScreensTab() {
		// Only added when the configuration provided one in onCreate.
		if (addScreensITab != null)
			_settingsAdapter._items.add(addScreensITab);
	}
	
}
