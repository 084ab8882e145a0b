/*
 * Holds one tab type's numeric id, name, whether it may be added, and icon resource name, all set
 * by the constructor and read through getters; none of them has a setter.
 */
package com.aldenor.lockScreen.fragments;

public class TabType {

    private int mId;
    private String mName;
    private boolean mAllowToAdd;
    private final String mIconResourceName;

    /**
     * -1 marks an undefined type; the defined types run from 1 to 10 with no gaps.
     */
    public final static int TAB_TYPE_NOT_DEFINED = -1;
    public final static int TAB_TYPE_RSS = 1;
    public final static int TAB_TYPE_HTML = 2;
    public final static int TAB_TYPE_NOTIFICATION = 3;
    public final static int TAB_TYPE_WEATHER = 4;
    public final static int TAB_TYPE_ALDENOR = 5;
    public final static int TAB_TYPE_EMPTY = 6;
    public final static int TAB_TYPE_WIDGET = 7;
    public final static int TAB_TYPE_OFFERWALL = 8;
    public final static int TAB_TYPE_ADD_SCREENS = 9;
    public final static int TAB_TYPE_NATIVE = 10;


    public TabType(int id, String name, boolean allowToAdd, String iconResourceName)
    {
        mId = id;
        mName = name;
        mAllowToAdd = allowToAdd;
        mIconResourceName = iconResourceName;
    }

    public boolean getAllowToAdd()
    {
        return mAllowToAdd;
    }

    public String getIconResourceName()
    {
        return mIconResourceName;
    }

    public String getName()
    {
        return mName;
    }

    /**
     * Returns the constructor's id unchecked; nothing here ensures it is one of the TAB_TYPE
     * values.
     */
    public int getType()
    {
        return mId;
    }

  }
