package com.aldenor.lockScreen.configuration.JSONParser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Parcel;

import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.ContextProvider;
import com.aldenor.lockScreen.configuration.LayoutConfiguration;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.models.AppNotification;
import com.aldenor.notifications.NotificationType;
import com.aldenor.utils.SafeJsonObject;

import java.util.List;

import org.json.JSONException;
import org.json.JSONTokener;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JSONNotificationsParserTest {

	private ILayoutConfiguration configuration;

	@Before
	public void registerConfiguration() {
		DependencyManager.registerInstance(ContextProvider.class, new ContextProvider() {
			public Context getContext() {
				return RuntimeEnvironment.getApplication();
			}
		});
		configuration = new LayoutConfiguration();
		DependencyManager.registerInstance(ILayoutConfiguration.class, configuration);
	}

	private static String notification(String id, String title, String startDate) {
		return "{\"id\":\"" + id + "\",\"initiatorTabId\":\"tab1\",\"type\":\"link\"," +
				(title == null ? "" : "\"title\":\"" + title + "\",") +
				"\"description\":\"d\",\"link\":\"http://h/" + id + "\"," +
				"\"startDate\":\"" + startDate + "\",\"endDate\":\"2099-01-01 10:00:00\"}";
	}

	private static SafeJsonObject section(String json) throws JSONException {
		return new SafeJsonObject(new JSONTokener(json));
	}

	@Test
	public void validNotificationsReplaceTheListAndBrokenOnesAreDropped() throws JSONException {
		new JSONNotificationsParser().parse(section("{\"notification\":[" +
				notification("n1", "News", "2024-01-01 10:00:00") + "," +
				notification("n2", null, "2024-01-01 10:00:00") + "," +
				notification("n3", "Bad date", "yesterday") + "]}"));

		List notifications = configuration.getAppNotifications();
		assertEquals(1, notifications.size());
		AppNotification stored = (AppNotification) notifications.get(0);
		assertEquals("n1", stored.id);
		assertEquals("tab1", stored._initiatorTabId);
		assertEquals("http://h/n1", stored._link);

		try {
			new JSONNotificationsParser().parse(section("{\"item\":[]}"));
			fail("a section without the notification array must throw");
		} catch (JSONException expected) {
		}
		assertSame(notifications, configuration.getAppNotifications());
	}

	@Test
	public void aNotificationKeepsItsTypeThroughAParcel() throws JSONException {
		new JSONNotificationsParser().parse(section("{\"notification\":[" +
				notification("n1", "News", "2024-01-01 10:00:00") + "]}"));
		Parcel parcel = Parcel.obtain();
		((AppNotification) configuration.getAppNotifications().get(0)).writeToParcel(parcel, 0);
		parcel.setDataPosition(0);

		AppNotification restored = (AppNotification) AppNotification.CREATOR.createFromParcel(parcel);
		assertEquals(NotificationType.LINK, restored._appNotificationType);
	}
}
