/*
 * Carries one app recommendation between Android components as a Parcel, together with its display
 * settings and count-prefixed lists of screenshots, videos and comments. The no-argument
 * constructor fills defaults and empty lists, while the Parcel constructor takes every value from
 * the parcel through readFromParcel. writeToParcel and readFromParcel must stay mirrored field for
 * field: first the superclass fields, then the scalar fields, then the screenshot, video and
 * comment blocks. availableForUse decides whether a recommendation has enough text and links to be
 * shown.
 */
package com.aldenor.lockScreen.models;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

/**
 * Parcelable model of one recommended app, with display colours and lists of screenshots, videos
 * and comments. Its fields go into the parcel in a fixed order, after the AldenorModel fields.
 */
public class Recommendation extends AldenorModel {
	
	/**
	 * Used by Parcel.readTypedList in RecommendationsRow to rebuild each Recommendation from its
	 * parcelled form.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public Recommendation createFromParcel(Parcel in) {
			return new Recommendation(in);
		}

		public Recommendation[] newArray(int size) {
			return new Recommendation[size];
		}
	};
	/**
	 * Layout codes stored in displayLayoutCode. They run from 1 to 5, so NUM_OF_LAYOUT_TYPES
	 * equals the highest code.
	 */
	public static final int FULL_ITEM = 1;
	public static final int BANNER=2;
	public static final int MINI_ITEM = 3;
	public static final int BIG_IMG_ITEM = 4;
	public static final int FULL_ITEM_GET_NOW = 5;
	public static final int NUM_OF_LAYOUT_TYPES = 5;
	private int displayLayoutCode;
	
	// Package name of the recommended app
	private String packageName;
	
	private String id;
	private String lineId;
	private String name;
	private double rating;
	/**
	 * Stored and parcelled on its own and not derived from comments.size(), so the two may differ.
	 */
	private int commentsCount;
	/**
	 * Raw list whose elements are cast to RecommendationComment when written, so any other element
	 * type throws ClassCastException in writeToParcel.
	 */
	private ArrayList comments;
	private ArrayList videos;
	private ArrayList screenshots;
	private String iconURL;
	/**
	 * Boxed value that writeDouble unboxes, so it must be non-null whenever the object is
	 * parcelled.
	 */
	private Double clickBid;
	private Double installBid;
	private String clickURL;
	private String publisher;
	private String title;
	private String description;
	private String shortDescription;
	private int backgroundColor;
	private int borderColor;
	private double alpha; 
	private int titleColor;
	private int descriptionColor;

	public Recommendation() {
		super();
		fillDefaults();
		screenshots = new ArrayList<RecommendationScreenShot>();
		videos = new ArrayList<RecommendationVideo>();
		comments = new ArrayList<RecommendationComment>();
	}
	
	/**
	 * fillDefaults is not called here because readFromParcel assigns every field, including the
	 * three lists.
	 */
	public Recommendation(Parcel in) {
		super();
		readFromParcel(in);
	}

	/**
	 * Empty strings keep availableForUse false until the required fields are set. Rating starts at
	 * 4.5, layout at BIG_IMG_ITEM and alpha at 1, and the colours are parsed from hex strings to
	 * ARGB ints.
	 */
	private void fillDefaults() {
		id = "";
        lineId = "";
        name = "";
        rating = 4.5;
        commentsCount = 0;
        packageName = "";
        iconURL = "";
        displayLayoutCode = Recommendation.BIG_IMG_ITEM;
        clickBid = 0.0;
        installBid = 0.0;
        clickURL = "";
        publisher = "";
        title = "";
        description = "";
        shortDescription = "";
        backgroundColor = Color.parseColor("#57504c");
        borderColor = Color.parseColor("#000000");
        alpha = 1;
        titleColor = Color.parseColor("#ffffff");
        descriptionColor = Color.parseColor("#ffffff");       
	}
	
