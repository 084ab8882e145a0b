/*
 * Lets the user reorder and replace the apps in the quick-access launcher bar, then save or
 * discard the change. onCreate trims the configured launcher apps to four, hands that list to
 * ScreenSettingsTabAdapter and keeps a separate copy in originalList. Dragging swaps rows in the
 * adapter's list. A row's edit button records its position and entry and opens
 * SettingsChooseLaunchApplicationActivity with request code 131, after which onActivityResult
 * swaps in the chosen app. OK writes the adapter's list and the userSettingsState flag to the
 * configuration and saves them to disk, while Cancel first restores originalList.
 */
package com.aldenor.lockScreen.activities.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldenor.analytics.ChangedTabSettingEvent;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.SettingsScreen;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.LockScreenApp;
import com.aldenor.lockScreen.configuration.UserSettingsState;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.fragments.launcher.AppEntry;
import com.aldenor.lockScreen.layouts.ListViewDragabble;
import com.aldenor.lockScreen.layouts.SettingsLauncherAppItemLayout;
import com.aldenor.lockScreen.layouts.SettingsLauncherLayout;
import com.aldenor.lockScreen.models.IQuickAccessApps;
import com.aldenor.lockScreen.models.QuickAccessApps;
import com.aldenor.lockScreen.models.AldenorModel;
import com.aldenor.utils.TextDirectionHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuickAccessCustomizeActivity extends AbstractSettingsActivity {

	/**
	 * The adapter is backed by its own _items list rather than ArrayAdapter's storage, since the
	 * super call passes no list, which is why count and item lookup are overridden. The activity
	 * edits _items directly and then notifies.
	 */
	public class ScreenSettingsTabAdapter extends ArrayAdapter<Object> {
		private LayoutInflater _inflater;
		List<AppEntry> _items;
		final QuickAccessCustomizeActivity activity;

		public ScreenSettingsTabAdapter(QuickAccessCustomizeActivity activity, final Context context, int resource, List<AppEntry> itemsList) {
			super(context, resource);
			this.activity = activity;
			_items = itemsList;
			_inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// A null list shows as an empty one.
			return _items==null ? 0: _items.size();
		}
		
		/**
		 * @param position The index in the list of the associated data
		 */
		@Override
		public AppEntry getItem(final int position) {
			return _items==null ? null : _items.get(position) ;
		}
		
		/**
		 * Called to render an item view (in the list)
		 * @param position The index in the list
		 * @param convertView Non-null when a previously generated view is still available (and can be used again.)
		 * @param parent The View group containing the various elements - the new view will be added to this parent
		 * @return View An updated (or freshly created) view that renders the information associated with the given index.
		 */
		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			final ViewHolder holder;

			// New rows are built from SettingsLauncherAppItemLayout and their child views are
			// cached in a ViewHolder tag; recycled rows reuse that holder.
			if (convertView == null) {
			
				Context context = activity.getBaseContext();
				final SettingsLauncherAppItemLayout layout = new SettingsLauncherAppItemLayout(context);
				layout.render();
				convertView = layout.getView();
			
				holder = new ViewHolder();
			
	            // The divider is left null, so the hide step below is skipped for rows built here.
	            holder.listDevider = null;
				holder.imgHandle = layout.getImageHandle();
			
				holder.imgIcon = layout.getIconImage();
				holder.txtTitle = layout.getTextTitle();
				holder.btnEdit = layout.getBtnEdit();
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final AppEntry entry = _items.get(position);
		
			final String pkgName = entry.getApplicationInfo().packageName;

			holder.txtTitle.setText(entry.getLabel());
			TextDirectionHelper.applyGravity(holder.txtTitle, entry.getLabel());
		
			if (null != holder.listDevider)
			{
				holder.listDevider.setVisibility(View.GONE);
			}
			holder.imgIcon.setImageDrawable(entry.getIcon());

			// A fresh listener is set on each bind, so a recycled row always edits the position it
			// now shows.
			holder.btnEdit.setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View v) {				
					// These fields tell onActivityResult which slot to replace; only the last edit
					// click is remembered.
					_currentAppPosition = position;
					_currentAppEntry = entry;

					final Intent intent = new Intent(activity.getBaseContext(), SettingsChooseLaunchApplicationActivity.class);
					intent.putExtra("selectedId", "selectedId");
					// 131 must match the request code checked in onActivityResult.
					startActivityForResult(intent, 131);
				}
			});
		
			return convertView;
		}
		
		
		public void moveItem(int start, int end) {
			final AppEntry temp = _items.get(start);
			_items.add(end, temp);
		}

		public void setItems(List<AppEntry> end) {
			// the old adapter items are not relevant anymore, so reset them all 
			_items = end; 
			activity._listView.invalidateViews();
		}

		class ViewHolder {
			View listDevider;
			ImageView imgHandle;
			ImageView imgIcon;
			TextView txtTitle;
			Button btnEdit;

			ViewHolder() {
			}
		}
	}

	ScreenSettingsTabAdapter _settingsAdapter;
	ListViewDragabble _listView;
	AppEntry _currentAppEntry; // entry corresponding to row of list currently edited
	int _currentAppPosition; // position of the row in the apps list being edited

	UserSettingsState userSettingsState = UserSettingsState.NONE;
	
	private List originalList = null;
	
	private String tag = QuickAccessCustomizeActivity.class.getSimpleName();

	protected LockScreenApp _app;
	
	/**
	 * Scans the installed apps for an exact package-name match and builds an AppEntry with its
	 * label loaded. It returns null when nothing matches, including when the name is null.
	 */
	private AppEntry getAppEntryByPackagerName(String selectedPackageName) {
		final PackageManager pckManager = getPackageManager();
		List<ApplicationInfo> applications = pckManager.getInstalledApplications(PackageManager.GET_META_DATA);
		
		if (applications == null) {
			applications = new ArrayList<ApplicationInfo>();
		}
		for (ApplicationInfo application : applications) {
			if (application.packageName.equals(selectedPackageName)) {
				final AppEntry ae = new AppEntry(application, this.getApplicationContext(), this.getPackageManager());
				ae.loadLabel(this.getApplicationContext());
				return ae;
			}
		}
		
		return null;
	}


	/**
	 * index is an adapter position, and subtracting the first visible position turns it into a
	 * child index; for example, index 5 with first visible 3 reads child 2. The child is null when
	 * the row is scrolled off screen.
	 */
	final void removeItem(int index) {
		final View item = _listView.getChildAt(index - _listView.getFirstVisiblePosition());

		if (item == null) {
			Log.d(tag, "No view when removing playlist item " + index);
		} else {
			item.setVisibility(View.VISIBLE);
			_listView.invalidateViews();
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

			
		if (resultCode == RESULT_OK && requestCode == 131) {
			// The chooser's reply carries the picked package name under the selectedId extra.
			String selectedPackageName = data.getStringExtra("selectedId");

			AppEntry ae = getAppEntryByPackagerName(selectedPackageName);
				
				if (ae!=null) {
					userSettingsState = UserSettingsState.ON;
					// The old entry is removed first so that inserting at the saved position puts
					// the new app in the same slot. With [A,B,C,D] and B edited at 1, removing B
					// and then adding X at 1 gives [A,X,C,D].
					_settingsAdapter._items.remove(_currentAppEntry);
					_settingsAdapter._items.add(_currentAppPosition, ae);
					_settingsAdapter.notifyDataSetChanged();							
				}
			
		}
	}
	
	@Override
	protected void onCancelButtonClick() {
		revertAppsList();
		super.onCancelButtonClick();
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Item id 1 is consumed with no action, and all other ids go to the base class.
		switch (item.getItemId()) {
		case 1:
			return true;
		}

		return super.onContextItemSelected(item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		final SettingsLauncherLayout layout = new SettingsLauncherLayout(this);
		layout.createLayout();
		setContentView(layout.getRoot());

		this._app = LockScreenApp.getInstance();
		

		this._listView = layout.getListView();
		this._listView.setDropListener(this._dropListener);
		this._listView.setRemoveListener(this._removeListener);

		//gets the items; removes non visible ones; stores the remaining ones into a list

		List<AppEntry> apps = DependencyManager.get(ILayoutConfiguration.class).getQuickAccessApps().getLauncherApps();
		// Trimming runs before the adapter and the copy are made, so both of them see at most four
		// apps.
		removeAppsNotInBow(apps);
		
		this._settingsAdapter = new ScreenSettingsTabAdapter(this, getApplicationContext(), 0, apps);

		// originalList is a separate list holding the same entries, so drops and replacements on
		// the adapter's list leave it intact as the state to restore on Cancel.
		originalList = new ArrayList<AppEntry>();
		if (this._settingsAdapter._items != null) {
			originalList.addAll(this._settingsAdapter._items);
		}
		
		this._listView.setAdapter(this._settingsAdapter);

		// setOverscrollFooter exists from API level 9, so older devices skip this call.
		if (Build.VERSION.SDK_INT >= 9) {
			this._listView.setOverscrollFooter(null);
		}

		CommandBucket.getInstance().accept(
				new ChangedTabSettingEvent(SettingsScreen.LAUNCHER.ordinal()));

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
	}

	@Override
	protected void onOKButtonClick() {
		//stores the userSettingsState
		DependencyManager.get(ILayoutConfiguration.class).getUserSettings().setCustomQuickLaunchState(userSettingsState);
		//adds and saves to disk the manually changed aps into the interface model
		IQuickAccessApps quickAccessApps = DependencyManager.get(ILayoutConfiguration.class).getQuickAccessApps();
		// The adapter's list holds the user's order and replacements, so it becomes the new
		// launcher list before the save.
		quickAccessApps.setLauncherApps(this._settingsAdapter._items);
		AldenorModel.trySaveToDisk(quickAccessApps, this, QuickAccessApps.class.getName());
		super.onOKButtonClick();
	}
	
	private final ListViewDragabble.DropListener _dropListener = new ListViewDragabble.DropListener() {
		@Override
		public void drop(int from, int to) {
			// noChangesMade is inherited from AbstractSettingsActivity.
			noChangesMade = false; // changes made
			userSettingsState = UserSettingsState.ON;
			
			final List<AppEntry> apps = _settingsAdapter._items;

			// A drop swaps the two rows instead of shifting the rows between them: moving from 0
			// to 2 on [A,B,C,D] gives [C,B,A,D].
			Collections.swap(apps, from, to);

			_settingsAdapter.notifyDataSetChanged();
			_listView.invalidateViews();
		}
	};
	
	private final ListViewDragabble.RemoveListener _removeListener = new ListViewDragabble.RemoveListener() {
		@Override
		public void remove(int which) {
			removeItem(which);
		}
	};
	
	 /**
	  * Keeps only the first four entries by removing index 4 until the size is four. A list of six
	  * loses its fifth and sixth entries, and null or shorter lists are left untouched.
	  */
	 public void removeAppsNotInBow(List<AppEntry> apps)
	{

		while(apps != null && apps.size() > 4)
		{
			apps.remove(4);
		}
	}


	/**
	 * Points the adapter back at originalList and writes that list to the configuration, together
	 * with the current userSettingsState, without saving to disk.
	 */
	public void revertAppsList() {
		_settingsAdapter.setItems(originalList);
		//resets the userSettingsState flag
		DependencyManager.get(ILayoutConfiguration.class).getUserSettings().setCustomQuickLaunchState(userSettingsState);
		//resets the interface model to the last saved values
		DependencyManager.get(ILayoutConfiguration.class).getQuickAccessApps().setLauncherApps(originalList);
	}

}
