/*
 * Base for tabs whose content is fetched and goes stale. refreshData asks the shared DataProvider
 * to run the request a subclass builds. Results come back through gotData into setTabData, which
 * stores the data, restarts an ExpirationCounter from getLifeTime and notifies observers of
 * "tabData". The retry count and retry delay are plain settings for subclasses to put into their
 * requests.
 */
package com.aldenor.lockScreen.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.data.DataProvider;
import com.aldenor.lockScreen.data.ExpirationCounter;
import com.aldenor.lockScreen.fragments.TabType;

public abstract class ExpireableTab extends Tab implements IExpireableTab {
	private Parcelable tabData;	
	private int maxDataRetrieveRetryAttempts;
	private long millisecondsUntilDataRetrieveRetry;
	private ExpirationCounter expirationCounter;

	protected ExpireableTab(Parcel b)
	{
		super(b);
	}

	protected ExpireableTab(String id, String title, TabType tabType) {
		super(id, title, tabType);
	}

	@Override
	public void refreshData()
	{
		// The provider is looked up on each call rather than held, so a DependencyManager
		// registration must exist before the first refresh.
		DataProvider dataProvider = DependencyManager.get(DataProvider.class);
		dataProvider.makeDataRequest(this.getAssociatedDataRequest());
	}		

	@Override
	public Parcelable getTabData() {
		return tabData;
	}

	@Override
	public void setTabData(Parcelable tabData) {
		this.tabData = tabData;
		// Each data delivery replaces the counter, so the lifetime is measured from the latest
		// arrival.
		this.expirationCounter = new ExpirationCounter(getLifeTime());
		notifyPropertyChanged("tabData");
	}

	public int getMaxDataRetrieveRetryAttempts() {
		return maxDataRetrieveRetryAttempts;
	}

	public long getMillisecondsUntilDataRetrieveRetry() {
		return millisecondsUntilDataRetrieveRetry;
	}

	public void setMaxDataRetrieveRetryAttempts(int maxDataRetrieveRetryAttempts) {
		this.maxDataRetrieveRetryAttempts = maxDataRetrieveRetryAttempts;
	}

	public void setMillisecondsUntilDataRetrieveRetry(
			long millisecondsUntilDataRetrieveRetry) {
		this.millisecondsUntilDataRetrieveRetry = millisecondsUntilDataRetrieveRetry;
	}

	@Override
	public void gotData(Parcelable data) {
		setTabData(data);
	}	

	@Override
	public boolean isExpired() {
		// expirationCounter is only assigned in setTabData, so a tab that has never received data
		// counts as expired.
		return (this.expirationCounter == null) || this.expirationCounter.isExpired();
	}	
}
