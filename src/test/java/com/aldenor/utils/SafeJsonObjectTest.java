package com.aldenor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.aldenor.analytics.Event;
import com.aldenor.analytics.EventFilter;
import com.aldenor.analytics.JsonMismatchEvent;
import com.aldenor.core.DependencyManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONTokener;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SafeJsonObjectTest {

	private final List<Event> reported = new ArrayList<Event>();

	@Before
	public void recordReportedEvents() {
		DependencyManager.registerInstance(EventFilter.class, new EventFilter() {
			public boolean accept(Event event) {
				return reported.add(event);
			}

			public String getName() {
				return "recorder";
			}

			public String getDescription() {
				return "records the accepted events";
			}

			public void refresh() {
			}
		});
	}

	private static SafeJsonObject parse(String json) throws JSONException {
		return new SafeJsonObject(new JSONTokener(json));
	}

	@Test
	public void requiredSubObjectThrowsWhenAbsentOptionalOneIsNull() throws JSONException {
		SafeJsonObject root = parse("{\"root\":{\"config\":{\"priority\":5}},\"text\":\"x\"}");

		SafeJsonObject config = root.parseSubObject("root").parseSubObject("config");
		assertEquals(5, config.getIntOrReport("priority", 10));
		assertEquals(5, root.getSubObject("root").getSubObject("config").getIntOrReport("priority", 10));

		try {
			root.parseSubObject("notifications");
			fail("a required key that is absent must throw");
		} catch (JSONException expected) {
		}
		assertNull(root.getSubObject("notifications"));
		assertNull(root.getSubObject("text"));
	}

	@Test
	public void getOrReportGivesTheValueOrReportsAndFallsBackToTheDefault() throws JSONException {
		SafeJsonObject config = parse("{\"priority\":5,\"strings\":\"http://h/s.json\",\"connectLogs\":\"many\"}");

		assertEquals(5, config.getIntOrReport("priority", 10));
		assertEquals("http://h/s.json", config.getStringOrReport("strings", "http://default/"));
		assertTrue(reported.isEmpty());

		assertEquals(10, config.getIntOrReport("rateUsageInDays", 10));
		assertEquals(0, config.getIntOrReport("connectLogs", 0));
		assertEquals("http://default/%20", config.getStringOrReport("fontURL", "http://default/%20"));
		assertEquals(3, reported.size());
		assertTrue(reported.get(0) instanceof JsonMismatchEvent);
		assertTrue(reported.get(0).toString().contains("rateUsageInDays"));
		assertTrue(reported.get(2).toString().contains("fontURL"));
	}
}
