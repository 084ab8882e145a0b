/*
 * Shows a settings screen as a list of rows that a subclass supplies and reacts to. onCreate
 * builds the layout and an empty ScreenListAdapter. Each onResume starts a LoadItemsListTask,
 * which calls the subclass's fillList off the UI thread. Back on the UI thread, the task either
 * shows an alert or binds the items to the adapter and sizes the list. The adapter draws each
 * DisplayElement with an optional left thumbnail (a URL image, a plain drawable, or a play/pause
 * toggle) and an optional right toggle. The right toggle's checked state follows one selected
 * position, and every click is passed to the subclass's abstract callbacks.
 */
package com.aldenor.lockScreen.activities.settings;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.aldenor.StringUtils;
import com.aldenor.AldenorLog;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.ErrorEvent;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.layouts.AbstractSettingsChooseItemActivityLayout;
import com.aldenor.lockScreen.layouts.AbstractSettingsChooseItemLayout;
import com.aldenor.utils.DialogUtil;
import com.aldenor.utils.resources.ImageLoader;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

public abstract class AbstractSettingsChooseItemActivity extends AbstractSettingsActivity {
	
	/**
	 * Read only in notifyUserFailedToLoadItems, where it picks between the "no applications" and
	 * "online items" failure messages.
	 */
	protected boolean isApplicationChooser = false;

	protected ListView _listView;
	protected View _progressBar;
	/**
	 * Created empty in onCreate and attached to _listView only after a load returns at least one
	 * item, so the list shows nothing until then.
	 */
	protected ScreenListAdapter _settingsAdapter;
	private TextView _txtTitle;


	
	//abstract methods
	abstract void onItemClick(View v, DisplayElement elem, int pos);
	/**
	 * In the shown adapter, selectedElem is looked up through _currentlySelectedItem just after it
	 * was set to the clicked position, so it is the same row as elem.
	 */
	abstract void onButtonClick(View v, DisplayElement elem, DisplayElement selectedElem);
	/**
	 * The row's toggle is passed so the subclass can read or change its play/pause checked state.
	 */
	abstract void onLeftIconClick(View v, DisplayElement elem, int pos, ToggleButton toggle);
	abstract String getHeaderTitle();
	/**
	 * Runs on the AsyncTask background thread, so it must not touch views. A thrown exception and
	 * an empty list both end in the failure alert.
	 */
	abstract List<DisplayElement> fillList() throws IOException, JSONException;
	
	/**
	 * Is showing the icon on the left side of a row
	 */
	protected abstract boolean isShowLeftIcon(); 
	
	/**
	 * Is showing a button on the right of a row
	 */
	protected abstract boolean isShowButton(); 
	
	/**
	 * Is showing a row's drawable as a play/pause toggle (the online audio list)
	 */
	protected boolean isAudioOnlineList() {
		// Returning true makes rows that carry a drawable show it as a play/pause toggle instead
		// of a plain image.
		return false;
	}
	
	/**
	 * Default callback methods
	 */	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//create the views structure
		chooseItemLayout = new AbstractSettingsChooseItemLayout(this);
		chooseItemLayout.createLayout();
		setContentView(chooseItemLayout.getRoot());
		_listView  = chooseItemLayout.getListView();
		_txtTitle = chooseItemLayout.getTxtTitle();
		_progressBar = chooseItemLayout.getProgressBar();
		// The progress bar stays visible from creation until the first load finishes.
		_progressBar.setVisibility(View.VISIBLE);
		
		//create the adapter (without any items to start with)
		_settingsAdapter = new ScreenListAdapter(this,getApplicationContext(),0,isShowLeftIcon(),isShowButton(),isAudioOnlineList());

