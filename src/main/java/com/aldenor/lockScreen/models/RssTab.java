/*
 * A tab of type "rss" whose mLink holds the feed URL and whose lifetime is one hour.
 * getAssociatedDataRequest turns the URL, the retry settings and the tab itself into a
 * "RemoteAction_LoadRSS" request.
 */
package com.aldenor.lockScreen.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldenor.lockScreen.data.DataRequest;
import com.aldenor.lockScreen.fragments.TabType;

import java.util.UUID;

public class RssTab extends ExpireableTab {
	private static final int DEFAULT_LIFETIME = 60*60*1000;
	
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public RssTab createFromParcel(Parcel in) {
			return new RssTab(in);
        }

        public RssTab[] newArray(int size) {
            return new RssTab[size];
        }
    };

	public RssTab(Parcel in) {
		super(in);
	}
	
	public RssTab(String title, String mLink) {
		// A random UUID gives every tab created this way a distinct id.
		this(UUID.randomUUID().toString(), title, mLink);
	}
	
	public RssTab(String id, String title, String url) {
		super(id, title, new TabType(1, "rss", true, "ic_list_rss"));
		this.mLink = url;
		setLifeTime(DEFAULT_LIFETIME);
	}

	@Override
	public DataRequest getAssociatedDataRequest() {
		return new DataRequest("RemoteAction_LoadRSS",
						mLink,
						getMaxDataRetrieveRetryAttempts(),
						getMillisecondsUntilDataRetrieveRetry(),
						this);
	}
}
