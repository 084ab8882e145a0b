package com.aldenor.lockScreen.configuration.JSONParser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Map;

import org.json.JSONException;
import org.junit.Test;

public class JSONStringsParserTest {

	@Test
	public void everyKeyMapsToItsTextAndANonObjectDocumentThrows() throws JSONException {
		Map strings = new JSONStringsParser().parse("{\"today\":\"Today\",\"humidity\":\"Humidity %s\",\"VersionNam\":2}");

		assertEquals(3, strings.size());
		assertEquals("Today", strings.get("today"));
		assertEquals("Humidity %s", strings.get("humidity"));
		assertEquals("2", strings.get("VersionNam"));

		try {
			new JSONStringsParser().parse("[\"today\"]");
			fail("a strings document that is not an object must throw");
		} catch (JSONException expected) {
		}
	}
}
