/*
 * Contract for a tab whose data is fetched through a DataRequest. It receives the result as an
 * IDataHandler, and IExpireable reports whether the data is stale.
 */
package com.aldenor.lockScreen.models;

import android.os.Parcelable;

import com.aldenor.lockScreen.data.DataRequest;
import com.aldenor.lockScreen.data.IDataHandler;
import com.aldenor.lockScreen.data.IExpireable;

public interface IExpireableTab extends IDataHandler, IExpireable, ITab {
	void setTabData(Parcelable data);
	Parcelable getTabData();
	void refreshData();
	DataRequest getAssociatedDataRequest();
}
