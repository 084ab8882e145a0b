package com.aldenor.lockScreen.tabs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's call log and SMS inbox (registered for the "call_log" and "sms" authorities): the
 * rows added to it, all of them for any query.
 */
public class PhoneRecords extends ContentProvider {

	public static final List<Object[]> missedCalls = new ArrayList<Object[]>();
	public static final List<Object[]> unreadSms = new ArrayList<Object[]>();

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		MatrixCursor cursor = new MatrixCursor(projection);
		for (Object[] row : "sms".equals(uri.getAuthority()) ? unreadSms : uri.getAuthority().equals("call_log") ? missedCalls : new ArrayList<Object[]>()) {
			cursor.addRow(row);
		}
		return cursor;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
