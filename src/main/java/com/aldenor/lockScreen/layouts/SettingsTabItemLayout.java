/*
 * Builds one row of a settings list in code. The row has a 4-pixel divider line, then a
 * fixed-height item with a drag-handle image at the left, an icon and bold title in a nested
 * layout, and an on/off toggle at the right drawn from two images. createLayout() must run before
 * the getters return anything other than null, and each call replaces every view field. Children
 * are placed by RelativeLayout rules that name ids set on their siblings. setType stores a string
 * that createLayout never reads.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.aldenor.core.DependencyManager;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.resources.ImageLoader;

public class SettingsTabItemLayout {
    private static Object sync = new Object();

    /**
     * These ids anchor RelativeLayout rules between siblings. They only need to be distinct within
     * the same parent, so repeating the numbers used by other layouts does no harm.
     */
    private final int LIST_DIVIDER_ID = 1000;
    private final int LIST_ITEM_ID = 1001;
    private final int IMG_HANDLE_ID = 1002;
    private final int IMG_ICON_ID = 1003;
    private final int TXT_TITLE_ID = 1004;
    private final int BTN_SWITCH_ID = 1005;
    private final int LIST_ITEM_IMG_AND_TXT_ID = 1006;

    // Views
    private Context context;
    private String type;
    private RelativeLayout mListItem, mListItemImgAndTxt, root;
    private TextView mTxtTitle;
    private ImageView mImgHandle, mImgIcon, checkedDrawable, unCheckDrawable;
    private View mView;
    private ToggleButton mBtnSwitch;


    public SettingsTabItemLayout(Context context) {
        this.context = context;
    }

    /**
     * The views are created in dependency order: handle, then the image-and-text group, icon and
     * title, then the toggle. The rules resolve by id, so the order only affects which view draws
     * over another.
     */
    public void createLayout() {

        // Set root layout
        root = new RelativeLayout(context);
        // The root receives AbsListView.LayoutParams rather than RelativeLayout ones, which is the
        // params type a ListView or GridView expects on a row view it is given.
        AbsListView.LayoutParams lp2 = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(lp2);

        // Set list divider
        mView = new View(context);
        mView.setId(LIST_DIVIDER_ID);
        // The height of 4 is in raw pixels and does not go through Dimens, so the divider has the
        // same pixel thickness at every density.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 4);
        // The value -1 is RelativeLayout.TRUE, so this call and the other two-argument calls with
        // -1 do the same as the one-argument addRule form.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        mView.setBackgroundColor(Color.parseColor("#ff33b5e5"));
        mView.setLayoutParams(params);
        root.addView(mView);

        // Set list item
        mListItem = new RelativeLayout(context);
        mListItem.setId(LIST_ITEM_ID);
        // The item row has a fixed height of 65 scaled through Dimens.toVisibleHeightPx. Children
        // that are vertically centred sit within that height.
        params = new LayoutParams(LayoutParams.MATCH_PARENT, Dimens.toVisibleHeightPx(65));
        mListItem.setLayoutParams(params);
        root.addView(mListItem);

        // Set image handle
        mImgHandle = new ImageView(context);
        mImgHandle.setId(IMG_HANDLE_ID);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        params.setMargins(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0), Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(0));
        mImgHandle.setPadding(Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(10), Dimens.toWidthPx(10),
                Dimens.toVisibleHeightPx(10));
        // The image is loaded by resource name through ImageLoader straight into the view.
        DependencyManager.get(ImageLoader.class).loadInto("ic_drag_handle", mImgHandle);
        mImgHandle.setLayoutParams(params);
        mListItem.addView(mImgHandle);

        // Set list item image and text
        mListItemImgAndTxt = new RelativeLayout(context);
        mListItemImgAndTxt.setId(LIST_ITEM_IMG_AND_TXT_ID);
        // This group fills the item's height and lies right of the drag handle, so the icon and
        // title stay clear of the handle.
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.RIGHT_OF, IMG_HANDLE_ID);
        mListItemImgAndTxt.setLayoutParams(params);
        mListItem.addView(mListItemImgAndTxt);

        // Set image icon
        mImgIcon = new ImageView(context);
        mImgIcon.setId(IMG_ICON_ID);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(10), Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(10));
        params.addRule(RelativeLayout.RIGHT_OF, IMG_HANDLE_ID);
        mImgIcon.setLayoutParams(params);
        DependencyManager.get(ImageLoader.class).loadInto("ic_settings_empty", mImgIcon);
        mListItemImgAndTxt.addView(mImgIcon);

        // Set txt title
        mTxtTitle = new TextView(context);
        mTxtTitle.setId(TXT_TITLE_ID);
        mTxtTitle.setTextSize(Dimens.toTextSize(10));
        mTxtTitle.setTypeface(null, Typeface.BOLD);
        mTxtTitle.setGravity(Gravity.LEFT);
        mTxtTitle.setTextColor(Color.WHITE);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins(Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(10), Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(10));
        params.addRule(RelativeLayout.RIGHT_OF, IMG_ICON_ID);
        mTxtTitle.setLayoutParams(params);
        mListItemImgAndTxt.addView(mTxtTitle);

        // Set switch buuton
        mBtnSwitch = new ToggleButton(context);
        mBtnSwitch.setId(BTN_SWITCH_ID);
        // Every state is either checked or not checked, so these two entries between them cover
        // every state the toggle can be in.
        StateListDrawable sd = new StateListDrawable();
        sd.addState(new int[]{android.R.attr.state_checked}, DependencyManager.get(ImageLoader.class).loadDrawable(context, "noam_switch_on"));
        sd.addState(new int[]{-android.R.attr.state_checked}, DependencyManager.get(ImageLoader.class).loadDrawable(context, "noam_switch_off"));
        // The state list is set as the background, not a button drawable, so the two images make
        // up the whole visible toggle. The on and off texts are emptied so that no label is drawn
        // over them.
        mBtnSwitch.setBackgroundDrawable(sd);
        mBtnSwitch.setTextColor(Color.WHITE);
        mBtnSwitch.setTextOff("");
        mBtnSwitch.setTextOn("");
        // The toggle keeps a fixed height of 30 scaled through Dimens. It is pinned to the item's
        // right edge and centred vertically.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, Dimens.toVisibleHeightPx(30));
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        lp.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        lp.setMargins(Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(10), Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(10));
        mBtnSwitch.setLayoutParams(lp);
        mListItem.addView(mBtnSwitch);
    }

    public ToggleButton getBtnSwitch() {
        return mBtnSwitch;
    }

    public ImageView getImgHandle() {
        return mImgHandle;
    }

    public ImageView getImgIcon() {
        return mImgIcon;
    }

    public View getListDevider() {
        return mView;
    }

    public RelativeLayout getListItem() {
        return mListItem;
    }

    public RelativeLayout getListItemImgAndTxt() {
        return mListItemImgAndTxt;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public TextView getTxtTitle() {
        return mTxtTitle;
    }

    public String getType() {
        return type;
    }

    /**
     * The value is only stored for later retrieval through getType(). No view is changed by it.
     */
    public void setType(String type) {
        this.type = type;
    }
}
