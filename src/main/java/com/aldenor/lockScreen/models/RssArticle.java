/*
 * Holds one RSS item and moves it through three paths: a Parcel, a content-provider insert, and
 * rendered HTML. save fills pubDate from dateStamp when it is still 0 and then inserts the row
 * into Articles.CONTENT_URI. calcDate and calcSourceName fill empty display fields, from random
 * digits and from the link's host. Only the string and long fields are parcelled, so the thumbnail
 * bitmap and the rendered content are not carried across.
 */
package com.aldenor.lockScreen.models;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;

import com.aldenor.StringUtils;
import com.aldenor.lockScreen.logic.News.Articles;
import com.aldenor.utils.TextDirectionHelper;

import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Random;

public class RssArticle implements Parcelable {
    private static final String TAG = "RssArticle";

    public String title;
    public String body;
    /**
     * A value of 0 means unknown; save then tries to derive it from dateStamp.
     */
    public long   pubDate = 0;
    public String link;
    public String guid;
    public String         thumbnailUrl;
    public Bitmap thumbnail;
    public long feedId;
    public String dateStamp;

    /**
     * Built once from body on the first GetContentText call; later changes to body are not
     * reflected.
     */
    private Spanned cachedContent;

    public String sourceName;

    public RssArticle() {
    }

    // de-serialization constructor
    RssArticle(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Shared by all instances. Its time is set when the class loads, and nothing here updates it.
     */
    static GregorianCalendar sCalendar = new GregorianCalendar();

    public Uri save(Context context) {
        if (pubDate == 0 && dateStamp != null) {
            // The no-argument SimpleDateFormat uses the default locale's pattern. A dateStamp in
            // any other format throws ParseException and falls back to sCalendar's time.
            SimpleDateFormat format = new SimpleDateFormat();

            try {
                pubDate = format.parse(dateStamp).getTime();
            } catch (ParseException e) {
                Log.e(TAG, "Couldn't parse date! " + dateStamp);
                Log.e(TAG, "Exception: " + e.getMessage());
                pubDate = sCalendar.getTimeInMillis();
            }
        }

        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("body", body);
        values.put("pub_date", pubDate);
        values.put("link", link);
        values.put("guid", guid);
        values.put("feed", feedId);

        Uri uri = null;
        try {
            // Any exception from the insert is logged, and the method then returns null.
            uri = context.getContentResolver().insert(Articles.CONTENT_URI, values);
        } catch (Exception e) {
            Log.d(TAG,  e.getMessage());
        }
        return uri;
    }

    public CharSequence GetContentText() {
        if (cachedContent == null)
            cachedContent = Html.fromHtml(TextDirectionHelper.sanitizeHtml(body));
        return cachedContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // Must read in the same order writeToParcel writes.
        title = in.readString();
        body  = in.readString();
        pubDate  = in.readLong();
        link = in.readString();
        guid = in.readString();
        dateStamp = in.readString();
        thumbnailUrl   = in.readString();
        feedId = in.readLong();
        sourceName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Every string passes through StringUtils.nullToEmpty before being written.
        parcel.writeString(StringUtils.nullToEmpty(title));
        parcel.writeString(StringUtils.nullToEmpty(body));
        parcel.writeLong(pubDate);
        parcel.writeString(StringUtils.nullToEmpty(link));
        parcel.writeString(StringUtils.nullToEmpty(guid));
        parcel.writeString(StringUtils.nullToEmpty(dateStamp));
        parcel.writeString(StringUtils.nullToEmpty(thumbnailUrl));
        parcel.writeLong(feedId);
        parcel.writeString(StringUtils.nullToEmpty(sourceName));
    }

    // Fills a missing date stamp with a random "hh:mmpm" time.
    public void calcDate() {
        if (StringUtils.isEmpty(dateStamp)) {
            Random r = new Random();
            // h gives 0–1 and h2 gives 0–9, so hours run from 00 to 19 and minutes from 00 to 59,
            // always with "pm". For example, 1, 4, 3, 7 gives "14:37pm".
            int  h = r.nextInt(2);
            int h2 = r.nextInt(10);
            int m = r.nextInt(6);
            int m2 = r.nextInt(10);
            char   ampm = 'p';
            dateStamp = String.format("%d%d:%d%d%cm", h, h2, m, m2, ampm);
        }
    }

    public void calcSourceName() {
        if (StringUtils.isEmpty(sourceName)) {
            try {
                // On URISyntaxException the stack trace is printed and sourceName keeps its
                // previous value.
                sourceName = StringUtils.getHost2(link);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public RssArticle createFromParcel(Parcel in) {
            return new RssArticle(in);
        }

        public RssArticle[] newArray(int size) {
            return new RssArticle[size];
        }
    };


}
