/*
 * Builds the transparent container for the offers screen: a RelativeLayout that fills its parent
 * and holds a two-column GridView that fills it in turn. Each createLayout call makes new views
 * and returns the root; the grid is kept in a field and gets no adapter here.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.RelativeLayout;

public class OffersFragmentLayout 
{
	private RelativeLayout root;
	private Context context;
	private GridView recsGrid; 
	
	public OffersFragmentLayout(Context context)
	{
		this.context = context;
	}

	public RelativeLayout createLayout()
	{
		root = new RelativeLayout(context);
		root.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		root.setBackgroundColor(Color.TRANSPARENT);
				
		recsGrid = new GridView(context);
		RelativeLayout.LayoutParams listLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		recsGrid.setNumColumns(2);
		recsGrid.setLayoutParams(listLp);
		root.addView(recsGrid);
		
		return root;
	}
	
}