	private void readCommentsFromParcel(Parcel in) {
		// Each comment is read as author, content, date and rate, in the same order
		// writeCommentsToParcel uses. A count of 0 leaves an empty list.
		int commentsCount = in.readInt();
		comments = new ArrayList<RecommendationComment>();
		for (int i = 0; i < commentsCount; i++) {
			RecommendationComment rc = new RecommendationComment();
			rc.setAuthor(in.readString());
			rc.setContent(in.readString());
			// The date travels as epoch milliseconds, which is why getDate must be non-null on the
			// writing side.
			rc.setDate(new Date(in.readLong()));
			rc.setRate(in.readDouble());
			comments.add(rc);
		}
	}

	private void readScreenShotsFromParcel(Parcel in) {
		// The count prefix tells the loop how many URL strings follow. Reading more or fewer
		// strings would misalign every later value in the parcel.
		int screenShotsCount = in.readInt();
		screenshots = new ArrayList<RecommendationScreenShot>();
		for (int i = 0; i < screenShotsCount; i++) {
			RecommendationScreenShot rss = new RecommendationScreenShot();
			rss.screenshotURL = in.readString();
			screenshots.add(rss);
		}
	}

	private void readVideosFromParcel(Parcel in) {
		int videosCount = in.readInt();
		videos = new ArrayList<RecommendationVideo>();
		for (int i = 0; i < videosCount; i++) {
			RecommendationVideo rv = new RecommendationVideo();
			// The preview URL comes before the video URL, matching writeVideosToParcel.
			rv.videoPreviewImgURL = in.readString();
			rv.videoURL = in.readString();
			videos.add(rv);			
		}
	}

	private void writeCommentsToParcel(Parcel dest) {
		dest.writeInt(comments.size());
		for (Object comment : comments) {
			RecommendationComment rc = (RecommendationComment)comment;
			dest.writeString(rc.getAuthor());
			dest.writeString(rc.getContent());
			dest.writeLong(rc.getDate().getTime());
			dest.writeDouble(rc.getRate());
		}
		
	}

	private void writeScreenShotsToParcel(Parcel dest) {
		dest.writeInt(screenshots.size());
		for (Object screenshot : screenshots) {
			RecommendationScreenShot rss = (RecommendationScreenShot)screenshot;
			dest.writeString(rss.screenshotURL);
		}
	}

	private void writeVideosToParcel(Parcel dest) {
		dest.writeInt(videos.size());
		for (Object video : videos) {
			RecommendationVideo rv = (RecommendationVideo)video;
			dest.writeString(rv.videoPreviewImgURL);
			dest.writeString(rv.videoURL);
		}
	}

	/**
	 * True only when all six fields differ from the empty string. A field set to null is not equal
	 * to "", so it passes this check.
	 */
	public boolean availableForUse() {
		return (
			!"".equals(name) &&
			!"".equals(packageName) &&
			!"".equals(iconURL) &&
			!"".equals(clickURL) &&
			!"".equals(publisher) &&
			!"".equals(title));
	}	
	
	public double getAlpha() {
		return this.alpha;
	}
	
	public int getBackgroundColor() {
		return this.backgroundColor;
	}
	
	public int getBorderColor() {
		return this.borderColor;
	}
	
	public Double getClickBid() {
		return this.clickBid;
	}
	
	public String getClickURL() {
		return this.clickURL;
	}

	/**
	 * Returns the live list, not a copy, so changes made by callers are what writeToParcel later
	 * writes.
	 */
	public ArrayList getComments() {
		return this.comments;
	}
	
	public int getCommentsCount() {
		return this.commentsCount;
	}
	
	public String getDescription() {
		return this.description;
	}
	
	public int getDescriptionColor() {
		return this.descriptionColor;
	}
	
	public int getDisplayLayoutCode() {
		return this.displayLayoutCode;
	}
	
	public String getIconURL() {
		return this.iconURL;
	}

	public String getId() {
		return this.id;
	}

