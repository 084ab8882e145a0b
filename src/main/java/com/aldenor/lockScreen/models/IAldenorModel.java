/*
 * Common parent type for parcelable models; adds no methods.
 */
package com.aldenor.lockScreen.models;

import android.os.Parcelable;

public interface IAldenorModel extends Parcelable {

}
