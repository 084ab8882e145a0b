/*
 * Builds a full-screen settings screen in code. A black RelativeLayout root holds a centered
 * title, a colored bar under it with a subtitle and an add button, and a draggable list that fills
 * the rest. The constructor only stores the Context, so createLayout must run before getRoot,
 * getBtnAdd or getListView, which return null until then. Views are placed by RelativeLayout rules
 * that refer to each other's fixed IDs. Texts and the button image come from the ImageLoader found
 * through DependencyManager.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.aldenor.core.DependencyManager;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.resources.ImageLoader;

public class SettingsTabsLayout {

    private Context context;
    private ToggleButton mBtnSwitch;
    private Button mBtnAdd;
    private TextView mTxtTitle;
    private TextView mSettingsSubTitle;
    private RelativeLayout mAddSection;
    private ListViewDragabble mListView;

    /**
     * These are fixed view IDs that the BELOW rules look up. They must stay distinct within root,
     * or a rule may anchor to the wrong child. Each view gets its ID before any rule reads it
     * through getId.
     */
    private final int  TXT_TITLE_ID=1000;
    private final int ADD_SECTION_ID=1001;
    private final int SETTINGS_SUBTITLE_ID=1002;

    private final int BTN_ADD_ID=1003;
    private final int LIST_VIEW_ID=1004;

    private RelativeLayout root;

    public SettingsTabsLayout(Context context)
    {
        this.context=context;
    }

    /**
     * Each call builds a fresh view tree and overwrites root and every view field, so references
     * taken from earlier getter calls keep pointing at the old views.
     */
    public void createLayout() {



        root=new RelativeLayout(context);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);
        // Only the bottom padding is nonzero (20, scaled through Dimens), which leaves a gap below
        // the list at the bottom of root.
        root.setPadding(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0), Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(20));
        root.setLayoutParams(rl);

        //------------------------------
        //  txtTitle
        //------------------------------

        mTxtTitle = new TextView(context);

        mTxtTitle.setId(TXT_TITLE_ID);
        mTxtTitle.setTextSize(Dimens.toTextSize(12));
        //TYPE
        mTxtTitle.setTypeface(null, Typeface.NORMAL);
        //COLOR
        mTxtTitle.setTextColor(Color.parseColor("#ff33b5e5"));
        //LAYOUT_PARAMS
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params2.setMargins(
                Dimens.toWidthPx(13), Dimens.toVisibleHeightPx(13),
                Dimens.toWidthPx(13), Dimens.toVisibleHeightPx(13));

        // The "settings_title" string is fetched through ImageLoader, with "HomeBase Settings"
        // passed as the default argument.
        mTxtTitle.setText(DependencyManager.get(ImageLoader.class).getString("settings_title","HomeBase Settings"));
        mTxtTitle.setLayoutParams(params2);

        //add to root
        root.addView(mTxtTitle);

        //------------------------------
        //  mAddSection
        //------------------------------

        mAddSection=new RelativeLayout(context);

        mAddSection.setId(ADD_SECTION_ID);
        RelativeLayout.LayoutParams addSectionParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Placing the bar BELOW the title depends on mTxtTitle's ID being set above. The extra top
        // margin of 5 adds space under the title's own bottom margin of 13.
        addSectionParams.addRule(RelativeLayout.BELOW, mTxtTitle.getId());
        addSectionParams.setMargins(Dimens.toWidthPx(0),Dimens.toVisibleHeightPx(5),Dimens.toWidthPx(0),Dimens.toVisibleHeightPx(0));

        mAddSection.setBackgroundColor(Color.parseColor("#4da0d9"));
        mAddSection.setLayoutParams(addSectionParams);
        //add to root
        root.addView(mAddSection);
        //------------------------------
        //  mSettingsSubTitle
        //------------------------------

        mSettingsSubTitle = new TextView(context);

        mSettingsSubTitle.setId(SETTINGS_SUBTITLE_ID);
        mSettingsSubTitle.setTextSize(Dimens.toTextSize(10));

        mSettingsSubTitle.setTypeface(null, Typeface.BOLD);
        //COLOR
        mSettingsSubTitle.setTextColor(Color.WHITE);

        //LAYOUT_PARAMS
        RelativeLayout.LayoutParams sst = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The subtitle is added to mAddSection rather than root, so CENTER_IN_PARENT centers it
        // both ways inside the bar.
        sst.addRule(RelativeLayout.CENTER_IN_PARENT);

        mSettingsSubTitle.setText(DependencyManager.get(ImageLoader.class).getString("screensTabTitle","App Screens"));
        mSettingsSubTitle.setLayoutParams(sst);
        //add to mAddSection
        mAddSection.addView(mSettingsSubTitle);



        //------------------------------
        //  mBtnAdd
        //------------------------------

        mBtnAdd=new Button(context);

        mBtnAdd.setId(BTN_ADD_ID);
        // The background is the drawable named "btn_add" loaded through ImageLoader. No text is
        // set on this button, so that image is all it shows.
        mBtnAdd.setBackgroundDrawable(DependencyManager.get(ImageLoader.class).loadDrawable(context,"btn_add"));
        //LAYOUT_PARAMS
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                Dimens.toVisibleHeightPx(40));

        // ALIGN_PARENT_RIGHT pins the button to the bar's right edge while CENTER_IN_PARENT still
        // centers it vertically. With a scaled height of 40 plus margins of 10 above and below,
        // the WRAP_CONTENT bar grows to at least 60 scaled units.
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlp.setMargins(Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(10),
                Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(10));

        mBtnAdd.setGravity(Gravity.CENTER);
        mBtnAdd.setVisibility(View.VISIBLE);
        mBtnAdd.setLayoutParams(rlp);

        //add to mAddSection
        mAddSection.addView(mBtnAdd);


        mListView = new ListViewDragabble(context,true);
        mListView.setId(LIST_VIEW_ID);
        RelativeLayout.LayoutParams listViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // A MATCH_PARENT height combined with BELOW makes the list take all the space under the
        // bar, down to root's bottom padding.
        listViewParams.addRule(RelativeLayout.BELOW,mAddSection.getId());
        // The cache color hint tells the list that its background is black, matching root, for the
        // cache it draws with while scrolling.
        mListView.setCacheColorHint(Color.BLACK);

        // Both gradient stops are the same grey, so the divider is a solid line. With a divider
        // height of 1, it is a one-pixel rule between rows.
        mListView.setDivider(new GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT,
                new int[] { Color.parseColor("#565656"),Color.parseColor("#565656")}));
        mListView.setDividerHeight(1);
        mListView.setLayoutParams(listViewParams);

        //add to root
        root.addView(mListView);

        //------------------------------
        //  tabs
        //------------------------------

        RelativeLayout.LayoutParams tabsParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        tabsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tabsParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

    }//createLayout


    public Button getBtnAdd() {
        return mBtnAdd;
    }


    public ListViewDragabble getListView() {
        return mListView;
    }

    public RelativeLayout getRoot()
    {
        return root;
    }
}
