/*
 * Builds a terms-and-conditions dialog entirely in code. A dark outer container insets a white
 * root panel, which holds a header (logo, app name, terms text), a blue divider, a body column
 * (message, two icon-plus-feature rows and a closing text), a gray separator and a footer with two
 * image buttons. createLayout builds the whole tree and calls createFooterForTerms itself, so
 * getContainer, getRoot, getmAppName and the button getters return null until it has run. No text
 * is set here; callers fill the public TextView fields afterwards. Button and icon bitmaps come
 * from the TermsAndConditionsConfiguration singleton, and the sizes are design units passed
 * through Dimens.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.aldenor.lockScreen.configuration.TermsAndConditionsConfiguration;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.ImageUtils;

/**
 * Holds the views of one dialog; each call to createLayout builds new views and overwrites these
 * fields.
 */
public class TermsAndConditionsLayout {

    private Context context;
    private RelativeLayout container;

    public ImageView mLogoApp;

    private RelativeLayout root;
    /**
     * Ids that RelativeLayout rules use to anchor one view to another; a rule such as BELOW only
     * resolves against a view with that id inside the same parent.
     */
    private final int TXT_TITLE_ID = 1000;
    private final int SETTINGS_SUBTITLE_ID = 1002;
    private final int BTN_ADD_ID = 1003;
    private final int LIST_VIEW_ID = 1004;
    private final int BORDER_ID = 1005;
    private final int LOCK_ICON_ID = 1006;
    private final int FEATURE_ONE_ID = 1007;
    private final int MESSAGE_ID = 1008;
    private final int MAGNIFYING_ICON_ID = 1009;
    private final int FEATURE_TWO_ID = 1010;
    private final int VIEW_ID = 1011;
    private final int APP_NAME_ID = 1012;
    private final static int ICON_LOGO = 1013;
    private final static int TOP_ID = 1014;
    private final static int LOGO_RL_ID = 1015;
    private final int BTN_OK_ID = 1016;
    private final int BTN_CANCEL_ID = 1017;

    public ImageView lockImgIcon;
    public TextView featureOne;
    public TextView message;
    public ImageView magnifyingImgIcon;
    public TextView featureTwo;
    public TextView bottom;
    public TextView mSettingsSubTitle;
    public TextView mAppName;
    public TextView mTermsTxtx;
    public ImageView mBtnOk;
    public ImageView mBtnCancel;


    // footer
    public ImageView getBtnCancel() {
        return mBtnCancel;
    }

    public ImageView getBtnOk() {
        return mBtnOk;
    }

    private RelativeLayout mAddSection;// holds the settings subtitle

    private Button mBtnAdd;

    public TermsAndConditionsLayout(Context context) {
        this.context = context;
    }

    /**
     * Builds a horizontal bar with cancel on the left and OK on the right, and stores both buttons
     * in mBtnCancel and mBtnOk for the getters. The bar is pinned to the bottom of a
     * RelativeLayout parent.
     */
    public View createFooterForTerms() {
        final LinearLayout doubleBtns = new LinearLayout(context);
        // Full width; the height is 80 design units passed through Dimens.toWidthPx, so it scales
        // on the same axis as the widths.
        RelativeLayout.LayoutParams bottomLP = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, Dimens.toWidthPx(80));
        bottomLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // With a weight sum of 3 and two children of weight 1 each, every button gets its wrapped
        // width plus one third of the spare width, and the last third stays empty. Gravity.CENTER
        // then centres the pair in the bar.
        doubleBtns.setWeightSum(3);
        doubleBtns.setOrientation(LinearLayout.HORIZONTAL);
        doubleBtns.setGravity(Gravity.CENTER);
        doubleBtns.setLayoutParams(bottomLP);

