/*
 * Holds one feed's article list with a right-to-left flag and an expiry counter set to one hour.
 * isExpired delegates to the counter. The parcel holds the flag byte, the typed article list and
 * the counter, in that order; url and the superclass fields are not written.
 */
package com.aldenor.lockScreen.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldenor.lockScreen.data.ExpirationCounter;
import com.aldenor.lockScreen.data.IExpireable;

import java.util.ArrayList;

public class RssFeed extends AldenorModel implements Parcelable, IExpireable {
	
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

	    public RssFeed createFromParcel(Parcel in) {
			return new RssFeed(in);
	    }
	
	    public RssFeed[] newArray(int size) {
	        return new RssFeed[size];
	    }
    };
    
    public static final long RSS_LIFE_TIME = 60*60*1000; // 1 hour
    
    private ArrayList<RssArticle> articles = new ArrayList<RssArticle>();
    public boolean isRtl;
    /**
     * Replaced in readFromParcel, so a parcelled feed keeps its remaining lifetime rather than
     * restarting it.
     */
    private ExpirationCounter expirationCounter = new ExpirationCounter(RSS_LIFE_TIME);
    public String url;
    
	public RssFeed() {}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public RssFeed(Parcel in) {
		// this() runs the field initializers, so articles exists before readTypedList fills it.
		this();
        readFromParcel(in);
	}
	
	public ArrayList<RssArticle> getArticles() { return articles; }
	
	@Override
	public boolean isExpired() {
		return expirationCounter.isExpired();
	}

	@Override
	public void readFromParcel(Parcel in) {
		// Byte 1 means right-to-left, and any other value reads as false.
		isRtl = in.readByte() == 1;
		in.readTypedList(articles, RssArticle.CREATOR);
		expirationCounter = new ExpirationCounter(in);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte((byte)(isRtl ? 1 : 0));
		dest.writeTypedList(articles);
		expirationCounter.writeToParcel(dest);		
	}
}
