/*
 * Shows the tab types that may be added and returns the tapped one's name to the caller. fillList
 * keeps only the TabTypes entries whose getAllowToAdd is true, and the adapter renders each one as
 * a row with a title and an icon. A tap sets RESULT_OK with the name under addItemtypeKey,
 * finishes, then logs a NewTabEvent. A ChangedTabSettingEvent is logged on each creation.
 */
package com.aldenor.lockScreen.activities.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aldenor.analytics.ChangedTabSettingEvent;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.NewTabEvent;
import com.aldenor.analytics.SettingsScreen;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.fragments.TabType;
import com.aldenor.lockScreen.fragments.TabTypes;
import com.aldenor.lockScreen.layouts.AbstractSettingsChooseItemActivityLayout;
import com.aldenor.lockScreen.layouts.AbstractSettingsChooseItemLayout;
import com.aldenor.utils.resources.ImageLoader;

import java.util.ArrayList;

public class SettingsAddScreenActivity extends AbstractSettingsActivity
{
    private ArrayList fillList()
    {

        ArrayList result = new ArrayList();

        
        // The TabTypes instance is iterated after a cast to Iterable, so the rows follow its
        // iteration order.
        Iterable<TabType> tabTypes = (Iterable<TabType>) TabTypes.getInstance();
        for (TabType ts : tabTypes)
           
        {
            if (ts.getAllowToAdd())
            {
                result.add(ts);
            }
        }

        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        chooseItemLayout = new AbstractSettingsChooseItemLayout(this);
        chooseItemLayout.createLayout();

        setContentView(chooseItemLayout.getRoot());

        isPickerActivity = true;
        ListView listView = chooseItemLayout.getListView();

        // The items are built right here, so the progress bar is hidden at once.
        chooseItemLayout.showHideProgressBar(false);

        ArrayList itemsList = fillList();
        ScreenSettingsTabAdapter listAdapter = new ScreenSettingsTabAdapter(getApplicationContext(), 0, itemsList);

        listView.setAdapter(listAdapter);
        // setOverscrollFooter exists only from API level 9 on, hence the version check.
        if (Build.VERSION.SDK_INT >= 9)
        {
            listView.setOverscrollFooter(null);
        }

        listView.setVisibility(ListView.VISIBLE);

        CommandBucket.getInstance().accept(new ChangedTabSettingEvent(SettingsScreen.ADD_SCREEN.ordinal()));


    }

    public class ScreenSettingsTabAdapter extends ArrayAdapter
    {
        // fields
        private LayoutInflater _inflater;
        private ArrayList _items;

        // ctor
        public ScreenSettingsTabAdapter(Context context, int textViewResourceId, ArrayList items)
        {
            // The superclass is given no items; the count and the items come from the overrides
            // below, which read _items.
            super(context, textViewResourceId);
            _items = items;
            _inflater = LayoutInflater.from(context);
        }

        public int getCount()
        {
            // A null list shows as empty.
            return _items != null ? _items.size() : 0;
        }

        public TabType getItem(int index)
        {

            // If list not initialized, return null
            return _items != null ? (TabType) _items.get(index) : null;
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Unlike getItem, this reads _items with no null check and casts each entry to
            // TabType.
            final TabType type = (TabType) _items.get(position);
            ViewHolder holder = null;
            View ret = null;

            // A row layout is built only when no recycled view is passed in; its title and icon
            // views are kept in a ViewHolder stored as the tag, so recycled rows skip the lookups.
            if (convertView == null)
            {
                AbstractSettingsChooseItemActivityLayout settingsChooseItemActivityLayout = new AbstractSettingsChooseItemActivityLayout(getBaseContext());

                ret = settingsChooseItemActivityLayout;

                holder = new ViewHolder();
                holder.txtTitle = settingsChooseItemActivityLayout.getTitleTextView();
                holder.imgIcon = settingsChooseItemActivityLayout.getThumbnailImageView();
                holder.imgIcon.setVisibility(ImageView.VISIBLE);
                ret.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
                ret = convertView;

            }

            final String name = type.getName();

            holder.txtTitle.setText(type.getName());

            ImageLoader imageLoader = DependencyManager.get(ImageLoader.class);
            String address = type.getIconResourceName();
            // The icon is loaded by resource name through ImageLoader on each bind, replacing
            // whatever a recycled row showed.
            imageLoader.loadInto(address, holder.imgIcon);

            // The listener is replaced on each bind, so a recycled row reports its current type's
            // name.
            ret.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // The caller receives the type name under addItemtypeKey, the same key
                    // SettingsAddRSSActivity sends to its chooser; the analytics event fires after
                    // finish is requested.
                    Intent intent = new Intent();
                    intent.putExtra("addItemtypeKey", name);
                    setResult(AbstractSettingsActivity.RESULT_OK, intent);
                    finish();

                    CommandBucket.getInstance().accept(new NewTabEvent(name));



                }
            });
            return ret;

        }

        class ViewHolder
        {
            TextView txtTitle;
            ImageView imgIcon;
        }
    }


}