        mBtnOk = new ImageButton(context);
        mBtnOk.setId(BTN_OK_ID);
        LinearLayout.LayoutParams okLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        okLP.weight = 1;
        okLP.gravity = Gravity.CENTER_VERTICAL;
        // The 20-unit right margin here and the 20-unit left margin on cancel keep both buttons
        // away from the bar's outer edges.
        okLP.setMargins(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0), Dimens.toWidthPx(20), Dimens.toVisibleHeightPx(0));
        mBtnOk.setLayoutParams(okLP);
        Bitmap acceptBtnBkg = TermsAndConditionsConfiguration.getInstance().getAcceptButtonBkg();
        // Both bitmaps are scaled to the same 204 by 69 design units so the two buttons match in
        // size.
        acceptBtnBkg = ImageUtils.scaleBitmap(acceptBtnBkg, Dimens.toWidthPx(204), Dimens.toVisibleHeightPx(69), true);
        mBtnOk.setImageBitmap(acceptBtnBkg);
        // A transparent background leaves only the bitmap visible, without the default ImageButton
        // frame.
        mBtnOk.setBackgroundColor(Color.TRANSPARENT);

        mBtnCancel = new ImageButton(context);
        mBtnCancel.setId(BTN_CANCEL_ID);
        LinearLayout.LayoutParams cancelLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        cancelLP.weight = 1;
        okLP.gravity = Gravity.CENTER_VERTICAL;
        cancelLP.setMargins(Dimens.toWidthPx(20), Dimens.toVisibleHeightPx(2), Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0));
        mBtnCancel.setLayoutParams(cancelLP);
        Bitmap skipBtnBkg = TermsAndConditionsConfiguration.getInstance().getSkipButtonBkg();
        skipBtnBkg = ImageUtils.scaleBitmap(skipBtnBkg, Dimens.toWidthPx(204), Dimens.toVisibleHeightPx(69), true);
        mBtnCancel.setImageBitmap(skipBtnBkg);
        mBtnCancel.setBackgroundColor(Color.TRANSPARENT);

        // Child order sets the on-screen order: cancel is added first and sits left, OK sits
        // right.
        doubleBtns.addView(mBtnCancel);
        doubleBtns.addView(mBtnOk);

        return doubleBtns;
    }

    /**
     * Builds container, then root inside it, then the header, divider, body, separator and footer
     * inside root. Views are created anew on each call, so references taken from an earlier call
     * stop matching what is shown.
     */
    public void createLayout() {
        container = new RelativeLayout(context);
        RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        RelativeLayout top = new RelativeLayout(context);
        RelativeLayout.LayoutParams topLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        top.setLayoutParams(topLayoutParams);
        // The black fill around the white root panel acts as the dim backdrop of the dialog.
        container.setBackgroundColor(Color.argb(700, 0, 0, 0));
        container.setLayoutParams(containerLayoutParams);
        // 20 units of horizontal and 50 units of vertical padding keep the white panel inset from
        // the backdrop.
        container.setPadding(Dimens.toWidthPx(20), Dimens.toVisibleHeightPx(50), Dimens.toWidthPx(20), Dimens.toVisibleHeightPx(50));
        container.setGravity(Gravity.CENTER);
        root = new RelativeLayout(context);
        RelativeLayout.LayoutParams rootLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(Dimens.toWidthPx(20), Dimens.toVisibleHeightPx(20), Dimens.toWidthPx(20), Dimens.toVisibleHeightPx(20));
        root.setLayoutParams(rootLP);

        // txTopLp holds the app name and takes the full-width params made for the logo row, so the
        // name line spans the header.
        final RelativeLayout txTopLp = new RelativeLayout(context);
        final RelativeLayout logoWrap = new RelativeLayout(context);
        logoWrap.setId(LOGO_RL_ID);
        RelativeLayout.LayoutParams logoWrapLP = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        txTopLp.setPadding(Dimens.toWidthPx(15), Dimens.toVisibleHeightPx(0), Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(10));
        txTopLp.setLayoutParams(logoWrapLP);

        // The 50-unit right padding on the logo wrapper keeps the logo clear of the text that
        // follows.
        logoWrap.setPadding(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(5), Dimens.toWidthPx(50), Dimens.toVisibleHeightPx(0));

        mAppName = new TextView(context);
        mAppName.setId(APP_NAME_ID);
        mLogoApp = new ImageView(context);
        mLogoApp.setId(ICON_LOGO);
        logoWrap.addView(mLogoApp);

        top.setId(TOP_ID);
        top.addView(logoWrap);
        // The logo is placed through RelativeLayout rules against the divider id and the header
        // id.
        final RelativeLayout.LayoutParams lpLogo = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        View view = new View(context);
        view.setId(VIEW_ID);
        view.setPadding(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(20), Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(20));

        lpLogo.addRule(RelativeLayout.ALIGN_TOP);
        lpLogo.addRule(RelativeLayout.ABOVE, VIEW_ID);
        lpLogo.addRule(RelativeLayout.LEFT_OF, TOP_ID);
        mLogoApp.setLayoutParams(lpLogo);

        // The app name gets its final styling here; typeface style 1 means bold, and a single line
        // keeps a long name from pushing the header down.
        mAppName = new TextView(context);
        mAppName.setId(APP_NAME_ID);
        mAppName.setTextSize(Dimens.toTextSize(17));
        mAppName.setTypeface(null, 1);
        mAppName.setTextColor(Color.parseColor("#ff33b5e5"));
        mAppName.setMaxLines(1);

        final RelativeLayout.LayoutParams preferencesLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // An 80-unit left margin leaves room for the logo to the left of the name.
        preferencesLp.setMargins(Dimens.toWidthPx(80), Dimens.toVisibleHeightPx(0), Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(0));
        mAppName.setLayoutParams(preferencesLp);
        txTopLp.addView(mAppName);
        top.addView(txTopLp);

        // A 40-unit bottom padding opens the gap between the app name and the terms text below it.
        mAppName.setPadding(Dimens.toWidthPx(13), Dimens.toVisibleHeightPx(0), Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(40));

        mTermsTxtx = new TextView(context);
        mTermsTxtx.setId(TXT_TITLE_ID);

        mTermsTxtx.setTextSize(Dimens.toTextSize(10));
        mTermsTxtx.setTextColor(0xFF000000);
        // Typeface style 0 is normal weight, unlike the bold name above.
        mTermsTxtx.setTypeface(null, 0);
        mTermsTxtx.setPadding(Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(0), Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0));

        final RelativeLayout.LayoutParams instructionsLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // A 100-unit left margin and a 65-unit top margin move the terms text right of the logo
        // and below the app name inside the same header.
        instructionsLp.setMargins(Dimens.toWidthPx(100), Dimens.toVisibleHeightPx(65), Dimens.toWidthPx(13), Dimens.toVisibleHeightPx(13));
        instructionsLp.addRule(RelativeLayout.ABOVE, VIEW_ID);
        mTermsTxtx.setLayoutParams(instructionsLp);
        top.addView(mTermsTxtx);
        // line divider views
        root.addView(top);
        mAddSection = new RelativeLayout(context);
        // The divider is a 3-unit-tall, full-width line held in the `view` created above. Its
        // VIEW_ID is the anchor that places the body column below it, and its 120-unit top margin
        // sets the header's height on screen.
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, Dimens.toVisibleHeightPx(3));
        lp.addRule(RelativeLayout.ABOVE, FEATURE_ONE_ID);
        lp.addRule(RelativeLayout.BELOW, TXT_TITLE_ID);
        lp.setMargins(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(120), Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0));
        view.setBackgroundColor(Color.parseColor("#4da0d9"));
        view.setLayoutParams(lp);
        root.addView(view);

        // Bold 8-size subtitle centred inside mAddSection.
        mSettingsSubTitle = new TextView(context);
        mSettingsSubTitle.setId(SETTINGS_SUBTITLE_ID);

        mSettingsSubTitle.setTextSize(Dimens.toTextSize(8));
        mSettingsSubTitle.setTypeface(null, 1);// bold
        mSettingsSubTitle.setTextColor(0xFF000000);

        final RelativeLayout.LayoutParams settingsSubTitleLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        settingsSubTitleLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        mSettingsSubTitle.setLayoutParams(settingsSubTitleLP);

        mAddSection.addView(mSettingsSubTitle);

        View topSeparator = new View(context);
        StyleManger.ApplySeperator(topSeparator);

        final RelativeLayout.LayoutParams lpFeatureSeperator = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 1);
        lpFeatureSeperator.addRule(RelativeLayout.BELOW, logoWrap.getId());
        topSeparator.setLayoutParams(lpFeatureSeperator);
        topSeparator.setPadding(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(150), Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(80));

        // The body is a vertical LinearLayout, so its children stack in the order they are added,
        // not through RelativeLayout rules.
        final LinearLayout mainBodyLn = new LinearLayout(context);
        mainBodyLn.setOrientation(LinearLayout.VERTICAL);
        final RelativeLayout.LayoutParams mainBodyLnLP = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // This rule places the whole body under the blue divider, which is why the divider needs
        // its VIEW_ID.
        mainBodyLnLP.addRule(RelativeLayout.BELOW, VIEW_ID);
        mainBodyLn.setLayoutParams(mainBodyLnLP);
        /* message */
        message = new TextView(context);
        StyleManger.ApplyTextBlack(message, 8);
        final RelativeLayout.LayoutParams messageLP = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        messageLP.addRule(RelativeLayout.BELOW, FEATURE_ONE_ID);
        message.setId(MESSAGE_ID);
        // 15 units of bottom margin separate the message from the first feature row.
        messageLP.setMargins(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0), Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(15));
        message.setLayoutParams(messageLP);
        message.setPadding(Dimens.toWidthPx(15), Dimens.toVisibleHeightPx(10), Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(15));

        /* lock icon */
        lockImgIcon = new ImageView(context);
        lockImgIcon.setId(LOCK_ICON_ID);
        // The icon is 50 by 50 units. Aligned to featureOne's left edge, it sits inside that
        // text's 60-unit left padding: 50 units of icon plus the 10-unit right margin set below
        // make 60, so the text starts just past the icon.
        RelativeLayout.LayoutParams lockImgIconLP = new LayoutParams(Dimens.toWidthPx(50), Dimens.toVisibleHeightPx(50));
        featureOne = new TextView(context);
        featureOne.setId(FEATURE_ONE_ID);
        featureOne.setPadding(Dimens.toWidthPx(60), Dimens.toVisibleHeightPx(25), Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0));

        /* styles */
        StyleManger.ApplyTextBlack(featureOne, 10);
        lockImgIconLP.addRule(RelativeLayout.ALIGN_LEFT, FEATURE_ONE_ID);
        lockImgIconLP.addRule(RelativeLayout.BELOW, MESSAGE_ID);
        Bitmap bitmap = TermsAndConditionsConfiguration.getInstance().getLockScreenIcon();
        lockImgIcon.setImageBitmap(bitmap);
        lockImgIconLP.setMargins(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(20), Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(0));
        lockImgIcon.setLayoutParams(lockImgIconLP);

        /* magnifying icon */
        magnifyingImgIcon = new ImageView(context);
        magnifyingImgIcon.setId(MAGNIFYING_ICON_ID);
        // Same pattern as the lock row: a 50-unit icon aligned to the left edge of featureTwo and
        // drawn inside its 60-unit left padding.
        RelativeLayout.LayoutParams magnifyingImgIconLP = new LayoutParams(Dimens.toWidthPx(50), Dimens.toVisibleHeightPx(50));
        magnifyingImgIconLP.setMargins(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(30), Dimens.toWidthPx(12), Dimens.toVisibleHeightPx(0));
        magnifyingImgIconLP.addRule(RelativeLayout.ALIGN_LEFT, FEATURE_TWO_ID);
        magnifyingImgIconLP.addRule(RelativeLayout.BELOW, FEATURE_ONE_ID);
        magnifyingImgIcon.setLayoutParams(magnifyingImgIconLP);
        bitmap = TermsAndConditionsConfiguration.getInstance().getSearchIcon();
        magnifyingImgIcon.setImageBitmap(bitmap);

        /* feature two */
        featureTwo = new TextView(context);
        featureTwo.setId(FEATURE_TWO_ID);
        /* styles */
        StyleManger.ApplyTextBlack(featureTwo, 10);

        // The 25-unit top padding lines the feature text up with the icon's 20- or 30-unit top
        // margin.
        featureTwo.setPadding(Dimens.toWidthPx(60), Dimens.toVisibleHeightPx(25), Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0));

        // further instructions

        bottom = new TextView(context);
        StyleManger.ApplyTextBlack(bottom, 10);
        RelativeLayout.LayoutParams bottomLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bottom.setLayoutParams(bottomLP);

        /* gray seperator */
        View grayMidSeperator = new View(context);
        StyleManger.ApplySeperator(grayMidSeperator);

        // The gray separator is a 1-pixel, full-width line. Its top margin comes from
        // Dimens.toHeightPx with the values 530 and 20.
        final RelativeLayout.LayoutParams lpBodySeperator = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 1);
        lpBodySeperator.setMargins(Dimens.toWidthPx(0), Dimens.toHeightPx(530, 20), Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0));

        grayMidSeperator.setLayoutParams(lpBodySeperator);

        // populate bellow the mid seperator
        mainBodyLn.addView(message);

        // Each icon shares a RelativeLayout with its feature text, so its ALIGN_LEFT rule can find
        // that text as a sibling.
        RelativeLayout rl1 = new RelativeLayout(context);
        rl1.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        RelativeLayout rl2 = new RelativeLayout(context);
        rl2.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rl1.addView(lockImgIcon);
        rl1.addView(featureOne);

        // Resulting body order: message, lock row, magnifier row, closing text.
        mainBodyLn.addView(rl1);
        rl2.addView(magnifyingImgIcon);
        rl2.addView(featureTwo);
        mainBodyLn.addView(rl2);
        mainBodyLn.addView(bottom);

        // add to root
        root.addView(grayMidSeperator);
        root.addView(mainBodyLn);

        // add footer
        final View doubleBtns = createFooterForTerms();
        root.addView(doubleBtns);

        container.addView(root);
    }

    /**
     * Returns the outermost view to attach to a window; null until createLayout has run.
     */
    public RelativeLayout getContainer() {
        return container;
    }

    public TextView getmAppName() {
        return mAppName;
    }

    public RelativeLayout getRoot() {
        return root;
    }

}
