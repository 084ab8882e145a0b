/*
 * Holds the app's user-visible English text as public static final String constants: screen and
 * section titles, menu labels, dialog and validation messages, input hints, date and number format
 * patterns and pattern-unlock prompts. Because these are compile-time constants, their values are
 * copied into each class that reads them, so a change takes effect only after those classes are
 * rebuilt. Nothing here is looked up at run time or varies by locale; callers read the fields
 * directly.
 */
package com.aldenor.lockScreen.configuration.defaults;

/**
 * All members are static, so code reads them as Strings.Name without creating an instance.
 */
public class Strings {

	public static final String SettingsTitle = "HomeBase Settings";

	public static final String EnableLockScreen = "Enable lock screen";

	public static final String LockSettingsTitle = "Lock Screen";
	public static final String AddScreensTitle = "Add Screens";
	public static final String CustomizeTitle = "Customize";
	public static final String FeedbackTitle = "Feedback";
	public static final String AdvanceSettingsTitle = "Advanced Settings";

	public static final String RestoreLockScreen = "Restore Lockscreen";

	public static final String SearchBarHint = "Search";
	
	/**
	 * The limit itself is not written into the text, so this message needs no change if the
	 * allowed tab count changes.
	 */
	public static final String MaximumTabsAllowed = "You have reached the maximum number of switched on tabs allowed";

	public static final String ScreensEditRssTitle = "RSS Editor";

	// Settings
	public static final String SettingsMenu = "Settings";

	// Tutorial
	public static final String TutorialMenu = "Tutorial";

	// Refresh
	public static final String RefreshMenu = "Refresh";

	// Reset to factory settings
	public static final String RestoreToFactorySettings = "Restore to factory settings";
	/**
	 * Title and body for the factory-reset confirmation dialog.
	 */
	public static final String FactoryResetTitle = "Factory Reset";
	public static final String FactoryResetMessage = "You are about to reset your settings to publisher's default, Are you sure ?";
	public static final String RateUsTitle = "Rate homebase";
	/**
	 * The \n\n pairs insert blank lines between the sentences, and the trailing pair leaves blank
	 * space below the text when it is shown in a multi-line view.
	 */
	public static final String RateUsMessage = "Thank you for choosing homebase.Please take a moment to rate the app.\n\nThank you for your support!\n\n";
	public static final String RateRequest = "Please take a moment to rate us";

	/**
	 * Three answers offered to the rating request: rate now, decline or postpone.
	 */
	public static final String Like = "Like (Rate us)";
	public static final String DontLike = "Dont Like";
	public static final String RemindLater = "Remind me later";

	public static final String FeedbackSubTitle = "Please send us feedback";
	public static final String FeedbackRequest = "Please help us getting better by giving us your feedback.";

	public static final String Reseting = "Reseting, please wait";

	/**
	 * Placeholder hints for URL and free-text inputs.
	 */
	public static final String EnterYourUrlHere = "Enter your URL here...";
	public static final String EnterYourTextHere = "Enter your text here...";

	public static final String LauncherEditor = "Launcher Editor";

	public static final String Save = "Save";
	public static final String Cancel = "Cancel";
	public static final String Ok = "Ok";

	/**
	 * Validation messages for empty or overlong input, with ValidationError as a generic heading.
	 */
	public static final String UrlManadatoryFields = "URL cannot be empty";
	public static final String TitleManadatoryFields = "Title cannot be empty";
	/**
	 * The 22-character limit appears only as text here; any length check that shows this message
	 * has to use the same number to match it.
	 */
	public static final String TitleTooLongFields = "Title entered is too long.Title should be maximum22characters";
	public static final String ValidationError = "Validation Error";

	public static final String SavingImage = "Saving image";

	/**
	 * Labels for picking an image from the camera, the gallery or an online source, and the
	 * failure message for that online list.
	 */
	public static final String ChooseImage = "Choose Image:";
	public static final String SelectImageSource = "Select Image Source:";
	public static final String Camera = "Camera";
	public static final String Gallery = "Gallery";
	public static final String select = "Select";
	public static final String ChooseFromOnlineGallery = "Online Gallery:";
	public static final String FailedToLoadOnlineItems = "Failed to load online items";

