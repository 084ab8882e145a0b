/*
 * Holds the recommendations that share one line id, as grouped by RecommendationsGrid. getLineId
 * reads the first element, so an empty row throws IndexOutOfBoundsException. Parcelling goes
 * element by element through Recommendation.CREATOR.
 */
package com.aldenor.lockScreen.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RecommendationsRow extends ArrayList<Recommendation> implements Parcelable {

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public RecommendationsRow createFromParcel(Parcel in) {
			return new RecommendationsRow(in);
		}

		public RecommendationsRow[] newArray(int size) {
			return new RecommendationsRow[size];
		}
	};

	public RecommendationsRow() {
		super();
	}
	
	public RecommendationsRow(Parcel in) {
		super();
		readFromParcel(in);
	}
	
	private void readFromParcel(Parcel in) {
		in.readTypedList(this, Recommendation.CREATOR);
	}

	public int describeContents() {
		return 0;
	}

	public String getLineId() {
		return ((Recommendation)get(0)).getLineId();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this);
	}
}
