/*
 * Immutable tooltip content: a title, a description, an icon name and an optional click action
 * with its argument. The only value that can change after construction is the horizontal pointer
 * position, which setTabPointerX sets and getTabPointerX returns.
 */
package com.aldenor.lockScreen.models;

import com.aldenor.lockScreen.Actions.IAction;

public class TooltipDisplayData implements ITooltipDisplayData {

    private String mDescription;
    private String mIcon;
    private IAction mOnClickAction;
    private Object mOnClickActionArg;
    private int mTabPointerX;
    private String mTitle;

    /**
     * Leaves the click action and its argument null and the pointer at 0.
     */
    public TooltipDisplayData(String title, String description, String icon) {
        this.mTitle = title;
        this.mDescription = description;
        this.mIcon = icon;
    }

    /**
     * The action and its argument are stored and returned unchanged; nothing here invokes the
     * action.
     */
    public TooltipDisplayData(String title, String description, String icon, IAction onClickAction, Object onClickActionArg) {
        this(title, description, icon);
        this.mOnClickAction = onClickAction;
        this.mOnClickActionArg = onClickActionArg;
    }

    @Override
    public String getDescription() {
        return this.mDescription;
    }

    @Override
    public String getIcon() {
        return this.mIcon;
    }

    @Override
    public IAction getOnClickAction() {
        return this.mOnClickAction;
    }

    @Override
    public Object getOnClickActionArg() {
        return this.mOnClickActionArg;
    }

    @Override
    public int getTabPointerX() {
        return this.mTabPointerX;
    }

    @Override
    public String getTitle() {
        return this.mTitle;
    }

    @Override
    public void setTabPointerX(int pointer) {
        this.mTabPointerX = pointer;
    }
}
