/*
 * Renders RSS articles as rows. Each RssItemLayout is kept in its view's tag and acts as the view
 * holder. A new row builds and tags a layout, and a recycled row retrieves it; every call then
 * binds the article at the position and refreshes. For right-to-left text on SDK versions above 8,
 * the title gets a right margin and right gravity. totalRenders is static, so its logged count
 * covers getView calls across all instances.
 */
package com.aldenor.lockScreen.adapters;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldenor.AldenorLog;
import com.aldenor.lockScreen.layouts.RssItemLayout;
import com.aldenor.lockScreen.models.RssArticle;
import com.aldenor.utils.Dimens;

import java.util.List;

public class RssAdapter extends ArrayAdapter {

	private List mArticles;
	private boolean isRtl = false;
	/**
	 * Both fields are overwritten on each getView call and only describe the last row rendered.
	 */
	private RssItemLayout holder;
	private RssArticle rssArticle ;
	private static int totalRenders = 0;

	public RssAdapter(Context context, int textViewResourceId, List articles,boolean isRtl) {
		super(context, textViewResourceId, articles);
		this.mArticles = articles;
		this.isRtl = isRtl;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Context context = getContext();
		

		totalRenders++;
		AldenorLog.logDebug("total views rendered = " + totalRenders);

		if (convertView == null) {
			// The article given to the constructor is set again at the later setArticle call,
			// which also covers recycled rows.
			rssArticle = (RssArticle) mArticles.get(position);
			RssItemLayout rssLayout = new RssItemLayout(context, rssArticle);
			holder = rssLayout;
			rssLayout.createLayout();
			convertView = rssLayout.getView();
			convertView.setTag(rssLayout);	

		} else {

			holder = (RssItemLayout) convertView.getTag();

		}
		
		// The margin and gravity are reapplied on every call, including to recycled views. isRtl
		// is fixed per adapter, so all rows get the same treatment.
		if(isRtl && Build.VERSION.SDK_INT > 8){
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.txtTitle.getLayoutParams();
			lp.setMargins(Dimens.toWidthPx(0f),Dimens.toVisibleHeightPx(0f), Dimens.toWidthPx(3f),Dimens.toVisibleHeightPx(0f));
			holder.txtTitle.setGravity(Gravity.RIGHT);
		}
		
		holder.setArticle((RssArticle)mArticles.get(position));
		holder.refresh();
		return convertView;
	}

	public class ViewHolder {
		public TextView title;
		public TextView content;
		public ImageView thumbnail; 
	}

}
