package com.pelterel.util.http;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

/**
 * Test HTTP server on 127.0.0.1 (ephemeral port) that records every request and answers with the
 * queued replies in turn, the last one repeating; status -1 closes the connection unanswered.
 * Every answer carries the header "X-Test: yes".
 */
public class RecordingServer implements HttpHandler {

	/** One received request. */
	public static class Request {
		public String method;
		public String path;
		public String query;
		public Headers headers;
		public String body;
	}

	/**
	 * Synchronized because the server's threads add requests while the test thread reads them.
	 */
	public final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
	private final Deque<Object[]> replies = new ArrayDeque<Object[]>();
	private final HttpServer server;

	public RecordingServer() throws IOException {
		// Port 0 lets the system choose a free port. A backlog of 0 means the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
	}

	/** "127.0.0.1:port", the host argument of HttpHelper. */
	public String host() {
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	/**
	 * The body is only used when status is not negative.
	 */
	public synchronized RecordingServer reply(int status, String body) {
		replies.add(new Object[] { status, body });
		return this;
	}

	/** Forgets the recorded requests and the queued replies. */
	public synchronized void reset() {
		requests.clear();
		replies.clear();
	}

	public void stop() {
		// Stops at once, without waiting for exchanges still open.
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Request r = new Request();
		r.method = exchange.getRequestMethod();
		r.path = exchange.getRequestURI().getRawPath();
		r.query = exchange.getRequestURI().getRawQuery();
		r.headers = exchange.getRequestHeaders();
		// The whole body is read before answering. It is decoded as UTF-8, so even multipart bytes
		// are compared as text.
		r.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		requests.add(r);
		Object[] reply;
		synchronized (this) {
			// The queue is polled only while more than one reply remains, so the last reply
			// repeats. With an empty queue the answer is 200 with an empty body.
			reply = replies.size() > 1 ? replies.poll() : replies.peek();
		}
		int status = reply == null ? 200 : (Integer) reply[0];
		if (status < 0) {
			// No status line is sent, so the client sees an I/O error.
			exchange.close();
			return;
		}
		byte[] body = (reply == null ? "" : (String) reply[1]).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("X-Test", "yes");
		// A length of -1 means no body. A 204 reply must not carry one.
		exchange.sendResponseHeaders(status, status == 204 || body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
