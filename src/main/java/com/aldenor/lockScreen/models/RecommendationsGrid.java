/*
 * Groups recommendations into rows, where consecutive recommendations with the same line id share
 * a row. insertInPosition only ever looks at the last row. The grid is parcelled as a typed list
 * of rows, and each row in turn parcels its recommendations.
 */
package com.aldenor.lockScreen.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RecommendationsGrid extends ArrayList<RecommendationsRow> implements Parcelable {
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public RecommendationsGrid createFromParcel(Parcel in) {
			return new RecommendationsGrid(in);
		}

		public RecommendationsGrid[] newArray(int size) {
			return new RecommendationsGrid[size];
		}
	};

	public RecommendationsGrid() {
		super();
	}
	
	public RecommendationsGrid(Parcel in) {
		super();
		readFromParcel(in);
	}
	
	private void readFromParcel(Parcel in) {
		// Rebuilds each row through RecommendationsRow.CREATOR.
		in.readTypedList(this, RecommendationsRow.CREATOR);
	}
	
	/**
	 * True for an empty grid or when the last row's line id differs from r's line id. Only the
	 * last row is compared.
	 */
	private boolean shouldAddRecommedationToNewRow(Recommendation r) {
		if (size() == 0) {
			return true;
		} else {
			return ((RecommendationsRow)get(size() - 1)).getLineId().equals(r.getLineId()) == false;
		}
	}
	
	// Appends to the last row when it has the same line id, otherwise starts a new row.
	public void insertInPosition(Recommendation r) {

		RecommendationsRow rrow = null;
				
		// For line ids A, A, B, A the result is three rows, [A, A], [B], [A], because the final A
		// no longer matches the last row.
		if (shouldAddRecommedationToNewRow(r) == true) {
			rrow = new RecommendationsRow();
			add(rrow);
		} else {
			rrow = (RecommendationsRow)get(size() - 1);
		}
		
		rrow.add(r);
	}
		
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this);
	}
}
