/*
 * Contract for dot placement: x offsets per dot index, y offsets shared by regular, selected and
 * notification icons, and icon sizes.
 */
package com.aldenor.lockScreen.ui;

public interface ICirclePageIndicatorPositionsCalculator
{
    public abstract float getIndicatorXOffset(int i);

    public abstract float getIndicatorYOffset();

    public abstract float getMaximumDiameter();

    public abstract float getNotificationOffsetX(int i);

    public abstract float getNotificationYOffset();

    public abstract float getRegularRadius();
    public abstract float getSelectedIndicatorYOffset();
}
