/*
 * Holds fixed configuration values as static fields, grouped by kind into nested classes: Integers
 * for fetch periods and indicator defaults, Dimens for sizes, Strings for text keys and Bool for
 * indicator flags, with the outer class itself holding drawable names. Nothing here computes
 * anything, and callers read the fields directly by class-qualified name. Almost every field is a
 * static final constant of primitive or String type, so the compiler copies its value into each
 * class that reads it. An edit therefore takes effect only once those readers are recompiled.
 */
package com.aldenor.lockScreen.configuration;

public class LockScreenResources
{     
	public final static String v = "v";

	/**
	 * This is an inner class, not a static one. It can still be read as
	 * LockScreenResources.Integers.name without any instance because it holds only static
	 * constants. On older Java language levels, though, an inner class may declare a static field
	 * only if it is a compile-time constant. Any new field here must therefore stay static final
	 * with a constant initializer.
	 */
	public class Integers
	{
		/**
		 * The name gives this period in days, while the RSS and layout periods below state no
		 * unit. Check how each is read before changing it.
		 */
		public final static int fetchImagesTimePeriodInDays = 7;
		public final static int fetchRSSDataTimePeriod = 10;
		/**
		 * The name gives this period in hours; of the four fetch periods, only this one and the
		 * image period name their unit.
		 */
		public final static int fetchWeatherForecastTimePeriodInHours = 4;
		public final static int fetchLayoutDataTimePeriod = 10;
		/**
		 * These are bare ints with no named alternatives in this class, so what each value selects
		 * is settled by the code that reads it, not here.
		 */
		public final static int default_title_indicator_footer_indicator_style = 2;
		public final static int default_circle_indicator_orientation = 0;
		
	}

	/**
	 * Sizes are floats with no unit stated here. Pairs whose names end in _960 give an alternative
	 * to the unsuffixed value: first_run_checkbox_y is 193 against 250, and circular_menu_padding
	 * is 25 against 39. Nothing in this class chooses between them.
	 */
	public class Dimens
	{
		/**
		 * The logo is square, 122 by 122, so change both fields together to keep that shape.
		 */
		public static final float main_logo_width = 122f;
		public static final float main_logo_height = 122f;
		public static final float location_size = 35f;
		public static final float temperature_size = 30f;
		public static final float weather_size = 25f;
		public static final float weather_space = 150f;
		public static final float app_icon_width = 50f;
		public static final float app_icon_height = 50f;
		public static final float first_run_checkbox_y = 193f;
		public static final float first_run_checkbox_y_960 = 250f;
		public static final float context_width = 260f;
		public static final float context_height = 65f;
		public static final float context_padding = 10f;
		public static final float context_draw_padding = 15f;
		/**
		 * This is the only int in an otherwise float class. Turning it into a float literal would
		 * change its type and break any reader that stores it in an int.
		 */
		public static final int context_font_size = 10;
		/**
		 * In this pair the normal height of 65 exceeds the expanded height of 45, while the
		 * launcher pair below uses 65 for both.
		 */
		public static final float list_normal_height = 65f;
		public static final float list_expanded_height = 45f;
		public static final float launcher_list_normal_height = 65f;
		public static final float launcher_list_expanded_height = 65f;
		public static final float circular_menu_padding_960 = 39f;
		public static final float circular_menu_padding = 25f;
		public static final float circular_menu_center_y = 55f;
		public static final float circular_border_gap = 20f;
		public static final float weather_vertical_border_size = 250f;
		/**
		 * The large weather icon side of 120 is exactly twice the small side of 60.
		 */
		public static final float weather_icon_large_side = 120f;
		public static final float weather_icon_small_side = 60f;
		public static final float weather_left_margin = 25f;
		public static final float custom_font_size = 15f;
		public static final float default_circle_indicator_radius = 6f;
		public static final float default_circle_indicator_stroke_width = 1f;
		public static final float default_title_indicator_text_size = 15f;
		public static final float default_title_indicator_top_padding = 7f;
		/**
		 * These two are written as int literals 7 and 4 and widen to 7.0f and 4.0f because the
		 * fields are float.
		 */
		public static final float default_title_indicator_footer_padding = 7;
		public static final float default_title_indicator_clip_padding = 4;
		public static final float default_title_indicator_footer_indicator_height = 0f;
		public static final float default_title_indicator_footer_indicator_underline_padding = 50f;
		public static final float default_title_indicator_footer_line_height = 2f;
		public static final float default_title_indicator_title_padding = 5f;
		public static final float margin_space = 5f;
		public static final float widget_width = 210f;
		public static final float widget_height = 110f;
		public static final float text_large = 15f;
		public static final float text_title = 20f;
		
	}

