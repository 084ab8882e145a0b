package com.aldenor.utils.notifications;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;

import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.ContextProvider;
import com.aldenor.lockScreen.models.NotificationBase;
import com.aldenor.utils.ContextManager;

import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MissedCallReaderTest {

	/**
	 * A stand-in for the platform call log provider, with the columns the reader uses.
	 */
	public static class FakeCallLogProvider extends ContentProvider {
		private SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			db = SQLiteDatabase.create(null);
			db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, name TEXT,"
					+ " date INTEGER, type INTEGER)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			return db.query("calls", projection, selection, args, null, null, sortOrder);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return ContentUris.withAppendedId(uri, db.insert("calls", null, values));
		}

		@Override
		public void shutdown() {
			db.close();
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}
	}

	private FakeCallLogProvider provider;

	@Before
	public void setUp() {
		ContextManager.getInstance().setContext(RuntimeEnvironment.getApplication());
		DependencyManager.registerInstance(ContextProvider.class, ContextManager.getInstance());
		provider = Robolectric.setupContentProvider(FakeCallLogProvider.class, CallLog.AUTHORITY);
	}

	@After
	public void tearDown() {
		provider.shutdown();
	}

	private void addCall(long id, String number, String name, long date, int type) {
		ContentValues values = new ContentValues();
		values.put(CallLog.Calls._ID, id);
		values.put(CallLog.Calls.NUMBER, number);
		values.put(CallLog.Calls.CACHED_NAME, name);
		values.put(CallLog.Calls.DATE, date);
		values.put(CallLog.Calls.TYPE, type);
		provider.insert(CallLog.Calls.CONTENT_URI, values);
	}

	@Test
	public void onlyMissedCallsSinceTheDateAreReadNewestFirst() {
		addCall(1, "+15550001", "Dana", 5000L, CallLog.Calls.MISSED_TYPE);
		addCall(2, null, null, 7000L, CallLog.Calls.MISSED_TYPE);
		addCall(3, "+15550003", null, 4999L, CallLog.Calls.MISSED_TYPE);
		addCall(4, "+15550004", null, 8000L, CallLog.Calls.INCOMING_TYPE);

		List<NotificationBase> calls = new MissedCallReader().getMissedCalls(new Date(5000L));

		assertEquals(2, calls.size());
		assertEquals("2", calls.get(0).id);
		// A call without a number is titled as an unknown caller.
		assertEquals("Unknown", calls.get(0).getTitle());
		assertEquals("1", calls.get(1).id);
		assertEquals("Dana", calls.get(1).getTitle());
		assertEquals(5000L, calls.get(1).createdTime.getTime());
	}
}
