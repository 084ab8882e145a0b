/*
 * Collects the lock screen's colors as hex strings in Android's #RGB, #RRGGBB or #AARRGGBB forms,
 * where the first two digits of an eight-digit value give alpha. Every value is a static constant
 * that callers read directly; the instance from getInstance carries no state of its own.
 */
package com.aldenor.lockScreen.configuration;

public class LockScreenColors {

	

    /**
     * Alpha 0x60 is 96 of 255, so this is black at about 38% opacity.
     */
    public static final String SEMI_TRANSPARENT = "#60000000";
    public static final String TRANSPARENT = "#00000000";
	/**
	 * Short #RGB form, which expands to opaque white.
	 */
	public static final String TEXT_COLOR = "#fff";
	public static final String CROPPATH = "#ff33b5e5";
    public static final String VPI_BRIGHT_FOREGROUND_HOLO_DARK_SELECTED = "#ff33b5e5";
    public static final String VPI_BACKGROUND_HOLO_DARK = "#ff000000";
    public static final String VPI_BRIGHT_FOREGROUND_HOLO_LIGHT_SEMI_TRANSPARENT =  "#8833b5e5";
    public static final String DIALOG_BACKGROUND =  "#cc333333";

    public static final String DIM_WHITE = "#fffffff0";
    public static final String LIGHT_BLUE = "#4da0d9";
    public static final String EDIT_BOX_TEXT = "#898989";
    public static final String DIALOG_BOX_BORDER = "#898989";
    public static final String SETTINGS_HORIZONTAL_BORDER = "#898989";
    public static final String SETTINGS_ADD_SECTION_COLOR = "#4da0d9";

    public static final String LIST_BKG_PRESSED = "#ff509dd1";
    public static final String LIST_BKG_DRAGGED = "#30509dd1";
    public static final String LIST_VIEW_DEVIDER_COLOR = "#565656";
    public static final String BTN_TRANSPARENT_BKG_TEXT_COLOR = "#00d3ff";

    public static final String DEFAULT_TITLE_INDICATOR_SELECTED_COLOR  =  "#ff33b5e5";
    public static final String DEFAULT_TITLE_INDICATOR_FOOTER_COLOR    =  "#ff33b5e5";
    public static final String DEFAULT_TITLE_INDICATOR_TEXT_COLOR      =  "#8833b5e5";



    /**
     * Created lazily by getInstance and kept for all later calls.
     */
    private static LockScreenColors instance = null;

    private LockScreenColors() {

	}

	/**
	 * Unsynchronized lazy creation; every call after the first returns the same instance.
	 */
	public static LockScreenColors getInstance() {

		if (instance == null) {
			instance = new LockScreenColors();
		}
		
		return instance;
	}

}
