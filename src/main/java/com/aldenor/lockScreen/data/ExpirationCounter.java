package com.aldenor.lockScreen.data;

import android.os.Parcel;

import java.util.Calendar;

/**
 * Expiration counter - helps monitor expiration of data (for example of  expiry of a data refresh cycle).
 */
public class ExpirationCounter {
	
	protected long createdOn;
	private long lifeTime;
	
	/**
	 * Constructs an initialized ExpirationCounter.
	 * @param lifeTime the lifespan of the data (while it does is considered non expired).
	 */
	public ExpirationCounter(long lifeTime)
	{
		this.lifeTime = lifeTime;
		// Timing starts at construction, in wall-clock milliseconds.
		createdOn = Calendar.getInstance().getTimeInMillis();
	}
	
	/**
	 * Instantiates a new expiration counter from parcel.
	 *
	 * @param parcel - used for de-serialization
	 */
	public ExpirationCounter(Parcel parcel)
	{
		// Fields are read in the same order writeToParcel writes them, so reordering either one
		// breaks the round trip.
		createdOn = parcel.readLong();
		lifeTime = parcel.readLong();
	}
	
	/**
	 * Checks if the watched data has expired.
	 *
	 * @return the expired status of the data being watched
	 */
	public boolean isExpired()
	{
		// The comparison is strict: with a lifeTime of 60000, data created at t is still fresh at
		// t+60000 ms and expired from t+60001.
		return this.createdOn + this.lifeTime < Calendar.getInstance().getTimeInMillis();
	}
	
	/**
	 * Writes to parcel
	 *
	 * @param out - Parcel for writing serialized data
	 */
	public void writeToParcel(Parcel out)
	{
		out.writeLong(createdOn);
		out.writeLong(lifeTime);
	}
	
}
