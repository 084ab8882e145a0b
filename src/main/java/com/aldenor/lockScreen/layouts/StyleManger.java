/*
 * Static helpers that restyle existing views in place: text colors and sizes scaled through
 * Dimens, header and edit-field looks, state-dependent button backgrounds, and a separator color.
 * The helpers share no state, and each call builds its own layout params and drawables, so calls
 * for different views do not interfere. Several helpers replace the view's layout params, so the
 * view must sit in the matching parent type.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldenor.core.DependencyManager;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.resources.ImageLoader;

public class StyleManger {

    //---------------------------
    //   TEXTS
    //---------------------------



    public static void ApplyTextWhite(TextView textView, int sizeSp) {
        // This replaces any existing layout params with WRAP_CONTENT RelativeLayout params,
        // dropping earlier margins and rules, so the view needs a RelativeLayout parent. The same
        // holds for the next two helpers.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(Dimens.toTextSize(sizeSp));
        textView.setLayoutParams(rl);
    }

    public static void ApplyTextBlack(TextView textView, int sizeSp) {
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(Dimens.toTextSize(sizeSp));
        textView.setLayoutParams(rl);
    }

    public static void ApplyTextSubHeader(TextView textView, int sizeSp) {
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(Dimens.toTextSize(sizeSp));

        // Right gravity aligns text within the view's own bounds. It only shows when the view is
        // wider than a line of its text, as with several lines.
        textView.setGravity(Gravity.RIGHT);
        textView.setLayoutParams(rl);
    }

    /**
     * Unlike the other text helpers, this one sets LinearLayout params with a scaled top margin of
     * 8, so the header belongs in a LinearLayout.
     */
    public static void ApplyTextHeader(TextView txtHeader, int sizeSp) {
        txtHeader.setTextColor(Color.parseColor("#ff33b5e5"));
        LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        txtHeader.setTypeface(Typeface.SANS_SERIF);
        rl.setMargins(
                Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(8),
                Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0));
        txtHeader.setTextSize(Dimens.toTextSize(sizeSp));
        txtHeader.setLayoutParams(rl);
    }


    /**
     * Layout params are left untouched and the background is made transparent, so the field shows
     * whatever lies behind it, with grey text.
     */
    public static void ApplyEditTextStyle(EditText pwd, int sizeSp) {
        pwd.setTextSize(Dimens.toTextSize(sizeSp));
        pwd.setBackgroundColor(Color.TRANSPARENT);
        pwd.setTextColor(Color.parseColor("#898989"));
    }

    //---------------------------
    //   BUTTONS
    //---------------------------

    private static void setBtnGeneralStyle(Button btn, int textSize) {

        //TYPE
        btn.setTypeface(null, Typeface.NORMAL);
        //TEXT_SIZE
        btn.setTextSize(Dimens.toTextSize(textSize));


        //GRAVITY
        btn.setGravity(Gravity.CENTER);

        //PADDING
        btn.setPadding(Dimens.toWidthPx(5), Dimens.toVisibleHeightPx(5), Dimens.toWidthPx(5), Dimens.toVisibleHeightPx(5));
    }

    /**
     * A StateListDrawable uses the first entry whose states match, in the order added. A focused
     * button shows the focus image even while pressed, a pressed but unfocused one shows the
     * selected image, and -state_pressed catches every unpressed state.
     */
    public static void ApplyBtnGeneral(Context context, Button btn) {

        //COLOR
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[] { android.R.attr.state_focused },DependencyManager.get(ImageLoader.class).loadDrawable(context,"btn_general_focus") );
        bg.addState(new int[] { android.R.attr.state_pressed },DependencyManager.get(ImageLoader.class).loadDrawable(context,"btn_general_selected"));
        bg.addState(new int[] {-android.R.attr.state_pressed },DependencyManager.get(ImageLoader.class).loadDrawable(context,"btn_general"));
        btn.setBackgroundDrawable(bg);

    }

    /**
     * Only the text color and background are set, so size, padding and typeface stay as they were.
     */
    public static void ApplyBtnGeneralTransparentBkg(Button btn) {

        //COLOR
        btn.setTextColor(Color.parseColor("#00d3ff"));
        StateListDrawable bg = new StateListDrawable();
        ColorDrawable blue = new ColorDrawable(Color.parseColor("#ff33b5e5"));
        // An int of 0 is a color with zero alpha, so the unpressed background is fully
        // transparent, while focus or press paints it blue.
        ColorDrawable transparent = new ColorDrawable(0x00);
        bg.addState(new int[] { android.R.attr.state_focused },blue );
        bg.addState(new int[] { android.R.attr.state_pressed },blue );
        bg.addState(new int[] {-android.R.attr.state_pressed },transparent);
        btn.setBackgroundDrawable(bg);


    }

    //---------------------------
    //   OTHER
    //---------------------------

    public static void ApplySeperator(View view) {
        // Only the background color changes; the view's size and layout params stay as set
        // elsewhere.
        view.setBackgroundColor(Color.parseColor("#898989"));
    }
}
