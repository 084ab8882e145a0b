/*
 * Expiring tab that loads offers from its link using the "RemoteAction_GetOffers" request. Its
 * lifetime defaults to one day.
 */
package com.aldenor.lockScreen.models;

import android.os.Parcel;

import com.aldenor.lockScreen.data.DataRequest;
import com.aldenor.lockScreen.fragments.TabType;

public class OfferWallTab extends ExpireableTab {
	public OfferWallTab(Parcel b){
		super(b);
	}

	public OfferWallTab(String id, String title, String mLink){
		super(id, title, new TabType(8, "offerwall", false, "ic_list_Offers"));
		this.mLink = mLink;

		this.setLifeTime(DEFAULT_LIFE_TIME);
	}

	/**
	 * 24 * 60 * 60 * 1000 = 86,400,000, which fits in an int.
	 */
	public static final int DEFAULT_LIFE_TIME = 24 * 60 * 60 * 1000;

	@Override
	public DataRequest getAssociatedDataRequest() {
		// The tab passes itself as the last argument, along with its current retry count and retry
		// delay. Both are 0 unless set first.
		return new DataRequest("RemoteAction_GetOffers", mLink, this.getMaxDataRetrieveRetryAttempts(), this.getMillisecondsUntilDataRetrieveRetry(), this);
	}
}
