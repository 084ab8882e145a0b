package com.aldenor.utils.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContentValues;
import android.net.Uri;

import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.ContextProvider;
import com.aldenor.lockScreen.models.NotificationBase;
import com.aldenor.lockScreen.models.SMSNotification;
import com.aldenor.utils.ContextManager;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmsReaderTest {

	/**
	 * A stand-in for the platform SMS provider: one table, where content://sms/inbox holds only
	 * the received messages (type 1).
	 */
	public static class FakeSmsProvider extends TableProvider {
		public FakeSmsProvider() {
			super("sms", "_id INTEGER PRIMARY KEY, thread_id INTEGER, address TEXT, date INTEGER, body TEXT,"
					+ " read INTEGER, type INTEGER");
		}

		@Override
		protected String where(Uri uri, String selection) {
			if (!"inbox".equals(uri.getLastPathSegment()))
				return selection;
			return "type = 1" + (selection == null ? "" : " AND (" + selection + ")");
		}
	}

	private FakeSmsProvider provider;

	@Before
	public void setUp() {
		ContextManager.getInstance().setContext(RuntimeEnvironment.getApplication());
		DependencyManager.registerInstance(ContextProvider.class, ContextManager.getInstance());
		provider = Robolectric.setupContentProvider(FakeSmsProvider.class, "sms");
	}

	@After
	public void tearDown() {
		provider.shutdown();
	}

	private void addSms(long id, long threadId, String address, long date, String body, int read, int type) {
		ContentValues values = new ContentValues();
		values.put("_id", id);
		values.put("thread_id", threadId);
		values.put("address", address);
		values.put("date", date);
		values.put("body", body);
		values.put("read", read);
		values.put("type", type);
		provider.insert(Uri.parse("content://sms"), values);
	}

	@Test
	public void onlyUnreadInboxMessagesAreReadNewestFirst() {
		addSms(1, 10, "+15550001", 1000L, "older", 0, 1);
		addSms(2, 20, "+15550002", 2000L, "newer", 0, 1);
		addSms(3, 10, "+15550001", 3000L, "already read", 1, 1);
		addSms(4, 30, "+15550003", 4000L, "sent by the user", 0, 2);

		List<NotificationBase> sms = new SmsReader().getUnreadSms();

		assertEquals(2, sms.size());
		SMSNotification newest = (SMSNotification) sms.get(0);
		assertEquals("2", newest.id);
		assertEquals(20L, newest.getSMSThreadId());
		assertEquals("+15550002", newest.getTitle());
		assertEquals("newer", newest.getContent());
		assertEquals(2000L, newest.createdTime.getTime());
		assertFalse(newest.read);
		assertEquals("1", sms.get(1).id);
	}
}
