/*
 * Rebuilds SlidingTabIcon objects from a Parcel through its Parcel constructor, and allocates
 * typed arrays of them for Android's Parcelable machinery.
 */
package com.aldenor.lockScreen.layouts;

import android.os.Parcel;
import android.os.Parcelable;

final class SlidingTabIconCreator implements Parcelable.Creator
{
    @Override
    public SlidingTabIcon createFromParcel(Parcel _Source)
    {
        return new SlidingTabIcon(_Source);
    }

    @Override
    @SuppressWarnings("unused")
    public SlidingTabIcon[] newArray(int _Size)
    {
        return new SlidingTabIcon[_Size];
    }
}
