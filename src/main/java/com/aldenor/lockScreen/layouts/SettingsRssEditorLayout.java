/*
 * Builds the view tree of an RSS editor settings screen entirely in code. From top to bottom it
 * holds a title, a blue sub-title band, a row for the feed title, two radio rows (one for typing a
 * URL, one for choosing from a list with a Select button) and a delete button, with one-pixel
 * borders between some of them. The constructor only stores the Context. render() must run before
 * any getter is used, or the getters return null. Each render() call creates new views and
 * replaces the fields. Views are placed inside RelativeLayouts by BELOW and RIGHT_OF rules that
 * point at ids given with setId. Every label is fetched from ImageLoader by key, with a literal
 * English label passed alongside.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.aldenor.core.DependencyManager;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.resources.ImageLoader;

public class SettingsRssEditorLayout {

    /**
     * These ids exist only so RelativeLayout rules can name sibling views. Each must be distinct
     * from the others inside the same parent. None may be -1, because View.NO_ID is -1 and a rule
     * anchored to it would not resolve.
     */
    private static final int RSS_TITLE_ID = 1000;
    private static final int RADIO_RSS_LIST_ID = 1001;
    private static final int RADIO_RSS_TEXT_ID = 1002;
    private static final int TXT_RSS_URL_TITLE_ID = 1003;
    private static final int ROW_RSS_URL_TEXT_ID = 1004;
    private static final int TXT_RSS_LIST_TITLE_ID = 1005;
    private static final int ROW_RSS_URL_BOX_LIST_ID = 1006;
    private static final int RSS_TITLE_BOX_ID = 1007;
    private static final int BTN_DELETE_ID = 1008;
    private static final int BORDER2_ID = 1009;
    private static final int TEXT_TITLE = 1010;
    private static final int SUB_TITLE_SECTION_ID = 1011;

    /**
     * Each of these widget fields stays null until render() runs, and is replaced by a new view on
     * every later render() call.
     */
    private RelativeLayout root;
    private Button btnDelete;
    private TextView rssTitle;
    private RadioButton radioRssList;
    private RadioButton radioRssText;
    private TextView txtRSSUrlTitle;
    private RelativeLayout rowRssUrlTextRl;
    private TextView txtRSSListTitle;
    private Button btnRSSList;
    private RelativeLayout rowRssUrlBoxList;
    private EditText rssTitleValue;
    private RelativeLayout rssTitleBox;
    private EditText rssUrlValue;
    private Context context;
    private TextView subTitle;
    private RelativeLayout subTitleSection;

    /**
     * Only the Context is kept here and no views are built, so getRoot() and the other getters
     * return null until render() is called.
     */
    public SettingsRssEditorLayout(Context context) {
        this.context = context;
    }

    public Button getBtnDelete() {
        return btnDelete;
    }

    public Button getBtnRSSList() {
        return btnRSSList;
    }

    public RadioButton getRadioRssList() {
        return radioRssList;
    }

    public RadioButton getRadioRssText() {
        return radioRssText;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public RelativeLayout getRowRssUrlBoxList() {
        return rowRssUrlBoxList;
    }

    public RelativeLayout getRowRssUrlTextRl() {
        return rowRssUrlTextRl;
    }

    public TextView getRssTitle() {
        return rssTitle;
    }

    public RelativeLayout getRssTitleBox() {
        return rssTitleBox;
    }

    public EditText getRssTitleValue() {
        return rssTitleValue;
    }

    public EditText getRssUrlValue() {
        return rssUrlValue;
    }

    public TextView getSubTitle() {
        return subTitle;
    }

    public RelativeLayout getSubTitleSection() {
        return subTitleSection;
    }

    public TextView getTxtRSSListTitle() {
        return txtRSSListTitle;
    }

    public TextView getTxtRSSUrlTitle() {
        return txtRSSUrlTitle;
    }

    /**
     * RelativeLayout resolves BELOW and RIGHT_OF rules through its dependency graph, not through
     * the order of addView calls. The order in which children are added here therefore only
     * decides which view draws over another where they overlap.
     */
    public void render()
    {
        // Set root View
        root = new RelativeLayout(context);
        // The root fills its parent in both directions, and the black background covers the whole
        // screen behind the rows.
        RelativeLayout.LayoutParams rootlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        root.setBackgroundColor(Color.BLACK);
        root.setLayoutParams(rootlp);

        // Title
        TextView title = new TextView(context);
        title.setTextColor(Color.parseColor("#ff33b5e5"));
        // This id is required because the sub-title band below is placed with a BELOW rule that
        // names TEXT_TITLE.
        title.setId(TEXT_TITLE);
        title.setTypeface(null, Typeface.NORMAL);
        title.setTextSize(Dimens.toTextSize(12));
        RelativeLayout.LayoutParams titleLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The label is looked up by the key "settings_title", with the literal string passed as
        // the second argument. The same pattern is used for every label on this screen.
        String titleValue = DependencyManager.get(ImageLoader.class).getString("settings_title", "HomeBase Settings");
        title.setText(titleValue);
        // Together these two rules centre the title horizontally and pin it to the top edge; the
        // margins below then push it inward from there.
        titleLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        titleLP.setMargins(Dimens.toWidthPx(13), Dimens.toVisibleHeightPx(13), Dimens.toWidthPx(13),
                Dimens.toVisibleHeightPx(13));
        title.setLayoutParams(titleLP);
        root.addView(title);

        // This band is the coloured strip that holds the sub-title. Its id is set because the RSS
        // title box anchors BELOW it.
        subTitleSection = new RelativeLayout(context);
        subTitleSection.setId(SUB_TITLE_SECTION_ID);
        LayoutParams blueSectionLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        blueSectionLP.setMargins(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(5), Dimens.toWidthPx(0),
                Dimens.toVisibleHeightPx(20));
        // The band is anchored under the main title. Its 5 top margin and 20 bottom margin, both
        // scaled through Dimens, set the gap to the title above and to the row below.
        blueSectionLP.addRule(RelativeLayout.BELOW, TEXT_TITLE);
        subTitleSection.setPadding(Dimens.toWidthPx(5), Dimens.toVisibleHeightPx(5), Dimens.toWidthPx(5),
                Dimens.toVisibleHeightPx(5));
        subTitleSection.setBackgroundColor(Color.parseColor("#4da0d9"));
        subTitleSection.setLayoutParams(blueSectionLP);
        root.addView(subTitleSection);

        // sub title
        subTitle = new TextView(context);
        // The text size and bold typeface set a few lines down run after this call. So for those
        // two properties they take precedence over whatever this helper applies.
        StyleManger.ApplyTextSubHeader(subTitle, 10);
        LayoutParams subTitleLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        subTitle.setTextSize(Dimens.toTextSize(10));
        subTitle.setTypeface(null, Typeface.BOLD);
        String subTitleValue = DependencyManager.get(ImageLoader.class).getString("screensEditRssTitle", "RSS Editor");
        subTitle.setText(subTitleValue);
        subTitle.setGravity(Gravity.CENTER);
        // The TextView spans the full band width, so its Gravity.CENTER is what actually centres
        // the text horizontally. CENTER_VERTICAL centres the view inside the padded band.
        subTitleLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
        subTitleLP.addRule(RelativeLayout.CENTER_VERTICAL);
        subTitle.setLayoutParams(subTitleLP);
        subTitleSection.addView(subTitle);


        // Rss Title Box
        rssTitleBox = new RelativeLayout(context);
        rssTitleBox.setId(RSS_TITLE_BOX_ID);
        LayoutParams titleBoxLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleBoxLP.setMargins(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(15), Dimens.toWidthPx(0),
                Dimens.toVisibleHeightPx(0));
        rssTitleBox.setPadding(
                Dimens.toWidthPx(10),
                Dimens.toVisibleHeightPx(10),
                Dimens.toWidthPx(10),
                Dimens.toVisibleHeightPx(10)
        );
        // This rule only resolves because subTitleSection received SUB_TITLE_SECTION_ID earlier in
        // this method. Without that id, the box would fall back to the top of root.
        titleBoxLP.addRule(RelativeLayout.BELOW, SUB_TITLE_SECTION_ID);
        rssTitleBox.setLayoutParams(titleBoxLP);
        root.addView(rssTitleBox);

        // Rss Title
        rssTitle = new TextView(context);
        StyleManger.ApplyTextSubHeader(rssTitle, 10);
        // A newly created TextView has no layout params of its own. This cast therefore depends on
        // StyleManger.ApplyTextSubHeader having assigned RelativeLayout.LayoutParams in the line
        // above. Moving this line before that call, or changing that helper, would leave
        // rssTitleLP null or fail the cast.
        LayoutParams rssTitleLP = (LayoutParams) rssTitle.getLayoutParams();
        rssTitleLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rssTitleLP.setMargins(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0), Dimens.toWidthPx(10),
                Dimens.toVisibleHeightPx(0));
        String rssTitleLabel = DependencyManager.get(ImageLoader.class).getString("rssTitle", "RSS Title:");
        rssTitle.setText(rssTitleLabel);
        rssTitle.setLayoutParams(rssTitleLP);
        // The EditText next to this label uses a RIGHT_OF rule that names RSS_TITLE_ID, so this id
        // must be set on the label.
        rssTitle.setId(RSS_TITLE_ID);
        rssTitle.setMinWidth(Dimens.toWidthPx(50));
        rssTitleBox.addView(rssTitle);


        // Rss Edit Text
        rssTitleValue = new EditText(context);
        StyleManger.ApplyEditTextStyle(rssTitleValue, 10);
        LayoutParams rssTitleValueLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // With both ALIGN_PARENT_RIGHT and RIGHT_OF the label, the EditText is pinned at both
        // ends. Its left edge sits at the label's right edge and its right edge at the box's right
        // padding, so it stretches over the remaining width even though it is declared
        // WRAP_CONTENT.
        rssTitleValueLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rssTitleValueLP.addRule(RelativeLayout.RIGHT_OF, RSS_TITLE_ID);
        rssTitleValue.setPadding(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(4), Dimens.toWidthPx(0),
                Dimens.toVisibleHeightPx(0));
        String hint = DependencyManager.get(ImageLoader.class).getString("enterYourTextHere", "Enter your text here...");
        rssTitleValue.setHint(hint);
        // TYPE_CLASS_TEXT without a multi-line flag gives a single-line plain-text field.
        rssTitleValue.setInputType(InputType.TYPE_CLASS_TEXT);
        rssTitleValue.setLayoutParams(rssTitleValueLP);
        rssTitleBox.addView(rssTitleValue);


        // Border below the title box
        View rowBoarder = new View(context);
        StyleManger.ApplySeperator(rowBoarder);
        // The height of 1 is in raw pixels and does not go through Dimens, so the line stays one
        // pixel thick at every screen density.
        LayoutParams boarderLP = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        boarderLP.addRule(RelativeLayout.BELOW, RSS_TITLE_BOX_ID);
        rowBoarder.setLayoutParams(boarderLP);
        root.addView(rowBoarder);

        // Rss Url row
        rowRssUrlTextRl = new RelativeLayout(context);
        rowRssUrlTextRl.setId(ROW_RSS_URL_TEXT_ID);
        LayoutParams rowRssUrlTextRlLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowRssUrlTextRlLP.addRule(RelativeLayout.BELOW, RSS_TITLE_BOX_ID);
        rowRssUrlTextRl.setPadding(Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(10), Dimens.toWidthPx(10),
                Dimens.toVisibleHeightPx(10));
        rowRssUrlTextRl.setLayoutParams(rowRssUrlTextRlLP);
        root.addView(rowRssUrlTextRl);

        radioRssText = new RadioButton(context);
        radioRssText.setId(RADIO_RSS_TEXT_ID);
        LayoutParams radioRssTextLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        radioRssTextLP.addRule(RelativeLayout.CENTER_VERTICAL);
        // A StateListDrawable shows the first entry whose state set matches the view's current
        // state, so the order of these addState calls matters. For a checked, focused, unpressed
        // button: entry one needs not-focused and fails, entries two and three need pressed and
        // fail, and entry four matches, so the on image shows. For an unchecked, focused,
        // unpressed button: entries one to five fail and entry six needs not-focused and fails.
        // Entry seven matches, so the off image shows.
        StateListDrawable states = new StateListDrawable();
        states.addState(
                new int[]{android.R.attr.state_checked,-android.R.attr.state_focused},
                DependencyManager.get(ImageLoader.class).loadDrawable(context, "noam_ic_radio_on")
        );
        states.addState(
                new int[] {android.R.attr.state_checked, android.R.attr.state_pressed},
                DependencyManager.get(ImageLoader.class).loadDrawable(context, "noam_ic_radio_on")
        );
        // This entry shows the on image for a button that is pressed but still unchecked.
        states.addState(
                new int[] {-android.R.attr.state_checked, android.R.attr.state_pressed},
                DependencyManager.get(ImageLoader.class).loadDrawable(context, "noam_ic_radio_on")
        );
        states.addState(
                new int[] {android.R.attr.state_checked, android.R.attr.state_focused},
                DependencyManager.get(ImageLoader.class).loadDrawable(context, "noam_ic_radio_on")
        );
        states.addState(
                new int[] {android.R.attr.state_checked},
                DependencyManager.get(ImageLoader.class).loadDrawable(context, "noam_ic_radio_on")
        );
        // These three entries supply the off image. The last one, requiring only not-checked,
        // catches any unchecked state that no earlier entry matched.
        states.addState(
                new int[] {-android.R.attr.state_checked,-android.R.attr.state_focused},
                DependencyManager.get(ImageLoader.class).loadDrawable(context, "noam_ic_radio_off")
        );
        states.addState(
                new int[] {-android.R.attr.state_checked,android.R.attr.state_focused},
                DependencyManager.get(ImageLoader.class).loadDrawable(context, "noam_ic_radio_off")
        );
        states.addState(
                new int[] {-android.R.attr.state_checked},
                DependencyManager.get(ImageLoader.class).loadDrawable(context, "noam_ic_radio_off")
        );
        // setButtonDrawable replaces the standard radio circle with this state list, so the two
        // loaded images are the whole indicator.
        radioRssText.setButtonDrawable(states);
        radioRssText.setChecked(true);
        // The button text is left empty so that only the drawable shows. The visible label is the
        // separate TextView placed RIGHT_OF this button.
        radioRssText.setText("");
        radioRssText.setLayoutParams(radioRssTextLP);
        rowRssUrlTextRl.addView(radioRssText);

        // Text rss url
        txtRSSUrlTitle = new TextView(context);
        txtRSSUrlTitle.setId(TXT_RSS_URL_TITLE_ID);
        txtRSSUrlTitle.setTypeface(null, Typeface.NORMAL);
        txtRSSUrlTitle.setGravity(Gravity.LEFT);
        txtRSSUrlTitle.setTextColor(Color.WHITE);
        LayoutParams txtRssUrlTitleLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        txtRssUrlTitleLP.addRule(RelativeLayout.CENTER_VERTICAL);
        txtRssUrlTitleLP.setMargins(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0), Dimens.toWidthPx(10),
                Dimens.toVisibleHeightPx(0));
        // This places the label just right of the radio button. It needs RADIO_RSS_TEXT_ID to have
        // been set on the radio button.
        txtRssUrlTitleLP.addRule(RelativeLayout.RIGHT_OF, RADIO_RSS_TEXT_ID);
        txtRSSUrlTitle.setMinWidth(Dimens.toWidthPx(50));
        txtRSSUrlTitle.setTextSize(Dimens.toTextSize(10));
        String rowRssUrlTitleLabel = DependencyManager.get(ImageLoader.class).getString("rssUrl", "RSS Url:");
        txtRSSUrlTitle.setText(rowRssUrlTitleLabel);
        txtRSSUrlTitle.setLayoutParams(txtRssUrlTitleLP);
        rowRssUrlTextRl.addView(txtRSSUrlTitle);

        // EditText rss url value
        rssUrlValue = new EditText(context);
        StyleManger.ApplyEditTextStyle(rssUrlValue, 10);
        LayoutParams rssUrlValueLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rssUrlValueLP.addRule(RelativeLayout.CENTER_VERTICAL);
        // This EditText has RIGHT_OF but no ALIGN_PARENT_RIGHT. Unlike the title field, it
        // therefore keeps its WRAP_CONTENT width and does not stretch to the row's edge.
        rssUrlValueLP.addRule(RelativeLayout.RIGHT_OF, TXT_RSS_URL_TITLE_ID);
        rssUrlValue.setPadding(0,0,0,0);
        // The local hint variable from the title field is reused here for the URL field's hint.
        hint = DependencyManager.get(ImageLoader.class).getString("enterYourUrlHere", "Enter your URL here...");
        rssUrlValue.setHint(hint);
        // TYPE_TEXT_VARIATION_URI asks the keyboard for a URL-friendly layout while keeping a
        // single-line text class.
        rssUrlValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        rssUrlValue.setLayoutParams(rssUrlValueLP);
        rowRssUrlTextRl.addView(rssUrlValue);

        // rss url list
        rowRssUrlBoxList = new RelativeLayout(context);
        rowRssUrlBoxList.setId(ROW_RSS_URL_BOX_LIST_ID);
        LayoutParams rowRssUrlBoxListLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowRssUrlBoxListLP.addRule(RelativeLayout.BELOW, ROW_RSS_URL_TEXT_ID);
        rowRssUrlBoxList.setPadding(Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(10), Dimens.toWidthPx(10),
                Dimens.toVisibleHeightPx(10));
        rowRssUrlBoxList.setLayoutParams(rowRssUrlBoxListLP);
        root.addView(rowRssUrlBoxList);

        radioRssList = new RadioButton(context);
        radioRssList.setId(RADIO_RSS_LIST_ID);
        LayoutParams radioRssListLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        radioRssListLP.addRule(RelativeLayout.CENTER_VERTICAL);
        // A second StateListDrawable is built with the same entries in the same order. A drawable
        // instance tracks one current state, so the two radio buttons cannot share the first one.
        StateListDrawable states2 = new StateListDrawable();
        states2.addState(
                new int[]{android.R.attr.state_checked,-android.R.attr.state_focused},
                DependencyManager.get(ImageLoader.class).loadDrawable(context, "noam_ic_radio_on")
        );
        states2.addState(
                new int[] {android.R.attr.state_checked, android.R.attr.state_pressed},
                DependencyManager.get(ImageLoader.class).loadDrawable(context, "noam_ic_radio_on")
        );
        states2.addState(
                new int[] {-android.R.attr.state_checked, android.R.attr.state_pressed},
                DependencyManager.get(ImageLoader.class).loadDrawable(context, "noam_ic_radio_on")
        );
        states2.addState(
                new int[] {android.R.attr.state_checked, android.R.attr.state_focused},
                DependencyManager.get(ImageLoader.class).loadDrawable(context, "noam_ic_radio_on")
        );
        states2.addState(
                new int[] {android.R.attr.state_checked},
                DependencyManager.get(ImageLoader.class).loadDrawable(context, "noam_ic_radio_on")
        );
        states2.addState(
                new int[] {-android.R.attr.state_checked,-android.R.attr.state_focused},
                DependencyManager.get(ImageLoader.class).loadDrawable(context, "noam_ic_radio_off")
        );
        states2.addState(
                new int[] {-android.R.attr.state_checked,android.R.attr.state_focused},
                DependencyManager.get(ImageLoader.class).loadDrawable(context, "noam_ic_radio_off")
        );
        states2.addState(
                new int[] {-android.R.attr.state_checked},
                DependencyManager.get(ImageLoader.class).loadDrawable(context, "noam_ic_radio_off")
        );
        radioRssList.setButtonDrawable(states2);
        // setChecked only changes this one button. The two radio buttons sit in different
        // RelativeLayouts rather than in a RadioGroup, so Android does not uncheck one when the
        // other is checked.
        radioRssList.setChecked(true);
        radioRssList.setLayoutParams(radioRssListLP);
        rowRssUrlBoxList.addView(radioRssList);

        // text
        txtRSSListTitle = new TextView(context);
        txtRSSListTitle.setId(TXT_RSS_LIST_TITLE_ID);
        txtRSSListTitle.setTextSize(Dimens.toTextSize(10));
        txtRSSListTitle.setTypeface(null, Typeface.NORMAL);
        txtRSSListTitle.setGravity(Gravity.LEFT);
        txtRSSListTitle.setTextColor(Color.WHITE);
        LayoutParams txtRssListTitleLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        txtRssListTitleLP.addRule(RelativeLayout.CENTER_VERTICAL);
        txtRssListTitleLP.setMargins(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0), Dimens.toWidthPx(10),
                Dimens.toVisibleHeightPx(0));
        txtRssListTitleLP.addRule(RelativeLayout.RIGHT_OF, RADIO_RSS_LIST_ID);
        txtRSSListTitle.setMinWidth(Dimens.toWidthPx(50));
        txtRSSListTitle.setText("");
        String rowRssListTitleLabel = DependencyManager.get(ImageLoader.class).getString("chooseFromList", "Choose From list:");
        txtRSSListTitle.setText(rowRssListTitleLabel);
        txtRSSListTitle.setLayoutParams(txtRssListTitleLP);
        rowRssUrlBoxList.addView(txtRSSListTitle);

        btnRSSList = new Button(context);
        // The white text colour set below runs after this style helper, so it takes precedence for
        // text colour.
        StyleManger.ApplyBtnGeneral(context, btnRSSList);
        LayoutParams btnRssListLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The Select button follows the "Choose From list:" label through TXT_RSS_LIST_TITLE_ID,
        // which must be set on that label.
        btnRssListLP.addRule(RelativeLayout.RIGHT_OF, TXT_RSS_LIST_TITLE_ID);
        String rowRssListLabel = DependencyManager.get(ImageLoader.class).getString("select", "Select");
        btnRSSList.setTextColor(Color.WHITE);
        btnRSSList.setText(rowRssListLabel);
        btnRSSList.setLayoutParams(btnRssListLP);
        rowRssUrlBoxList.addView(btnRSSList);

        // Border below the list row
        View border2 = new View(context);
        // This id is set because the delete button anchors BELOW BORDER2_ID.
        border2.setId(BORDER2_ID);
        StyleManger.ApplySeperator(border2);
        LayoutParams border2LP = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        border2LP.addRule(RelativeLayout.BELOW, ROW_RSS_URL_BOX_LIST_ID);
        border2.setLayoutParams(border2LP);
        root.addView(border2);

        // delete button
        btnDelete = new Button(context);
        btnDelete.setId(BTN_DELETE_ID);
        StyleManger.ApplyBtnGeneralTransparentBkg(btnDelete);
        LayoutParams btnDeleteLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The delete button spans the full width under border2. Left and centre-vertical gravity
        // puts its label at the left like the rows above, and the padding of 10 matches those
        // rows.
        btnDeleteLP.addRule(RelativeLayout.BELOW, BORDER2_ID);
        btnDelete.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        btnDelete.setPadding(Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(10), Dimens.toWidthPx(10),
                Dimens.toVisibleHeightPx(10));
        String btnDeleteLabel = DependencyManager.get(ImageLoader.class).getString("deleteRss", "Delete Rss");
        btnDelete.setText(btnDeleteLabel);
        btnDelete.setLayoutParams(btnDeleteLP);
        // Visibility is set explicitly here. Code holding getBtnDelete() can still change it after
        // render().
        btnDelete.setVisibility(View.VISIBLE);
        root.addView(btnDelete);

        // Border below the delete button
        View border3 = new View(context);
        StyleManger.ApplySeperator(border3);
        LayoutParams border3LP = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        border3LP.addRule(RelativeLayout.BELOW, BTN_DELETE_ID);
        border3.setLayoutParams(border3LP);
        root.addView(border3);
    }
}
