/*
 * Builds one title TextView, styled like the title in SettingsTabsLayout, to be placed in a
 * LinearLayout. createView reads the "settings_title" string from the ImageLoader, then builds and
 * stores a new view on every call. getTitleText returns the last view built, or null before
 * createView has run.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldenor.core.DependencyManager;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.resources.ImageLoader;

public class SettingsTitleLayout
{
    /**
     * ID 30001 is set on every title view this class builds, so two views from repeated createView
     * calls in one parent would share it.
     */
    private static final int TEXT_TITLE=30001;

    private Context context;

    private TextView txtTitle;

    public SettingsTitleLayout(Context context)
    {
        this.context=context;
    }

    public TextView createView()
    {
        String title = DependencyManager.get(ImageLoader.class).getString("settings_title","HomeBase Settings");

        //------------------------------
        //  txtTitle
        //------------------------------
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Because these are LinearLayout params, the returned view must be added to a
        // LinearLayout. The gravity centers it horizontally, and the margins of 13 are scaled
        // through Dimens.
        lp.gravity= Gravity.CENTER_HORIZONTAL;
        lp.setMargins(Dimens.toWidthPx(13), Dimens.toVisibleHeightPx(13), Dimens.toWidthPx(13), Dimens.toVisibleHeightPx(13));

        txtTitle = new TextView(context);
        txtTitle.setTextSize(Dimens.toTextSize(12));
        //TYPE
        txtTitle.setTypeface(null, Typeface.NORMAL);
        //COLOR
        txtTitle.setTextColor(Color.parseColor("#ff33b5e5"));
        txtTitle.setId(TEXT_TITLE);
        txtTitle.setText(title);
        txtTitle.setLayoutParams(lp);

        return txtTitle;
    }

    public TextView getTitleText()
    {
        return txtTitle;
    }
}
