package com.pelterel.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A stand-in for the app's weather and service servers, which can't be had. One HTTP server on
 * 127.0.0.1 (a free port) serves:
 * GET  /weather/current/hourly?lat=..&lon=..  the nearest place in villages.csv;
 * POST /promotion/check  mdn=..               "P0000" for numbers in promotion-numbers.txt, else "P0001";
 * POST /serial/upload    serial=..            keeps the serial, answers "0000".
 * A request without its parameter gets HTTP 400.
 */
public class ApiServer {

	private final HttpServer server;
	private final List<String[]> villages = read("villages.csv");
	private final List<String[]> promotionNumbers = read("promotion-numbers.txt");
	private final List<String> serials = Collections.synchronizedList(new ArrayList<String>());

	private ApiServer() throws IOException {
		villages.remove(0); // header line
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/weather/current/hourly", new Handler("lat", "lon") {
			@Override
			String reply(Map<String, String> params) {
				double lat = Double.parseDouble(params.get("lat"));
				double lon = Double.parseDouble(params.get("lon"));
				String[] nearest = null;
				double best = Double.MAX_VALUE;
				for (String[] v : villages) {
					double dLat = Double.parseDouble(v[1]) - lat;
					double dLon = Double.parseDouble(v[2]) - lon;
					double d = dLat * dLat + dLon * dLon;
					if (d < best) {
						best = d;
						nearest = v;
					}
				}
				return "{\"result\":{\"code\":\"0000\"},\"weather\":{\"hourly\":[{\"grid\":{\"village\":\"" + nearest[0]
						+ "\"},\"sky\":{\"code\":\"" + nearest[3] + "\"},\"temperature\":{\"tc\":\"" + nearest[4] + "\"}}]}}";
			}
		});
		server.createContext("/promotion/check", new Handler("mdn") {
			@Override
			String reply(Map<String, String> params) {
				boolean listed = false;
				for (String[] n : promotionNumbers) {
					listed |= n[0].equals(params.get("mdn"));
				}
				return result(listed ? "P0000" : "P0001");
			}
		});
		server.createContext("/serial/upload", new Handler("serial") {
			@Override
			String reply(Map<String, String> params) {
				serials.add(params.get("serial"));
				return result("0000");
			}
		});
		server.start();
	}

	public static ApiServer start() throws IOException {
		return new ApiServer();
	}

	/** "127.0.0.1:PORT", for WeatherApi.setWeatherHost / setApiHost. */
	public String address() {
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	/** The serials uploaded so far, oldest first. */
	public List<String> serials() {
		return new ArrayList<String>(serials);
	}

	public void stop() {
		server.stop(0);
	}

	private static String result(String code) {
		return "{\"result\":{\"code\":\"" + code + "\"}}";
	}

	/** Reads a resource next to this class: its non-empty lines, split at commas. */
	private static List<String[]> read(String name) {
		List<String[]> rows = new ArrayList<String[]>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(ApiServer.class.getResourceAsStream(name), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				if (!line.trim().isEmpty()) {
					rows.add(line.trim().split(","));
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return rows;
	}

	/** Collects the query and form-body parameters, refuses with 400 when a required one is missing. */
	private abstract static class Handler implements HttpHandler {
		private final String[] required;

		Handler(String... required) {
			this.required = required;
		}

		abstract String reply(Map<String, String> params);

		@Override
		public void handle(HttpExchange exchange) throws IOException {
			Map<String, String> params = new HashMap<String, String>();
			parse(exchange.getRequestURI().getRawQuery(), params);
			try (InputStream in = exchange.getRequestBody()) {
				parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
			}
			byte[] body = new byte[0];
			int status = 200;
			for (String name : required) {
				if (params.get(name) == null || params.get(name).isEmpty()) {
					status = 400;
				}
			}
			if (status == 200) {
				body = reply(params).getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
			}
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}

		private static void parse(String form, Map<String, String> params) {
			if (form == null || form.isEmpty()) {
				return;
			}
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
	}
}