	/**
	 * Each value is a short identifier-like token rather than display wording, usually the field
	 * name with its first letter lower-cased. Where a value is spelled differently from its field,
	 * it is noted below. Any code matching on a value must use that exact spelling, including
	 * case.
	 */
	public class Strings
	{

		

		public final static String TutorialMenu = "tutorialMenu";

		public final static String Date_with_hour = "date_with_hour";

		public final static String Full_wday_month_day_no_year = "full_wday_month_day_no_year";

		public final static String Temperature = "temperature";

		public final static String Humidity = "humidity";

		public final static String TemperatureRange = "temperatureRange";

		public final static String windKmH = "windKmH";

		public final static String windMpH = "windMpH";

		public final static String Tomorrow = "tomorrow";

		public final static String Today = "today";

		public final static String Mic = "mic";

		public final static String Source = "source";

		public final static String SavingImage = "savingImage";

		public final static String Camera = "camera";

		public final static String Gallery = "gallery";

		public final static String Homebase = "homebase";

		/**
		 * The value keeps its capital E, unlike most keys here. Java string comparison is
		 * case-sensitive, so "error" would not match it.
		 */
		public final static String Error = "Error";

		public final static String WeatherLocationNotAvailable = "WeatherLocationNotAvailable";

		public final static String UnknownErrorOccurred = "UnknownErrorOccurred";

		public final static String NoApplicationsFound = "noApplicationsFound";

		public final static String NoItemsFound = "noItemsFound";

		public final static String FailedToLoadOnlineItems = "failedToLoadOnlineItems";

		/**
		 * The value uses underscores, search_bar_hint, rather than the field's camel case;
		 * SettingsMenu and SettingsTitle below follow the same style.
		 */
		public final static String SearchBarHint = "search_bar_hint";

		public final static String SelectApplicationTitle = "selectApplicationTitle";

		public final static String Ok = "ok";

		public final static String Cancel = "cancel";

		public final static String Save = "save";

		public final static String RefreshMenu = "refreshMenu";

		public final static String SettingsMenu = "settings_menu";

		public final static String LauncherEditor = "launcherEditor";

		public final static String CustomBkg = "customBkg";

		public final static String CustomLogo = "customLogo";

		public final static String EnableLockScreen = "enableLockScreen";

		public final static String RestoreLockScreen = "restoreLockScreen";

		public final static String AdvanceSettingsTitle = "advanceSettingsTitle";

		public final static String SettingsTitle = "settings_title";

		public final static String LockSettingsTitle = "LockSettingsTitle";

		public final static String CustomizeTitle = "customizeTitle";

		public final static String CustomSound = "customSound";

		public final static String CustomizeSubTitle = "customizeSubTitle";

		public final static String SelectSoundTitle = "selectSoundTitle";

		public final static String ChooseFromOnlineGallery = "chooseFromOnlineGallery";

		public final static String ChooseImage = "chooseImage";

		public final static String ChooseColor = "chooseColor";

		public final static String SelectImageSource = "selectImageSource";

		public final static String ChooseAudioFile = "chooseAudioFile";

		public final static String ChooseMP3 = "chooseMP3";

		public final static String Processing = "processing";

		public final static String Reseting = "reseting";

		/**
		 * Like Error, this value is capitalised, while Processing and Reseting are lower-case.
		 */
		public final static String Refreshing = "Refreshing";

		public final static String DegreesCelciusOn = "degreesCelciusOn";

		public final static String DegreesFahrenheitOn = "degreesFahrenheitOn";

		public final static String Edit = "edit";

		public final static String EnterYourTextHere = "enterYourTextHere";

		public final static String EnterYourUrlHere = "enterYourUrlHere";

		public final static String Record = "record";

