/*
 * List-based page that owns a lazily created ListViewLayout and exposes its list view and progress
 * bar. Subclasses install a BaseAdapter through setListAdapter and receive item clicks through
 * onListItemClick.
 */
package com.aldenor.lockScreen.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.aldenor.lockScreen.layouts.ListViewLayout;

public abstract class AldenorListFragment extends AldenorFragment {
	private BaseAdapter listAdapter;
	
	ListViewLayout layout;
	
	  public void onListItemClick(ListView l, View v, int position, long id) {
	        // do nothing by default.
	        // sub classes should override
	    }

	public BaseAdapter getListAdapter() {
		return  listAdapter;
	}

	@Override
	public ILayout getLayout() {
		if (layout == null)
			layout = new ListViewLayout();
		
		// The same layout instance is returned on every call, so the list view and progress bar
		// accessors all reach the views the adapter rendered.
		return (ILayout) layout;
	}
	
	public ListView getListView(){
		ListViewLayout layout = (ListViewLayout) this.getLayout();
		
		return layout.getListView();
	}
	public ProgressBar getProgressBar(){
		ListViewLayout layout = (ListViewLayout) this.getLayout();
		return layout.getProgressBar();
	}
	
	public void removeProgressBar(){
		ListViewLayout layout = (ListViewLayout) this.getLayout();
		
		layout.removeProgressBar();
	}
	
    /**
     * The list view must exist in the rendered layout before this runs. The click listener
     * forwards each tap, with its position and id, to onListItemClick.
     */
    public void setListAdapter(BaseAdapter adapter) {
        listAdapter = adapter;
        this.getListView().setAdapter(adapter);
        // A cache colour hint of 0 makes the list draw its scroll cache transparently.
        getListView().setCacheColorHint(0);
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View v, int position, long id) {
                onListItemClick(getListView(), v, position, id);
            }
        });
    }
}
