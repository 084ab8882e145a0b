/*
 * Binds the SettingsItem list to rows built by SettingsActivityItemLayout and forwards row clicks
 * to SettingsActivity.onItemClick with that item's tag. A row view and ViewHolder are created only
 * when no view is offered for reuse; otherwise the holder kept in the view's tag is reused. Count
 * and lookup read _items, because the ArrayAdapter superclass is given no list.
 */
package com.aldenor.lockScreen.activities.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.aldenor.lockScreen.layouts.SettingsActivityItemLayout;

import java.util.List;

class SettingsAdapter extends ArrayAdapter
{

	private List _items;
	private LayoutInflater _inflater;
	final SettingsActivity activity;
	
	public SettingsAdapter(final SettingsActivity activity, Context context, List list)
	{
		super(context, 0);
		this.activity = activity;
		_items = list;
		_inflater = LayoutInflater.from(context);
	}

	public int getCount()
	{
		// A null list yields zero rows instead of failing.
		return (_items != null ? _items.size() : 0);
	}

	@Override
	public SettingsItem getItem(int position)
	{
		return (_items != null ? (SettingsItem) _items.get(position) : null);
	}

	public View getView(int position, View v, ViewGroup parent)
	{
	
		SettingsActivityItemLayout layout = null;
		SettingsActivityItemLayout.ViewHolder vh = null;
		
		if (null == v)
		{
			layout = new SettingsActivityItemLayout(activity.getBaseContext());
			v = layout.createView(); 
			vh = layout.getViewHolder();
			v.setTag(vh);
		}
		
		else
		{
			vh = (SettingsActivityItemLayout.ViewHolder) v.getTag();
		}
	
		SettingsItem item = (SettingsItem)_items.get(position);
		final String tag = item.tag;
		vh.txtTitle.setText(item.title);
		vh.txtSubTitle.setText(item.subTitle);
		vh.imgIcon.setImageDrawable(item.drawableResouce);

		// The listener is replaced on every bind, so a recycled row always reports the tag of its
		// current position.
		v.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				activity.onItemClick(tag);

			}
		});
		return v;
	}
	
}