		public final static String Accept = "accept";

		public final static String ValidationError = "validationError";

		public final static String ValidationColorOrBitmapMandatory = "validationColorOrBitmapMandatory";

		public final static String ValidationAudioMandatory = "validationAudioMandatory";

		public final static String ErrorPlayingaudioFile = "errorPlayingaudioFile";
		
		public final static String ScreensTitle = "screensTitle";
		
		public final static String AddScreensTitle = "addScreensTitle";

		public final static String SelectMp3File = "selectMp3File";

		public final static String ScreensSubTitle = "screensSubTitle";

		public final static String ScreensTabTitle = "screensTabTitle";

		public final static String chooseFromList = "chooseFromList";

		public final static String addWidgetScreen = "addWidgetScreen";

		public final static String addRssScreen = "addRssScreen";

		/**
		 * The outer-class field ScreensEditRssTitle has the same value. The two are separate
		 * constants, so editing one leaves the other unchanged.
		 */
		public final static String ScreensEditRssTitle = "screensEditRssTitle";

		public final static String rssTitle = "rssTitle";

		public final static String rssUrl = "rssUrl";

		public final static String deleteRss = "deleteRss";

		public final static String UrlManadatoryFields = "urlManadatoryFields";

		public final static String TitleManadatoryFields = "titleManadatoryFields";

		public final static String TitleTooLongFields = "titleTooLongFields";

		public final static String SelectRssFeed = "selectRssFeed";

		public final static String MaximumTabsAllowed = "maximumTabsAllowed";

		public final static String ValidationRSSNotSelected = "validationRSSNotSelected";

		public final static String Like = "like";

		public final static String DontLike = "dontLike";

		public final static String RateUsTitle = "rateUsTitle";

		public final static String RateUsMessage = "rateUsMessage";

		public final static String RateRequest = "rateRequest";

		public final static String FeedbackRequest = "feedbackRequest";

		public final static String RemindLater = "remindLater";

		/**
		 * The value is feedback, without the Title suffix of the field name.
		 */
		public final static String FeedbackTitle = "feedback";

		public final static String RestoreToFactorySettings = "restoreToFactorySettings";

		public final static String FactoryResetTitle = "factoryResetTitle";

		public final static String FactoryResetMessage = "factoryResetMessage";

		public final static String FeedbackSubTitle = "feedbackSubTitle";

		/**
		 * Both the field name and its value read VersionNam with a capital V, exactly as written.
		 */
		public final static String VersionNam = "VersionNam";

		public final static String select = "select";
	}

	/**
	 * These are flags for indicator defaults. Like the other nested classes, this is an inner
	 * class that may only hold constants.
	 */
	public class Bool
	{
		public static final boolean default_circle_indicator_snap = false;
		public static final boolean default_circle_indicator_centered = true;
		public static final boolean default_title_indicator_selected_bold = true;
		

		
	}

	// DRAWABLE FILE NAME
	public final static String yahoo = "yahoo";

	public final static String sym_def_app_icon = "sym_def_app_icon";

	/**
	 * Several values carry a shared prefix that the field name omits, as here with switch_on.
	 * References go through the field name; the prefix exists only in the value.
	 */
	public final static String switch_on = "noam_switch_on";

	public final static String switch_off = "noam_switch_off";

	public final static String star = "star";

	public final static String select_widget = "select_widget";

	public final static String ring = "noam_ring";

	/**
	 * Unlike its neighbours, this field is not final, so it is not a compile-time constant.
	 * Readers fetch it at run time and any code may reassign it. The same holds for welcomeShare,
	 * ic_lock_settings and unpin.
	 */
	public static String pin = "pin";

	public static String welcomeShare = "welcomeShare";

	/**
	 * The value starts with a capital S although the field starts lower-case; searchBoxTrans below
	 * stays lower-case.
	 */
	public final static String searchBox = "SearchBox";

	public final static String searchBoxTrans = "searchBoxTrans";

	public final static String search_icon = "search_icon";

	public final static String rate1 = "rate1";

	/**
	 * The value ends in .9, which the field name drops.
	 */
	public final static String pagination_tooltip9 = "noam_pagination_tooltip.9";

	public final static String pagination_tooltip_pointer = "noam_pagination_tooltip_pointer";