	public static final String ChooseColor = "Choose Color:";
	public static final String Accept = "Accept";
	/**
	 * Picker titles and the messages for empty results or failures.
	 */
	public static final String SelectApplicationTitle = "Select Application:";
	public static final String NoApplicationsFound = "No applications found";
	public static final String SelectSoundTitle = "Select Sound:";
	public static final String Error = "Error";
	public static final String ValidationColorOrBitmapMandatory = "You should select color or bitmap";
	public static final String NoItemsFound = "No Items Found";
	public static final String UnknownErrorOccurred = "Unknown error occurred";

	public static final String ScreensTabTitle = "App Screens";
	public static final String ScreensSubTitle = "Add / Edit your screens";
	public static final String ScreensTitle = "Screens";

	public static final String ChooseWidget = "Please go to Settings and choose a widget to be shown here.";

	public static final String Homebase = "Homebase";

	public static final String CustomizeSubTitle = "Choose Logo / Background / Sound";

	public static final String CustomBkg = "Custom Background";
	public static final String CustomLogo = "Custom Logo";
	public static final String CustomSound = "Custom Sound";
	public static final String Processing = "Processing";
	public static final String Edit = "Edit";
	public static final String addWidgetScreen = "Add Widget Screen";
	public static final String addRssScreen = "Add RSS Screen";
	public static final String chooseFromList = "Choose From list:";
	public static final String rssUrl = "RSS Url:";
	public static final String deleteRss = "Delete Rss";
	public static final String rss_title = "RSS Title:";

	public static final String Source = "Source";
	public static final String ChooseAudioFile = "The chosen file should be audio file";

	public static final String ChooseMP3 = "Choose MP3:";
	public static final String Record = "Record:";
	public static final String Mic = "Mic";

	// prefs
	public static final String Temperature = "Temperature";
	public static final String TemperatureRange = "Temperature Range";
	public static final String Humidity = "Humidity";
	/**
	 * Bold tags mark the active unit, C in one string and F in the other; shown as plain text the
	 * tags would appear literally, so display needs HTML-aware text.
	 */
	public static final String DegreesCelciusOn = "<B>C</B>/F";
	public static final String DegreesFahrenheitOn = "<B>F</B>/C";
	/**
	 * A single %s receives the wind speed through String.format, e.g. 12 gives "Wind: 12 Km/h".
	 */
	public static final String windKmH = "Wind: %s Km/h";
	public static final String windMpH = "Wind: %s Mp/h";
	public static final String VersionNam = "Version Name";

	/**
	 * Audio and RSS messages: a playback failure and two validation errors for a missing
	 * selection.
	 */
	public static final String ErrorPlayingaudioFile = "Oops, we couldn't play the audio file.";
	public static final String ValidationAudioMandatory = "You should select audio file";
	public static final String SelectRssFeed = "Select RSS Feed:";
	public static final String ValidationRSSNotSelected = "You should select one RSS item";

	public static final String SelectMp3File = "Select mp3 file";

	/**
	 * SimpleDateFormat-style pattern: 12-hour hour, minutes and AM/PM marker, a newline, then day
	 * and short month, e.g. "07:05 PM" over "03 Mar".
	 */
	public static final String Date_with_hour = "hh:mm a\ndd MMM";
	/**
	 * Short weekday, short month and day without year, e.g. "Tue, Mar 3".
	 */
	public static final String Full_wday_month_day_no_year = "EEE, MMM d";

	public static final String Tomorrow = "Tomorrow";
	public static final String Today = "Today";

	// pattern unlock
	public static final String alp_lockscreen_access_pattern_start = "start";
	/**
	 * Short lowercase phrases describing each stage of drawing a pattern, kept separate from the
	 * alp_msg_ prompts below.
	 */
	public static final String alp_lockscreen_access_pattern_detected = "pattern detected";
	public static final String alp_lockscreen_access_pattern_cell_added = "cell added";

	public static final String alp_msg_try_again = "Try again";
	public static final String alp_msg_redraw_pattern_to_confirm = "redraw pattern to confirm";
	public static final String alp_msg_release_finger_when_done = "release finger when done";
	/**
	 * The dot count appears only in this text; a pattern-length rule that shows it has to use the
	 * same number, 4.
	 */
	public static final String alp_msg_connect_4dots = "Connect 4 dots";
	public static final String alp_msg_draw_pattern_to_unlock = "Draw pattern to unlock";
	public static final String alp_lockscreen_access_pattern_cleared = "pattern cleared";

	public static final String alp_msg_draw_an_unlock_pattern = "Draw an unlock pattern";

}