		// setOverscrollFooter exists only from API level 9, so older devices skip the call.
		if (Build.VERSION.SDK_INT >= 9) {
			_listView.setOverscrollFooter(null);
		}
	}

	
	@Override
	protected void onResume() {
		super.onResume();

		//start async task for loading the items list
		new LoadItemsListTask(this).execute();
		
		_txtTitle.setText(getHeaderTitle());
	}
	
	//show or hide progress bar while loading the list
	protected void showProgressBar(boolean isShow) {
		// The list and the progress bar always get opposite visibility.
		_listView.setVisibility(isShow?View.GONE:View.VISIBLE);
		_progressBar.setVisibility(isShow?View.VISIBLE:View.GONE);			
	}

	/**
	 * LoadItemsListTask
	 * fetch items list source
	 */
	class LoadItemsListTask extends AsyncTask<Void,Void,Boolean> {
		/**
		 * Set in doInBackground and read in onPostExecute. It stays null when fillList throws.
		 */
		public List<DisplayElement> items;
		final AbstractSettingsChooseItemActivity activity;

		LoadItemsListTask(AbstractSettingsChooseItemActivity currentActivity) {
			activity = currentActivity;
		}

		@Override
		protected void onPreExecute() {
			activity.showProgressBar(true);
		}
		
		@Override
		protected Boolean doInBackground(Void... args) {
			boolean retval = true;
			try {
				items = activity.fillList();				
			} catch (Exception e) {
				// The failure is both sent as an analytics ErrorEvent carrying the exception
				// message and written to the log.
				CommandBucket.getInstance().accept(new ErrorEvent("Failed to load gallery : " + e.getMessage()));
				AldenorLog.logError(e, "Failed to load gallery");
				retval = false;
			}
			return retval;
		}
		
		
		/**
		 * Each row is 45 dip converted to pixels with the display metrics. For example, at density
		 * 2.0 that is 90 px, so 10 items give setListViewSize(10, 90.0).
		 */
		private void updateDisplayedList() {
			//row height in pixels
			float thumbnailHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45 ,  activity.getResources().getDisplayMetrics());

			//bind items list to the adapter
			activity._settingsAdapter._items = items;

			//fix the height of the scrolling view to match the current items
			activity.chooseItemLayout.setListViewSize(items.size(),thumbnailHeight);


			//finally bind the adapter to the list view
			activity._listView.setAdapter(activity._settingsAdapter);
		}

		
		/**
		 * Shown both when loading threw and when it returned no items, so the user sees the same
		 * dialog for either case.
		 */
		private void notifyUserFailedToLoadItems() {					
			String errorTitle;
			String errorMsg;
			// Only the message depends on isApplicationChooser; the title is the same in both
			// cases. Each getString call passes a key and its default text.
			if (activity.isApplicationChooser) {
				errorMsg = DependencyManager.get(ImageLoader.class).getString("noApplicationsFound","No applications found");
			} else {
				errorMsg = DependencyManager.get(ImageLoader.class).getString("failedToLoadOnlineItems","Failed to load online items");
			}
			errorTitle   = DependencyManager.get(ImageLoader.class).getString("validationError","Validation Error");
			DialogUtil.showAlert(activity, errorMsg, errorTitle);
		}
		
		
		@Override
		protected void onPostExecute(Boolean result) {
			activity.showProgressBar(false);
			// The !result test comes first, so items.size() is never called on the null list left
			// by a failed fillList.
			if (!result || items.size() == 0) {
				notifyUserFailedToLoadItems();	
			}
			else {
				updateDisplayedList();
			}			
		}
	}
	
	/**
	 * Holds one row's data. The id and name are always set, while the drawable and extras are null
	 * when a constructor omits them.
	 */
	class DisplayElement {
		private String mName;
		private String mId;
		private Drawable mDrawable;
		private Bundle mExtras;
		final AbstractSettingsChooseItemActivity activity;

		public DisplayElement(AbstractSettingsChooseItemActivity currentActivity,String id, String name) {
			this(currentActivity, id, name, null, null);
		}

		public DisplayElement(AbstractSettingsChooseItemActivity currentActivity,String id, String name, Drawable drawable) {
			this(currentActivity, id, name, drawable, null);
		}

		/**
		 * The other three constructors delegate here with null for whichever of drawable or extras
		 * they leave out.
		 */
		public DisplayElement(AbstractSettingsChooseItemActivity currentActivity,String id,String name,Drawable drawable, Bundle extras) {
			activity = currentActivity;
			mId = id;
			mName = name;
			mDrawable = drawable;
			mExtras = extras;
		}

		public DisplayElement(AbstractSettingsChooseItemActivity currentActivity,String id, String name,Bundle extras) {
			this(currentActivity, id, name, null, extras);
		}



		public Drawable getDrawable() {
			return mDrawable;
		}

		public Bundle getExtras() {
			return mExtras;
		}

		public String getId() {
			return mId;
		}

		public String getName() {
			return mName;
		}

	}


	/**
	 * Its thumbnail comes from the image URL through ImageLoader in getView. The drawable is null
	 * because the super call passes none.
	 */
	class LazyLoadingDisplayElement extends DisplayElement implements ILazyImageLoading {

		private String mImageUrl;
		final AbstractSettingsChooseItemActivity activity;

		public LazyLoadingDisplayElement(AbstractSettingsChooseItemActivity currentActivity,String id, String name, String imageUrl) {
			super(currentActivity, id, name);
			activity = currentActivity;
			mImageUrl = imageUrl;
		}

		@Override
		public String getImageUrl() {
			return mImageUrl;
		}
	}

	/**
	 * Screen List Adapter
	 * rows of the items list
	 */     
	public class ScreenListAdapter extends BaseAdapter {
		final AbstractSettingsChooseItemActivity activity;

		private LayoutInflater _inflater;
		List<DisplayElement> _items;
		private boolean _isShowLeftIcon;
		private boolean _isShowRightBtn;
		private boolean _isAudioOnlineList = false;

		/**
		 * Holds -1 when no row is selected. A right-button click sets it to that row's position,
		 * and onBtnActionComplete clears it.
		 */
		int  _currentlySelectedItem = -1;

		public ScreenListAdapter(AbstractSettingsChooseItemActivity currentActivity,Context context,int initialPosition,boolean isShowLeftIcon,boolean isShowRightBtn) {
			this(currentActivity,context,initialPosition,isShowLeftIcon,isShowRightBtn,false);
		}

		public ScreenListAdapter(AbstractSettingsChooseItemActivity currentActivity,Context context,int initialPosition,boolean isShowLeftIcon,boolean isShowRightBtn,boolean isAudioOnlineList) {
			activity = currentActivity;
			_isShowLeftIcon   = isShowLeftIcon;
			_isShowRightBtn	  = isShowRightBtn;
			_isAudioOnlineList = isAudioOnlineList;
		}

		@Override
		public int getCount() {
			// Before a load succeeds _items is null, so the count is 0 and the list draws no rows.
			return _items != null?_items.size():0;
		}

		@Override
		public DisplayElement getItem(int position) { 
			return _items != null?_items.get(position):null; 
		}// Return the object at the desired position

		@Override
		public long getItemId(int position) { return position; } // Return the adapter position which could be the id

		@Override
		public View getView( final int position, View convertView, ViewGroup parent) {
			View newView = null;
			AldenorLog.logVerbose("AbstractSettingsChooseItemActivity pos -" + position);


			// A recycled row is reused when given. The cast relies on every row view coming from
			// this adapter.
			if (convertView == null)
			{
				newView = new AbstractSettingsChooseItemActivityLayout(activity.getApplicationContext());
			}
			else
			{
				newView = convertView;
			}

			final AbstractSettingsChooseItemActivityLayout nestedLayout = (AbstractSettingsChooseItemActivityLayout) newView;

			final DisplayElement element = _items.get(position);
			// Visibility is set on every call because a recycled row keeps the state of whatever
			// row it last showed.
			nestedLayout.getThumbnailImageView().setVisibility(_isShowLeftIcon?View.VISIBLE:View.GONE);
			// A lazy element loads its URL into the image view, but only when the URL is
			// non-empty. Otherwise a drawable is shown either as a toggle (audio list) or as the
			// image background.
			if (element instanceof LazyLoadingDisplayElement) {
				if (!StringUtils.isEmpty(((LazyLoadingDisplayElement)element).getImageUrl()))
					DependencyManager.get(ImageLoader.class).display(((ILazyImageLoading)element).getImageUrl(), nestedLayout.getThumbnailImageView());
			}
			else if (element.getDrawable() != null) {
				
				if (_isAudioOnlineList) {
					//show play icon on audio list
														
					nestedLayout.getThumbnailToggleButtonView().setVisibility(View.VISIBLE);
					// INVISIBLE rather than GONE keeps the image view's space, so the toggle takes
					// its place without shifting the title.
					nestedLayout.getThumbnailImageView().setVisibility(View.INVISIBLE);

					// Set image attributes 
					StateListDrawable stateListDrawable = new StateListDrawable();
					// The checked state shows the pause image loaded by name, and the unchecked
					// state shows the element's own drawable. The negative attribute in the next
					// state means "not checked".
					stateListDrawable.addState(new int[] { android.R.attr.state_checked }, DependencyManager.get(ImageLoader.class).loadDrawable(activity.getBaseContext(),"noam_audio_pause_big"));
					stateListDrawable.addState(new int[] { -android.R.attr.state_checked }, element.getDrawable());
				
					nestedLayout.getThumbnailToggleButtonView().setBackgroundDrawable(stateListDrawable);
					final ToggleButton thumbnailToggle = nestedLayout.getThumbnailToggleButtonView();
					nestedLayout.getThumbnailToggleButtonView().setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							activity.onLeftIconClick(v, element, position,thumbnailToggle);

						}
					});


					
				} else {
					// The toggle is hidden again because a recycled view may come from an audio
					// row.
					nestedLayout.getThumbnailToggleButtonView().setVisibility(View.GONE);
					nestedLayout.getThumbnailImageView().setVisibility(View.VISIBLE);
					nestedLayout.getThumbnailImageView().setBackgroundDrawable(element.getDrawable());
				}
			}

			nestedLayout.getTitleTextView().setText(element.getName());
			
			// The listener is rebound on each call so a recycled view reports the element and
			// position it now shows.
			newView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					activity.onItemClick(view, element, position);
				}
			});


			ToggleButton btn = nestedLayout.getToggleButtonBtnSwitch();
			btn.setVisibility(_isShowRightBtn ? View.VISIBLE : View.GONE);

			if (_isShowRightBtn) {
				// The switch is checked only for the position held in _currentlySelectedItem.
				btn.setChecked(isChecked(position));

				btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The selection is stored before the callback, so during onButtonClick
						// isChecked(position) is true for this row.
						_currentlySelectedItem = position;
						activity.onButtonClick(v, element, _items.get(_currentlySelectedItem));
					}
				});

			}

			return newView;
		}

		public boolean isChecked(int i) {	
			return _currentlySelectedItem == i;
		}

		/**
		 * Resets the selection to -1, so rows drawn after this call show their switch unchecked.
		 */
		protected void onBtnActionComplete() {
			_currentlySelectedItem =-1;		
		}
	}

}