	public final static String pagination_tooltip_notification = "noam_pagination_tooltip_notification";

	public final static String pagination_setting = "noam_pagination_setting";

	public final static String pagination_selected = "noam_pagination_selected";

	public final static String pagination_normal = "noam_pagination_normal";

	public final static String offers_getIt = "offers_getIt";

	public final static String offer_right_arrow = "offer_right_arrow";

	/**
	 * This has the same value as Strings.Mic but is a separate constant; changing one does not
	 * change the other.
	 */
	public final static String mic = "mic";

	public final static String lock_pattern_Alp_indicator_code_lock_point_area_red_holo = "lock_pattern_Alp_indicator_code_lock_point_area_red_holo";

	public final static String lock_pattern_Alp_indicator_code_lock_point_area_green_holo = "lock_pattern_Alp_indicator_code_lock_point_area_green_holo";

	public final static String lock_pattern_Alp_indicator_code_lock_point_area_default_holo = "lock_pattern_Alp_indicator_code_lock_point_area_default_holo";

	public final static String lock_pattern_Alp_btn_code_lock_touched_holo = "lock_pattern_Alp_btn_code_lock_touched_holo";

	public final static String lock_pattern_Alp_btn_code_lock_default_holo = "lock_pattern_Alp_btn_code_lock_default_holo";

	public final static String black = "black";

	/**
	 * The value lock_ic is not the field name ic_lock_settings. This field is also not final.
	 */
	public static String ic_lock_settings = "lock_ic";

	public final static String launcher_circul_selected = "noam_launcher_circul_selected";

	public final static String launcher_circul_normal = "noam_launcher_circul_normal";

	public final static String launcher_bkg_more = "noam_launcher_bkg_more";

	public final static String launcher_bkg = "noam_launcher_bkg";

	public static String unpin = "unpin";

	public final static String ic_rss_thumbnail = "noam_ic_rss_thumbnail";

	public final static String ic_radio_on = "noam_ic_radio_on";

	public final static String ic_radio_off = "noam_ic_radio_off";

	public final static String Noam_a0 = "noam_a0";

	public final static String ic_list_weather = "ic_list_weather";

	public final static String ic_list_rss = "ic_list_rss";

	public final static String ic_list_notification = "ic_list_notification";

	public final static String ic_list_html = "ic_list_html";

	public final static String ic_list_add_screens = "ic_list_add_screens";

	public final static String ic_list_Offers = "ic_list_Offers";

	public final static String Dark_lock = "dark_lock";

	public final static String ic_jog_dial_unlock_hover = "noam_ic_jog_dial_unlock_hover";

	public final static String ic_jog_dial_unlock = "noam_ic_jog_dial_unlock";

	public final static String ic_jog_dial_lock = "noam_ic_jog_dial_lock";

	public final static String ic_jog_dial_camera = "noam_ic_jog_dial_camera";

	public final static String ic_gallery = "noam_ic_gallery";

	public final static String ic_commit_search_holo_light = "ic_commit_search_holo_light";

	public final static String ic_camera = "noam_ic_camera";

	public final static String ic_call_missed_holo_dark = "noam_ic_call_missed_holo_dark";

	public final static String ic_btn_settings = "ic_btn_settings";

	public final static String ic_btn_refresh = "ic_btn_refresh";

	public final static String ic_btn_information = "ic_btn_information";

	public final static String ic_btn_search_erase_text = "noam_ic_btn_search_erase_text";

	/**
	 * This holds the same value as ic_btn_search_erase_text just above. The two are independent
	 * constants, so an edit to one does not carry over to the other.
	 */
	public final static String SearchEraseButtonIcon = "noam_ic_btn_search_erase_text";

	public final static String ic_audio_wave = "ic_audio_wave";

	public final static String Skip_03 = "skip_03";

	public final static String crop_handle_circle = "crop_handle_circle";

	public final static String add_widget = "add_widget";

	// Drawables.
	public final static String crop_hande_rec_tl = "crop_handle_rec_tl";

	/**
	 * These three fields and crop_hande_rec_tl above spell hande in the field name but handle in
	 * the value. Callers must use the field name as written.
	 */
	public final static String crop_hande_rec_tr = "crop_handle_rec_tr";

