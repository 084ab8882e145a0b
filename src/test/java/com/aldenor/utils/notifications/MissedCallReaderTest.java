package com.aldenor.utils.notifications;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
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
	public static class FakeCallLogProvider extends TableProvider {
		public FakeCallLogProvider() {
			super("calls", "_id INTEGER PRIMARY KEY, number TEXT, name TEXT, date INTEGER, type INTEGER");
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
