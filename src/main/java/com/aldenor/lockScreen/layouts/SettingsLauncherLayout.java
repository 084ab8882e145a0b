/*
 * Builds a full-screen black settings screen in code, stacked top to bottom: a centred title, a
 * blue band holding a bold centred subtitle, a one-pixel separator, and a draggable list.
 * createLayout creates every view and stores it in a field, so getRoot and getListView return null
 * until it has run, and each call builds a new tree. Both texts are fetched from
 * ImageLoader.getString by key with a literal passed alongside, and all margins, paddings and text
 * sizes go through Dimens.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.aldenor.core.DependencyManager;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.resources.ImageLoader;

public class SettingsLauncherLayout
{
	private Context		context;
	private TextView	mTxtTitle;
	/**
	 * Fixed ids for the RelativeLayout rules below; a view named in a BELOW rule must carry its
	 * id, and the values 1000 to 1005 must stay distinct inside root.
	 */
	private final int	TXT_TITLE_ID			= 1000;
	private RelativeLayout mAddSection;
	private TextView mSettingsSubTitle;
	private final int ADD_SECTION_ID = 1001;
	private final int SETTINGS_SUBTITLE_ID = 1002;
	private Button mBtnAdd;
	private final int BTN_ADD_ID = 1003;
	private ListViewDragabble mListView;
	private final int LIST_VIEW_ID = 1004;
	
	private RelativeLayout root;

	private final int BORDER_ID = 1005;
	
	public SettingsLauncherLayout(Context context)
	{
		super();
		this.context = context;
	}

	public void createLayout()
	{
		root = new RelativeLayout(context);
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		root.setBackgroundColor(Color.BLACK);
		// Only the bottom gets padding (20 through Dimens), keeping the last list row off the
		// screen edge while the other sides stay flush.
		root.setPadding(Dimens.toWidthPx(0),
				Dimens.toVisibleHeightPx(0),
				Dimens.toWidthPx(0),
				Dimens.toVisibleHeightPx(20));
		root.setLayoutParams(params);
		
		mTxtTitle = new TextView(context);
		mTxtTitle.setId(TXT_TITLE_ID);
		mTxtTitle.setTextSize(Dimens.toTextSize(12));
		mTxtTitle.setTypeface(null, Typeface.NORMAL);
		mTxtTitle.setTextColor(Color.parseColor("#ff33b5e5"));
		
		LayoutParams params1 = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT
				);
		params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		params1.setMargins(Dimens.toWidthPx(13),
				Dimens.toVisibleHeightPx(13),
				Dimens.toWidthPx(13),
				Dimens.toVisibleHeightPx(13));
		
		mTxtTitle.setText(DependencyManager.get(ImageLoader.class).getString("settings_title",
				"HomeBase Settings"));
		mTxtTitle.setLayoutParams(params1);
		root.addView(mTxtTitle);
		
		// AddSection Layout
		mAddSection = new RelativeLayout(context);
		mAddSection.setId(ADD_SECTION_ID);
		LayoutParams params2 = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// The band is anchored under the title by the title's id, which is why setId runs before
		// this rule; its 5-unit top margin adds to the title's own 13-unit bottom margin.
		params2.addRule(RelativeLayout.BELOW, mTxtTitle.getId());
		params2.setMargins(Dimens.toWidthPx(0),
				Dimens.toVisibleHeightPx(5),
				Dimens.toWidthPx(0),
				Dimens.toVisibleHeightPx(0));
		mAddSection.setBackgroundColor(Color.parseColor("#4da0d9"));
		mAddSection.setLayoutParams(params2);
		root.addView(mAddSection);
		
		mSettingsSubTitle = new TextView(context);
		mSettingsSubTitle.setId(SETTINGS_SUBTITLE_ID);
		mSettingsSubTitle.setTextSize(Dimens.toTextSize(10));
		mSettingsSubTitle.setTypeface(null, Typeface.BOLD);
		mSettingsSubTitle.setTextColor(Color.WHITE);
		
		LayoutParams params3 = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// CENTER_IN_PARENT centres the subtitle in the band, and because the band is WRAP_CONTENT
		// high, the band is exactly as tall as the subtitle.
		params3.addRule(RelativeLayout.CENTER_IN_PARENT);
		mSettingsSubTitle.setText(DependencyManager.get(ImageLoader.class).getString("launcherEditor", 
				"Launcher Editor"));
		mSettingsSubTitle.setLayoutParams(params3);
		mAddSection.addView(mSettingsSubTitle);
		
		// Border between add section and list view
		View view = new View(context);
		view.setId(BORDER_ID);
		StyleManger.ApplySeperator(view);
		LayoutParams params5 = new LayoutParams(
				LayoutParams.MATCH_PARENT, 1);
		// A full-width view 1 pixel high sits under the band; the list then anchors on BORDER_ID,
		// giving the vertical chain title, band, separator, list.
		params5.addRule(RelativeLayout.BELOW, ADD_SECTION_ID);
		view.setLayoutParams(params5);
		root.addView(view);
		
		// List view
		mListView = new ListViewDragabble(context, false);
		mListView.setId(LIST_VIEW_ID);
		LayoutParams params4 = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params4.addRule(RelativeLayout.BELOW, BORDER_ID);
		// The cache colour hint is the same black as the root background.
		mListView.setCacheColorHint(Color.BLACK);
		// Both gradient stops are the same grey, so the divider draws as a solid line, and with a
		// height of 1 every pair of rows is split by a 1-pixel grey rule.
		mListView.setDivider(new GradientDrawable(Orientation.RIGHT_LEFT,
				new int[] { Color.parseColor("#565656"),
						Color.parseColor("#565656") }));
		mListView.setDividerHeight(1);
		mListView.setLayoutParams(params4);
		root.addView(mListView);	
	}

	public Button getBtnAdd()
	{
		return mBtnAdd;
	}

	public ListViewDragabble getListView()
	{
		return mListView;
	}
	
	public RelativeLayout getRoot()
	{
		return root;
	}
}
