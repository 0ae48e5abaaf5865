/*
 * Tests BaseModel's three reflection serializers (toParts, toProperties and toJsonObject) on an
 * ImageAttachment and on the nested Order and Broken models, whose getters decide the keys. byName
 * indexes form parts by name, and text reads a StringBody part's value, so each test can check
 * values key by key. The assertions pin down the per-key rules: "Amount" keeps its capital in
 * parts and properties but is lowercased in JSON; lists are comma-joined, bracketed or nested
 * depending on key and serializer; a null list is dropped or becomes "[]"; and a throwing getter
 * gives empty output instead of an exception.
 */
package com.pelterel.util.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** BaseModel's reflection serializers, on ImageAttachment and a test model. */
@RunWith(RobolectricTestRunner.class)
public class BaseModelTest {

	/** Test model with the keys that have rules of their own. */
	public static class Order extends BaseModel {
		public int getAmount() {
			return 5;
		}

		public boolean isPaid() {
			return true;
		}

		/**
		 * "a" appears twice so the tests can show that joining keeps duplicates instead of making
		 * a set.
		 */
		public ArrayList<Object> getTypes() {
			return new ArrayList<Object>(Arrays.asList("a", "b", "a"));
		}

		public ArrayList<Object> getTags() {
			return new ArrayList<Object>(Arrays.asList(1, 2, 3));
		}

		/**
		 * A null list is absent from parts and JSON but becomes "[]" in properties.
		 */
		public ArrayList<Object> getOrderItems() {
			return null;
		}

		/**
		 * A model inside a list, which toJsonObject is expected to nest as a JSON object with the
		 * model's own fields.
		 */
		public ArrayList<Object> getItems() {
			ImageAttachment item = new ImageAttachment();
			item.setTitle("t");
			return new ArrayList<Object>(Arrays.asList(item));
		}
	}

	/** Test model whose only getter fails. */
	public static class Broken extends BaseModel {
		public String getName() {
			throw new IllegalStateException("broken");
		}
	}

	@Test
	public void aFailingGetterIsLoggedNotThrown() {
		// Each call gets a fresh Broken; the getter's exception must be caught inside the
		// serializer, and with no other getter the result is empty.
		assertTrue(new Broken().toParts("x").isEmpty());
		assertTrue(new Broken().toProperties().isEmpty());
		assertEquals(0, new Broken().toJsonObject().length());
	}

	private static ImageAttachment image() {
		ImageAttachment image = new ImageAttachment();
		// A non-ASCII title checks that the text keeps its characters through a part and a
		// property.
		image.setTitle("제목");
		image.setDescription("");
		image.setWidth(10);
		image.setImage(new byte[] { 1, 2 });
		return image;
	}

	private static Map<String, FormPart> byName(List parts) {
		Map<String, FormPart> map = new HashMap<String, FormPart>();
		for (Object part : parts) {
			map.put(((FormPart) part).getName(), (FormPart) part);
		}
		return map;
	}

	private static String text(FormPart part) throws Exception {
		// Only the first line is read, so this helper suits single-line values only.
		return new BufferedReader(((StringBody) part.getPart()).getReader()).readLine();
	}

	@Test
	public void toPartsOfImageAttachment() throws Exception {
		Map<String, FormPart> parts = byName(image().toParts("ua.jpg"));
		// the empty description and the class are left out
		assertEquals(new HashSet<String>(Arrays.asList("title", "width", "height", "image")), parts.keySet());
		assertEquals("제목", text(parts.get("title")));
		assertEquals("10", text(parts.get("width")));
		// height was never set, so the int default 0 is still sent rather than left out.
		assertEquals("0", text(parts.get("height")));
	}

	@Test
	public void toPartsKeepsAmountAndJoinsLists() throws Exception {
		Map<String, FormPart> parts = byName(new Order().toParts("x"));
		assertEquals("5", text(parts.get("Amount")));
		assertEquals("true", text(parts.get("paid")));
		// In parts the tags list is joined with commas and no brackets, while toProperties gives
		// the same list as "[1,2,3]".
		assertEquals("1,2,3", text(parts.get("tags")));
		assertFalse(parts.containsKey("orderItems"));
	}

	@Test
	public void toPropertiesOfImageAttachmentAndRules() throws Exception {
		Properties p = image().toProperties();
		assertEquals(new HashSet<Object>(Arrays.asList("title", "width", "height", "image")), p.keySet());
		assertEquals("제목", p.getProperty("title"));
		assertEquals("10", p.getProperty("width"));

		p = new Order().toProperties();
		assertEquals("5", p.getProperty("Amount"));
		assertEquals("true", p.getProperty("paid"));
		// "types" is joined with commas, a repeated value too
		assertEquals("a,b,a", p.getProperty("types"));
		assertEquals("[1,2,3]", p.getProperty("tags"));
		// The null orderItems list still gives a property, empty brackets, unlike in parts and
		// JSON.
		assertEquals("[]", p.getProperty("orderItems"));
	}

	@Test
	public void toJsonObjectLowersEveryKeyAndNestsModels() throws Exception {
		// The object is round-tripped through its text, so the assertions see what would actually
		// be sent.
		JSONObject json = new JSONObject(new Order().toJsonObject().toString());
		assertEquals(5, json.getInt("amount"));
		assertFalse(json.has("Amount"));
		assertEquals(true, json.getBoolean("paid"));
		assertEquals("[\"a\",\"b\",\"a\"]", json.getJSONArray("types").toString());
		assertFalse(json.has("orderItems"));
		JSONArray items = json.getJSONArray("items");
		assertEquals("t", items.getJSONObject(0).getString("title"));
		// width was never set on the nested item, so it comes out as 0.
		assertEquals(0, items.getJSONObject(0).getInt("width"));
	}
}
