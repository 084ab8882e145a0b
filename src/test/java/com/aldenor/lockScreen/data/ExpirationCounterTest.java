package com.aldenor.lockScreen.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpirationCounterTest {

	private static ExpirationCounter fromParcel(long createdOn, long lifeTime) {
		Parcel parcel = Parcel.obtain();
		parcel.writeLong(createdOn);
		parcel.writeLong(lifeTime);
		parcel.setDataPosition(0);
		return new ExpirationCounter(parcel);
	}

	@Test
	public void dataExpiresOnlyAfterItsLifeTime() {
		long now = System.currentTimeMillis();
		assertFalse(fromParcel(now, 60000).isExpired());
		assertTrue(fromParcel(now - 120000, 60000).isExpired());
	}

	@Test
	public void parcelRoundTripKeepsCreationTimeAndLifeTime() {
		Parcel out = Parcel.obtain();
		fromParcel(System.currentTimeMillis() - 120000, 60000).writeToParcel(out);
		out.setDataPosition(0);
		assertTrue(new ExpirationCounter(out).isExpired());
	}
}
