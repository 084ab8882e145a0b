/*
 * Adds a new RSS tab or edits one. The user either types a title and feed URL, or picks a feed
 * from a chooser screen opened with request code 114, whose result fills both fields. On OK, the
 * title (1 to 22 characters) and the URL pattern are checked, then either a new RssTab is built or
 * the picked tab is reused. In edit mode that tab replaces the one at the intent's position;
 * otherwise it is inserted through insertLastSwitchedOnTab, and reloadTabs is flagged in
 * tempSettingsBundle. Delete removes the tab at that position and saves state at once. The radio
 * buttons and _selectedTab share state: OK proceeds only in text mode or after a pick.
 */
package com.aldenor.lockScreen.activities.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.aldenor.StringUtils;
import com.aldenor.analytics.ChangedTabSettingEvent;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.SettingsScreen;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.LockScreenApp;
import com.aldenor.lockScreen.configuration.UserSettingsState;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.layouts.SettingsRssEditorLayout;
import com.aldenor.lockScreen.models.ITab;
import com.aldenor.lockScreen.models.RssTab;
import com.aldenor.lockScreen.models.Tab;
import com.aldenor.utils.LockScreenPreferences;
import com.aldenor.utils.resources.ImageLoader;

import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SettingsAddRSSActivity extends AbstractSettingsActivity
{
    RadioButton _radioRssText;
    RadioButton _radioRssList;
    View _rowRssText;
    View _rowRssUrlList;
    private EditText _txtRSSTitleValue;
    private EditText _txtRSSUrlValue;
    private Button _btnDelete;
    /**
     * Tab returned by the chooser screen, null until a pick arrives. In list mode OK will not
     * proceed while it is null, and on save it is changed in place rather than copied.
     */
    private ITab _selectedTab;

    /**
     * Index of the tab being edited or deleted, parsed from the position extra. It stays 0 when
     * that extra is absent, so delete and edit then act on the first tab.
     */
    int tabLocation;

    private static final int IME_ACTION_DONE = 6;
    private static final String RSS_TITLE = "rss_title";
    private static final String RSS_ADDRESS = "rss_address";
    private static final String POSITION = "position";
    private static final String ENTERED_URL_IS_INVALID = "Entered URL is invalid";

    private static final String EDIT_MODE = "edit_mode";
    
    public static final int MAX_TITLE_LENGTH = 22; 
    
    /**
     * URL and title result codes reuse the same values (-1, -2, 1), and isTabDataValid compares
     * each only against codes of its own family.
     */
    private final int EMPTY_URL_ERROR = -1;
    private final int INVALID_URL_ERROR = -2;
    private final int VALID_URL = 1;
    
    private final int EMPTY_TITLE_ERROR = -1;
    private final int TOO_LONG_TITLE_ERROR = -2;
    private final int VALID_TITLE = 1;
    

    /**
     * Read from the edit_mode extra, false by default; when true, onOKButtonClick replaces the tab
     * at tabLocation instead of inserting a new one.
     */
    private Boolean editMode;

    Button _btnRSSList;

    public enum SelectionType
    {
        TEXT, LIST
    }
    
    protected LockScreenApp _app;
    

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result from the chooser started by openRssList with code 114 is
        // handled; a cancelled pick leaves the fields and _selectedTab as they were.
        if (resultCode == RESULT_OK)
        {
            if (requestCode == 114)
            {
                Tab selectedTab = (Tab) data.getParcelableExtra("selectedTab");

                if (selectedTab != null)
                {
                    // The picked tab's link and title overwrite whatever was typed, and earlier
                    // errors are cleared, so the next validation runs on the chooser's values.
                    clearErrorMsgs();
                    noChangesMade = false;
                    _selectedTab = selectedTab;

                    _txtRSSUrlValue.setText(_selectedTab.getLink());
                    _txtRSSTitleValue.setText(_selectedTab.getTitle());
                    _txtRSSTitleValue.requestFocus();
                }
            }
        }
    }

    @Override
    protected void onCancelButtonClick()
    {
        // Cancelling tells the caller not to reload tabs before the superclass handles the cancel.
        this.tempSettingsBundle.putBoolean("reloadTabs", false);
        super.onCancelButtonClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String tabTitle = intent.getStringExtra(RSS_TITLE);
        String tabAddr = intent.getStringExtra(RSS_ADDRESS);
        // The position arrives as a string extra; a non-numeric value makes Integer.valueOf throw
        // NumberFormatException.
        String position = intent.getStringExtra(POSITION);

        if (position != null)
        {
            tabLocation = Integer.valueOf(position);
        }

        editMode = intent.getBooleanExtra(EDIT_MODE, false);
        
        SettingsRssEditorLayout settingsRssEditorLayout = new SettingsRssEditorLayout(getBaseContext());
        settingsRssEditorLayout.render();
        _app = LockScreenApp.getInstance();

        _rowRssUrlList = settingsRssEditorLayout.getRowRssUrlBoxList();
        _rowRssText = settingsRssEditorLayout.getRowRssUrlTextRl();

        _txtRSSTitleValue = settingsRssEditorLayout.getRssTitleValue();

        _radioRssText = settingsRssEditorLayout.getRadioRssText();
        _txtRSSUrlValue = settingsRssEditorLayout.getRssUrlValue();

        _radioRssList = settingsRssEditorLayout.getRadioRssList();
        _btnRSSList = settingsRssEditorLayout.getBtnRSSList();
        _btnDelete = settingsRssEditorLayout.getBtnDelete();

        // Delete starts hidden and is shown only when both the title and address extras exist;
        // those extras also pre-fill the two fields.
        _btnDelete.setVisibility(View.INVISIBLE);

        if ((tabAddr != null) && (tabTitle != null))
        {
            _txtRSSUrlValue.setText(tabAddr);
            _txtRSSTitleValue.setText(tabTitle);
            _btnDelete.setVisibility(View.VISIBLE);
        }

        setContentView(settingsRssEditorLayout.getRoot());
        TextInputListener txtInputListener = new TextInputListener();
        _txtRSSUrlValue.setOnClickListener(txtInputListener);
        _txtRSSTitleValue.setOnClickListener(txtInputListener);

        OnRSSClickListener onRSSClickListener = new OnRSSClickListener();

        // Both the list row and the list button open the chooser through OnRSSClickListener; the
        // radios get RadioButtonListener later, in ensureRadioButtonsUI.
        _rowRssUrlList.setOnClickListener(onRSSClickListener);

        _btnRSSList.setOnClickListener(onRSSClickListener);



        // Show a Done action on the keyboard for both fields
        _txtRSSTitleValue.setImeOptions(IME_ACTION_DONE);
        _txtRSSUrlValue.setImeOptions(IME_ACTION_DONE);

        _btnDelete.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Only non-negative positions are acted on; the tab is switched OFF before it is
                // removed, then the shortened list is written back with setTabs.
                if (tabLocation >= 0)
                {
                    List<ITab> allTabs = DependencyManager.get(ILayoutConfiguration.class).Tabs().getAllTabs();
                    allTabs.get(tabLocation).setUserSettingsState(UserSettingsState.OFF);
                    allTabs.remove(tabLocation);
                    DependencyManager.get(ILayoutConfiguration.class).Tabs().setTabs(allTabs);
                    
                    // Here state is saved immediately with reloadTabs true, rather than through
                    // the OK path, and the activity returns RESULT_OK with an empty intent.
                    tempSettingsBundle.putBoolean("reloadTabs", true);
                    final String message = DependencyManager.get(ImageLoader.class).getString("processing", "Processing");
					showProgressDialog(true,message);
                    Intent intent = new Intent();
                    LockScreenPreferences.saveLockScreenState(getApplicationContext(), tempSettingsBundle);
                    setResult(RESULT_OK, intent);

					showProgressDialog(false,null);
                    // Closes as back does, so onStop does not save the fields again over the
                    // removed tab.
                    isBackPressed = true;
                    finish();
                }
            }
        });

        // Every visit starts in typed-URL mode, so the chooser opens only after the user selects
        // the list option.
        ensureRadioButtonsUI();
        CommandBucket.getInstance().accept(new ChangedTabSettingEvent(SettingsScreen.ADD_RSS.ordinal()));    
    }

    @Override
    protected void onOKButtonClick()
    {
        
        // Old error markers are cleared first so that only this pass's problems are shown.
        clearErrorMsgs();
        abortBack = false;

        // When both fields are empty, nothing happens: no error is shown and super.onOKButtonClick
        // is not reached.
        if (!isEmptyData())
        {
            if (!isTabDataValid(getRssUrl()))
            {
                // Invalid data sets the inherited abortBack flag and returns before any tab is
                // built.
                abortBack = true;
                return;
            }

            // In list mode with no tab picked yet, OK does nothing further.
            if (canExecuteOk())
            {
                ITab rssTab = null;
                // Typed mode builds a fresh RssTab from the fields; otherwise the picked tab is
                // reused with the edited title and URL and a new id.
                if (_radioRssText.isChecked() || (_radioRssList.isChecked() && _selectedTab == null))
                {

                    rssTab = new RssTab(getRssTitle(), getRssUrl());
                }
                else
                {
                    rssTab = getTabSelectionFromGallery();
                }

                if (editMode)
                {
                    // The list returned by getAllTabs is edited directly, by remove then add at
                    // the same index. For an out-of-range index no tab changes, yet reloadTabs is
                    // still set and the superclass OK still runs.
                    if (tabLocation >= 0 && tabLocation < DependencyManager.get(ILayoutConfiguration.class).Tabs().getAllTabs().size())
                    {
                        DependencyManager.get(ILayoutConfiguration.class).Tabs().getAllTabs().remove(tabLocation);
                        DependencyManager.get(ILayoutConfiguration.class).Tabs().getAllTabs().add(tabLocation, rssTab);
                        LockScreenPreferences.setSelectedTabPosition(getApplicationContext(), tabLocation);
                    }
                }

                else
                {
                    // The index returned by insertLastSwitchedOnTab is stored as the selected tab
                    // position.
                    int insertedIndex = DependencyManager.get(ILayoutConfiguration.class).Tabs().insertLastSwitchedOnTab(rssTab);
                    LockScreenPreferences.setSelectedTabPosition(getApplicationContext(), insertedIndex);
                }
                
                this.tempSettingsBundle.putBoolean("reloadTabs", true);
                super.onOKButtonClick();
            }
        }


    }

    private boolean canExecuteOk()
    {
        // a typed URL or a tab picked from the list is required
        return _radioRssText.isChecked() || _selectedTab != null;
    }

    private void clearErrorMsgs()
    {
        _txtRSSTitleValue.setError(null);
        _txtRSSUrlValue.setError(null);
    }

    private void ensureRadioButtonsUI()
    {
        _radioRssText.setChecked(true);
        _radioRssList.setChecked(false);
        onRadioClick();

        RadioButtonListener radioButtonListener = new RadioButtonListener();

        _radioRssText.setOnClickListener(radioButtonListener);
        _radioRssList.setOnClickListener(radioButtonListener);
    }

    private String getRssTitle()
    {
        return _txtRSSTitleValue.getText().toString();
    }

    private String getRssUrl()
    {
        return _txtRSSUrlValue.getText().toString();
    }

    /**
     * Changes _selectedTab in place: a fresh random UUID gives it a new id, and its title and link
     * come from the fields as edited.
     */
    private ITab getTabSelectionFromGallery()
    {
        _selectedTab.setId(UUID.randomUUID().toString());
        _selectedTab.setTitle(getRssTitle());
        _selectedTab.setLink(getRssUrl());

        return _selectedTab;
    }

    private boolean isEmptyData()
    {
        // In case no details are filled nothing will happen
        return (getRssTitle().length() == 0 && getRssUrl().length() == 0);

    }

    /**
     * Opens the chooser whenever the list radio ends up checked; in text mode it does nothing.
     */
    final void onRadioClick()
    {

        if (_radioRssList.isChecked())
        {
            openRssList();
        }
    }

    final void openRssList()
    {
        Intent i = new Intent(getBaseContext(), SettingsChooseRSSActivity.class);

        i.putExtra("addItemtypeKey", "rss");
        // Passes the "rss" item type and the pending settings bundle; the pick comes back to
        // onActivityResult under code 114.
        i.putExtra("activityMapOfResults", this.tempSettingsBundle);
        startActivityForResult(i, 114);
    }

    /**
     * Checks exactly one of the two radios, matching the given type.
     */
    final void setRadioSelection(SelectionType type)
    {
        _radioRssText.setChecked(type == SelectionType.TEXT);
        _radioRssList.setChecked(type == SelectionType.LIST);
    }

    private void showError(String string)
    {
        // Before Honeycomb a plain dialog is built; later versions use the dark Holo theme with
        // the standard alert icon. In both, the OK button's listener is empty, so tapping it only
        // dismisses the dialog.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
        {
            new AlertDialog.Builder(SettingsAddRSSActivity.this)
                    .setTitle(DependencyManager.get(ImageLoader.class).getString("validationError", "Validation Error"))
                    .setMessage(string)
                    .setPositiveButton(DependencyManager.get(ImageLoader.class).getString("ok", "Ok"),new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1)
                        {

                        };
                    }).create().show();
        }
        else
        {
        new AlertDialog.Builder(SettingsAddRSSActivity.this, AlertDialog.THEME_HOLO_DARK)
                    .setIconAttribute(android.R.attr.alertDialogIcon)
                    .setTitle(DependencyManager.get(ImageLoader.class).getString("validationError", "Validation Error"))
                    .setMessage(string)
                    .setPositiveButton(DependencyManager.get(ImageLoader.class).getString("ok", "Ok"),new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1)
                        {

                        };
                    }).create().show();


        }
    }

    private void showInvalidUrlAlert()
    {

        // Marks the URL field with a black background and an error message, then moves focus to
        // it.
        _txtRSSUrlValue.setBackgroundColor(Color.BLACK);
        _txtRSSUrlValue.setError(ENTERED_URL_IS_INVALID);
        _txtRSSUrlValue.requestFocus();

    }

    private void showRssNotSelectedAlert()
    {
       
        showError(DependencyManager.get(ImageLoader.class).getString("validationRSSNotSelected", "You should select one RSS item"));
        
        
    }

    private void showTitleMandatoryAlert()
    {
      
        // The message comes from ImageLoader by key, falling back to the given English text.
        _txtRSSTitleValue.setError(DependencyManager.get(ImageLoader.class).getString("titleManadatoryFields", "Title cannot be empty"));
        _txtRSSTitleValue.requestFocus();
    }

    private void showTitleTooLongAlert()
    {
        _txtRSSTitleValue.setError(DependencyManager.get(ImageLoader.class).getString("titleTooLongFields", "Title entered is too long.Title should be maximum22characters"));
        _txtRSSTitleValue.requestFocus();
    }

    private void showUrlMandatoryAlert()
    {
    
        _txtRSSUrlValue.setError(DependencyManager.get(ImageLoader.class).getString("urlManadatoryFields", "URL cannot be empty"));
        _txtRSSUrlValue.requestFocus();
    }
    
    /**
     * Returns EMPTY_TITLE_ERROR for an empty title, TOO_LONG_TITLE_ERROR above MAX_TITLE_LENGTH,
     * and otherwise VALID_TITLE; a 22-character title passes and a 23-character one fails.
     */
    public int isRssTitleValid(String inputTitle){
        
        int result;
        
        if (StringUtils.isEmpty(inputTitle)){
            result = EMPTY_TITLE_ERROR;
        }
        else if (inputTitle.length() > MAX_TITLE_LENGTH){
            result = TOO_LONG_TITLE_ERROR;    
        }
        
        else {
            result = VALID_TITLE;
        }
        return result;
    }
    
   /**
    * Returns VALID_URL, EMPTY_URL_ERROR or INVALID_URL_ERROR, and may also change the URL field's
    * text, background, error and focus.
    */
   public int isRssUrlValid(String inputURL){

       int result;
        if (StringUtils.isEmpty(inputURL)){
            
            result = EMPTY_URL_ERROR;        
        }
        else {
           
            if (!inputURL.startsWith("http")){
                _txtRSSUrlValue.setText("http://" + inputURL);
            }
         
            // Accepts an optional http or https scheme and optional user info. The host is either
            // a dotted IPv4 address or a name ending in a lowercase top-level label of 2 to 6
            // letters. An optional port of up to four digits and an optional path may follow.
            // Example: "news.example.org/feed" matches, with second level "example", top level
            // "org" and path "/feed"; "example.COM" fails on the uppercase label.
            Pattern p = Pattern.compile("^(https?://)?"     // protocol
                                      + "(([\\w!~*'().&=+$%-]+: )?[\\w!~*'().&=+$%-]+@)?"    // user info
                                      + "(([0-9]{1,3}\\.){3}[0-9]{1,3}" // IP address
                                      + "|" // allows either IP or domain
                                      + "([\\w!~*'()-]+\\.)*"           // tertiary domain(s) - www.
                                      + "([\\w^-][\\w-]{0,61})?[\\w]"  // second level domain
                                      + "\\.[a-z]{2,6})"                // first level domain- .com or .museum
                                      + "(:[0-9]{1,4})?"                // port number- :80
                                      + "((/*)|(/+[\\w!~*'().;?: @&=+$,%#-]+)+/*)$"); // optional path

            Matcher m = p.matcher(inputURL);
            if (m.matches()){
                
                result = VALID_URL;
            }

            else
            {
                // A failed match marks the field and focuses it right away.
                _txtRSSUrlValue.setBackgroundColor(Color.BLACK);
                _txtRSSUrlValue.setError(ENTERED_URL_IS_INVALID);
                _txtRSSUrlValue.requestFocus();
                result = INVALID_URL_ERROR;
            }
                  
        }            
        return result;
    }

   /**
    * Both checks run first, and the URL check may rewrite the field. One alert is then chosen,
    * with title errors taking priority. An empty title shows an alert only when a URL is present,
    * and a too-long title always shows one. Only a valid title lets URL errors show. The result is
    * true only when both checks pass.
    */
   private boolean isTabDataValid(String rssUrl)
   {
       String rssTabName = getRssTitle();

       // validate RSS/URL fields have data
       boolean dataValid = false;

       int validURL = isRssUrlValid(rssUrl);
       int validTitle = isRssTitleValid(rssTabName);
       
       if (validTitle == EMPTY_TITLE_ERROR){
           
           if (validURL != EMPTY_URL_ERROR)
           {
               showTitleMandatoryAlert();
           }
       }
       else if (validTitle == TOO_LONG_TITLE_ERROR){
           
           showTitleTooLongAlert();
           
       }
       else {
           
           if (validURL == EMPTY_URL_ERROR)
           {
               showUrlMandatoryAlert();
           }
           else if (validURL == INVALID_URL_ERROR){
               
               showInvalidUrlAlert();
           }
           else {
               dataValid = true;
           }
       }

       return dataValid;
   }

    class OnRSSClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {

            // Typed-entry views select text mode. The list row, list radio or list button select
            // list mode and open the chooser each time, even when a tab was already picked.
            if (v == _rowRssText || v == _radioRssText)
            {
                setRadioSelection(SelectionType.TEXT);

            }
            else if (v == _rowRssUrlList || v == _radioRssList || v == _btnRSSList)
            {
                setRadioSelection(SelectionType.LIST);
                openRssList();
            }

        }

    }

    class RadioButtonListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            // Copies the opposite of the clicked radio's state onto the other so that exactly one
            // stays checked, then onRadioClick opens the chooser if list mode resulted.
            if (v == _radioRssList)
            {
                _radioRssText.setChecked(!_radioRssList.isChecked());
            }
            else if (v == _radioRssText)
            {
                _radioRssList.setChecked(!_radioRssText.isChecked());
            }
            SettingsAddRSSActivity.this.onRadioClick();
        }
    }

    class TextInputListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {

        }

    }

}