	public Double getInstallBid() {
		return this.installBid;
	}
	
	public String getLineId() {
		return this.lineId;
	}
		
	public String getName() {
		return this.name;
	}

	public String getPackageName() {
		return this.packageName;
	}

	public String getPublisher() {
		return this.publisher;
	}

	public double getRating() {
		return this.rating;
	}
	
	public ArrayList getScreenshots() {
		return this.screenshots;
	}
	
	public String getShortDescription() {
		return this.shortDescription;
	}
	
	public String getTitle() {
		return this.title;
	}
	
	public int getTitleColor() {
		return this.titleColor;
	}	
	
	public ArrayList getVideos() {
		return this.videos;		
	}
	
	@Override
	public void readFromParcel(Parcel in) {
		// The superclass fields come first because writeToParcel writes them first.
		super.readFromParcel(in);
		
		id = in.readString();
		lineId = in.readString();
		name = in.readString();
		rating = in.readDouble();
		commentsCount = in.readInt();
		packageName = in.readString();
		iconURL = in.readString();
		displayLayoutCode = in.readInt();
		// clickBid and installBid are read as primitive doubles and boxed on assignment.
		clickBid = in.readDouble();
		installBid = in.readDouble();
		clickURL = in.readString();
		publisher = in.readString();
		title = in.readString();
		description = in.readString();
		shortDescription = in.readString();
		backgroundColor = in.readInt();
		borderColor = in.readInt();
		alpha = in.readDouble();
		titleColor = in.readInt();
		descriptionColor = in.readInt();				

		// The three lists are read in the same order writeToParcel writes them. Swapping any two
		// would read one list's count as part of another list.
		readScreenShotsFromParcel(in);
		readVideosFromParcel(in);
		readCommentsFromParcel(in);
	}

	public void setAlpha(double alpha) {
		this.alpha = alpha;
	}
	
	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
	
	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
	}
	
	public void setClickBid(Double clickBid) {
		this.clickBid = clickBid;
	}
	
	public void setClickURL(String clickURL) {
		this.clickURL = clickURL;
	}
	
	public void setCommentsCount(int commentsCount) {
		this.commentsCount = commentsCount;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}

	public void setDescriptionColor(int descriptionColor) {
		this.descriptionColor = descriptionColor;
	}

	public void setDisplayLayoutCode(int displayLayoutCode) {
		this.displayLayoutCode = displayLayoutCode;
	}

	public void setIconURL(String iconURL) {
		this.iconURL = iconURL;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setInstallBid(Double installBid) {
		this.installBid = installBid;
	}	
	
	public void setLineId(String lineId) {
		this.lineId = lineId;
	}	
	
	public void setName(String name) {
		this.name = name;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public void setRating(double rating) {
		this.rating = rating;		
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}	
	
	public void setTitle(String title) {
		this.title = title;
	}	
	
	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}	
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order of the writes below defines the parcel layout that readFromParcel reads back.
		super.writeToParcel(dest, flags);
		
		dest.writeString(id);
		dest.writeString(lineId);
		dest.writeString(name);
		dest.writeDouble(rating);
		dest.writeInt(commentsCount);
		dest.writeString(packageName);
		dest.writeString(iconURL);
		dest.writeInt(displayLayoutCode);
		dest.writeDouble(clickBid); 
		dest.writeDouble(installBid); 
		dest.writeString(clickURL); 
		dest.writeString(publisher); 
		dest.writeString(title); 
		dest.writeString(description);
		dest.writeString(shortDescription);
		dest.writeInt(backgroundColor);
		dest.writeInt(borderColor);
		dest.writeDouble(alpha); 
		dest.writeInt(titleColor);
		dest.writeInt(descriptionColor);

		// Each block is a size int followed by its elements. For example, two screenshots write 2,
		// then the two URL strings.
		writeScreenShotsToParcel(dest);
		writeVideosToParcel(dest);
		writeCommentsToParcel(dest);		
	}
}
