package com.aldenor.lockScreen.data;

import android.os.Parcelable;

/**
 * Any class that requests data should implement IDataHandler.
 * The data handler subscribes to the data provider (DataProvider) and submits
 * data requests via that class.
 */
public interface IDataHandler {
	
	/**
	 * Data has been retrieved.
	 *
	 * @param data a parcelable data object produced by the corresponding data retriever
	 */
	void gotData(Parcelable data);

}
