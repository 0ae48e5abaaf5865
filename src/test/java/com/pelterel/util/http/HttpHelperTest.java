/*
 * Tests HttpHelper against a RecordingServer created before each test and stopped after it;
 * server.reply queues answers, and server.requests records what arrived, most recently read
 * through last(). The cases cover where headers and parameters go: the query for GET, PUT and
 * DELETE, a form body for POST, and the X-HTTP-Method-Override header for the via-POST forms. They
 * also cover URL encoding, the retry rule (three attempts for unlisted statuses and I/O errors,
 * one for listed statuses), the response header callback, and multipart upload of ImageAttachment
 * parts.
 */
package com.pelterel.util.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HttpHelper against a RecordingServer on 127.0.0.1 (Logger needs android.util.Log). */
@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

	private RecordingServer server;

	@Before
	public void start() throws Exception {
		server = new RecordingServer();
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Pairs alternating arguments as key then value, so kv must have an even length, or kv[i + 1]
	 * is out of bounds on the last key.
	 */
	private static Properties props(String... kv) {
		Properties p = new Properties();
		for (int i = 0; i < kv.length; i += 2) {
			p.setProperty(kv[i], kv[i + 1]);
		}
		return p;
	}

	/**
	 * Parameters are compared as a set because Properties keeps no order, so "a=1&b=2" and
	 * "b=2&a=1" are equal here.
	 */
	private static HashSet<String> split(String text) {
		return new HashSet<String>(Arrays.asList(text.split("&")));
	}

	/**
	 * The server's handler thread adds to the synchronized requests list; the newest entry is the
	 * request just sent.
	 */
	private RecordingServer.Request last() {
		return server.requests.get(server.requests.size() - 1);
	}

	@Test
	public void getSendsHeadersAndEncodedQuery() throws Exception {
		server.reply(200, "hello 안녕");
		String reply = HttpHelper.get("http", server.host(), "/w/get", props("X-Key", "k1"),
				props("q", "a b&c", "ids", "[1,2]"));
		assertEquals("hello 안녕", reply);
		RecordingServer.Request r = last();
		assertEquals("GET", r.method);
		assertEquals("/w/get", r.path);
		// values are URL-encoded, except those starting with "["
		assertEquals(new HashSet<String>(Arrays.asList("q=a+b%26c", "ids=[1,2]")), split(r.query));
		assertEquals("k1", r.headers.getFirst("X-Key"));
		// The form Content-Type with UTF-8 is sent even on a GET that has no body.
		assertEquals("application/x-www-form-urlencoded;charset=UTF-8", r.headers.getFirst("Content-Type"));
	}

	@Test
	public void putAndDeleteUseQueryJoinedWithAmpersandAfterExistingQuestionMark() throws Exception {
		// The path already holds "?x=1", so the parameters are added after "&", giving "x=1&a=1",
		// and the PUT body stays empty.
		HttpHelper.put("http", server.host(), "/p?x=1", null, props("a", "1"));
		assertEquals("PUT", last().method);
		assertEquals("x=1&a=1", last().query);
		assertEquals("", last().body);
		HttpHelper.delete("http", server.host(), "/d", null, props("a", "2"));
		assertEquals("DELETE", last().method);
		assertEquals("a=2", last().query);
		HttpHelper.get("http", server.host(), "/g", null, null);
		// With null parameters no "?" is added at all, so the server sees no query rather than an
		// empty one.
		assertNull(last().query);
	}

	@Test
	public void postSendsFormBody() throws Exception {
		server.reply(200, "ok");
		assertEquals("ok", HttpHelper.post("http", server.host(), "/post", props("X-Key", "k"),
				props("name", "홍 길", "arr", "[\"가\"]")));
		RecordingServer.Request r = last();
		assertEquals("POST", r.method);
		assertNull(r.query);
		// Each Hangul syllable becomes three percent-escaped bytes and the space becomes "+",
		// while the value starting with "[" goes out raw.
		assertEquals(new HashSet<String>(Arrays.asList("name=%ED%99%8D+%EA%B8%B8", "arr=[\"가\"]")), split(r.body));
		assertEquals("k", r.headers.getFirst("X-Key"));
	}

	@Test
	public void viaPostSendsOverrideHeaders() throws Exception {
		// The via-POST forms send a POST with the parameters in the form body and carry the real
		// method in X-HTTP-Method-Override.
		HttpHelper.putViaPost("http", server.host(), "/v", null, props("a", "1"));
		assertEquals("POST", last().method);
		assertEquals("a=1", last().body);
		assertEquals("PUT", last().headers.getFirst("X-HTTP-Method-Override"));
		HttpHelper.deleteViaPost("http", server.host(), "/v", props("X-Key", "k"), null);
		assertEquals("POST", last().method);
		assertEquals("DELETE", last().headers.getFirst("X-HTTP-Method-Override"));
		assertEquals("k", last().headers.getFirst("X-Key"));
	}

	@Test
	public void otherStatusesAreRetriedUpToThreeAttempts() throws Exception {
		// 503, then 201, then 200: only the 200 ends the attempts, so even a 201 is retried, and
		// each retry resends the same query.
		server.reply(503, "").reply(201, "").reply(200, "third");
		assertEquals("third", HttpHelper.get("http", server.host(), "/r", null, props("a", "1")));
		assertEquals(3, server.requests.size());
		for (RecordingServer.Request r : server.requests) {
			assertEquals("a=1", r.query);
		}
		server.reset();
		// A single queued 503 repeats on every request, so all three attempts fail and the
		// exception carries the last status.
		server.reply(503, "");
		try {
			HttpHelper.post("http", server.host(), "/r", null, null);
			fail();
		} catch (ApiException e) {
			assertEquals(503, e.getStatusCode());
		}
		assertEquals(3, server.requests.size());
	}

	@Test
	public void listedStatusesFailAtOnce() throws Exception {
		// Each of these statuses ends the call after one request, including 204 and 500, even
		// though 201 and 503 are retried.
		for (int status : new int[] { 404, 401, 405, 204, 403, 500, 502 }) {
			server.reset();
			server.reply(status, "");
			try {
				HttpHelper.get("http", server.host(), "/f", null, null);
				fail("status " + status);
			} catch (ApiException e) {
				assertEquals(status, e.getStatusCode());
			}
			assertEquals("status " + status, 1, server.requests.size());
		}
	}

	@Test
	public void ioErrorsAreRetriedThenIoError() throws Exception {
		// Status -1 makes the server close the connection unanswered, so each attempt is an I/O
		// failure; after the third one the code is IO_ERROR.
		server.reply(-1, null);
		try {
			HttpHelper.post("http", server.host(), "/io", null, props("a", "1"));
			fail();
		} catch (ApiException e) {
			assertEquals(ApiException.IO_ERROR, e.getStatusCode());
		}
		assertEquals(3, server.requests.size());
	}

	@Test
	public void headerCallbackRunsOnceOnSuccess() throws Exception {
		final List<Map> seen = new ArrayList<Map>();
		HeaderCallback callback = new HeaderCallback() {
			@Override
			public void onResponseHeaders(Map responseHeader) {
				seen.add(responseHeader);
			}
		};
		server.reply(200, "one");
		assertEquals("one", HttpHelper.getWithCallback("http", server.host(), "/h", null, null, callback));
		assertEquals(1, seen.size());
		// The map is looked up with "X-test", the key the callback receives for the server's
		// "X-Test: yes" header.
		assertEquals(Arrays.asList("yes"), seen.get(0).get("X-test"));
		HttpHelper.get("http", server.host(), "/h", null, null);
		// The plain get in between adds nothing, so only the two callback calls count.
		HttpHelper.postWithCallback("http", server.host(), "/h", null, null, callback);
		assertEquals(2, seen.size());
		// a failed request leaves its callback to no later request
		server.reset();
		// The 404 fails at once and leaves the queued 200 for the next plain get, which must not
		// fire the earlier callback.
		server.reply(404, "no").reply(200, "two");
		try {
			HttpHelper.getWithCallback("http", server.host(), "/h", null, null, callback);
			fail();
		} catch (ApiException e) {
			assertEquals(404, e.getStatusCode());
		}
		HttpHelper.get("http", server.host(), "/h", null, null);
		assertEquals(2, seen.size());
	}

	@Test
	public void postMultipartSendsImageAttachmentParts() throws Exception {
		server.reply(200, "uploaded");
		ImageAttachment image = new ImageAttachment();
		image.setTitle("제목");
		image.setWidth(10);
		// ASCII bytes, so the image data can be found as plain text in the recorded body.
		image.setImage("JPEGDATA".getBytes());
		String reply = HttpHelper.postMultipart("http", server.host(), "/up", props("X-Key", "k"),
				image.toParts("photo.jpg"));
		assertEquals("uploaded", reply);
		RecordingServer.Request r = last();
		assertEquals("POST", r.method);
		assertEquals("/up", r.path);
		// The boundary is generated per request, so only the prefix of the header is checked.
		assertTrue(r.headers.getFirst("Content-Type").startsWith("multipart/form-data; boundary="));
		assertEquals("k", r.headers.getFirst("X-Key"));
		assertEquals("max-age=0", r.headers.getFirst("Cache-Control"));
		assertTrue(r.body, r.body.contains("name=\"title\"\r\n\r\n제목\r\n"));
		assertTrue(r.body, r.body.contains("name=\"width\"\r\n\r\n10\r\n"));
		// The image part takes the file name given to toParts and is sent as image/jpeg.
		assertTrue(r.body, r.body.contains("name=\"image\"; filename=\"photo.jpg\"\r\nContent-Type: image/jpeg\r\n\r\nJPEGDATA\r\n"));
	}

	@Test
	public void postMultipartConnectFailureIsIoError() throws Exception {
		// Binding to port 0 and closing at once gives a port with nothing listening, so the
		// connection is refused.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		try {
			// Even an empty part list makes a connection attempt, whose failure must come out as
			// IO_ERROR.
			HttpHelper.postMultipart("http", "127.0.0.1:" + port, "/up", null, new ArrayList());
			fail();
		} catch (ApiException e) {
			assertEquals(ApiException.IO_ERROR, e.getStatusCode());
		}
	}
}