	public final static String crop_hande_rec_br = "crop_handle_rec_br";

	public final static String crop_hande_rec_bl = "crop_handle_rec_bl";

	public final static String a2 = "noam_a2";

	public final static String a5 = "noam_a5";

	public final static String a8 = "noam_a8";

	public final static String a9 = "noam_a9";

	public final static String a13 = "noam_a13";

	public final static String a17 = "noam_a17";

	public final static String a19 = "noam_a19";

	public final static String a24 = "noam_a24";

	public final static String a25 = "noam_a25";

	public final static String a26 = "noam_a26";

	public final static String a27 = "noam_a27";

	public final static String a28 = "noam_a28";

	public final static String a29 = "noam_a29";

	public final static String a30 = "noam_a30";

	public final static String a31 = "noam_a31";

	public final static String a32 = "noam_a32";

	public final static String a33 = "noam_a33";

	public final static String a34 = "noam_a34";

	public final static String a35 = "noam_a35";

	public final static String a36 = "noam_a36";

	public final static String a41 = "noam_a41";

	public final static String a44 = "noam_a44";

	public final static String a45 = "noam_a45";

	public final static String a46 = "noam_a46";

	public final static String Notification_Read = "notification_read";

	public final static String Notification_New = "notification_new";

	/**
	 * The value drops the ic_ prefix of the field name, here and in ic_sms_new.
	 */
	public final static String ic_sms_read = "sms_read";

	public final static String ic_sms_new = "sms_new";

	public final static String empty_star = "empty_star";

	public final static String half_star = "half_star";

	/**
	 * The field name DragHandleIcon does not follow the value's spelling, ic_drag_handle, so
	 * search by value when tracing uses.
	 */
	public final static String DragHandleIcon = "ic_drag_handle";

	public final static String a3200 = "noam_a3200";

	/**
	 * This copies the value of Strings.ScreensEditRssTitle into the drawable names as a separate
	 * constant.
	 */
	public final static String ScreensEditRssTitle = "screensEditRssTitle";

	public final static String AutocompleteTextBackground = "noam_text_autocomplete_bg";

	public final static String ic_settings_sound = "ic_settings_sound";

	public final static String ic_settings_screens = "ic_settings_screens";

	public final static String ic_settings_launcher = "ic_settings_launcher";

	public final static String ic_settings_settings = "ic_settings_settings";

	public final static String ic_feedback = "ic_feedback";

	public final static String ic_settings_custom = "ic_settings_custom";

	public final static String ic_reset_factory = "ic_reset_factory";

	public final static String ic_settings_background = "ic_settings_background";

	public final static String ic_settings_logo = "ic_settings_logo";

	public final static String ic_homebase = "ic_homebase";

	public final static String AlertIcon = "noam_alert_icon";

	public final static String Accept_03 = "accept_03";
	
	/**
	 * The field spells buttom while the value reads Bottom_Bar_share with capitals; the settings
	 * field below follows the same pattern.
	 */
	public final static String Btn_buttom_share = "Bottom_Bar_share";
	
	public final static String Btn_buttom_settings= "Bottom_Bar_setting";
	
	/**
	 * This has the same value as audio_play_small further down, but both constants exist
	 * independently.
	 */
	public final static String Btn_toggle_play_small ="noam_audio_play_small";

	public final static String ic_settings_empty = "ic_settings_empty";

	public final static String WelcomeMessage = "welcome_msg";

	/**
	 * Small and big pause/play pairs follow; the small play value matches Btn_toggle_play_small
	 * above.
	 */
	public final static String audio_pause_small = "noam_audio_pause_small";

	public final static String audio_play_small = "noam_audio_play_small";

	public final static String audio_pause_big = "noam_audio_pause_big";

	public final static String audio_play_big = "noam_audio_play_big";

	public final static String btn_Add = "btn_add";
	
	public final static String Btn_star_big_on = "btn_star_big_on";

	public final static String btn_general_selected = "btn_general_selected";

	public final static String Magnifying = "magnifying";

	public final static String widget_icon = "widget_icon";

	public final static String btn_general = "btn_general";

	public final static String btn_general_focus = "btn_general_focus";

}
