package com.pelterel.nfclauncher.network;

import com.pelterel.nfclauncher.network.data.BaseInfo;
import com.pelterel.nfclauncher.network.data.WeatherInfo;
import com.pelterel.util.http.ApiException;
import com.pelterel.util.http.HttpHelper;

import common.net.NetworkException;

import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls the weather server and the service server and parses their JSON replies. The servers'
 * "host:port" addresses are set with setWeatherHost and setApiHost; by default they are
 * reserved names that never resolve.
 */
public class WeatherApi {

	private static final String PROTOCOL = "http";
	private static String weatherHost = "weather.invalid";
	private static String apiHost = "api.invalid";

	public static void setWeatherHost(String hostAndPort) {
		weatherHost = hostAndPort;
	}

	public static void setApiHost(String hostAndPort) {
		apiHost = hostAndPort;
	}

	/**
	 * GET with "lat" and "lon"; the reply holds the nearest place's hourly weather.
	 */
	public static WeatherInfo getWeather(double lat, double lon) throws NetworkException, ApiException {
		Properties params = new Properties();
		// Coordinates go as Java's decimal text: 37.5660 is sent as "37.566".
		params.put("lat", String.valueOf(lat));
		params.put("lon", String.valueOf(lon));
		String reply = HttpHelper.get(PROTOCOL, weatherHost, ApiEndpoint.GET_WEATHER.getPath(), null, params);
		try {
			return new WeatherInfo(new JSONObject(reply));
		} catch (JSONException e) {
			// A reply that is not JSON or lacks a field becomes INVALID_RESPONSE, so callers get
			// one error type for every unreadable reply.
			throw new NetworkException(NetworkException.INVALID_RESPONSE, e.getMessage());
		}
	}

	/**
	 * POSTs params (the serial upload sends "serial") to the service server.
	 */
	public static BaseInfo request(Properties params, ApiEndpoint api) throws NetworkException, ApiException {
		// Same parsing rule: any JSONException, a missing result.code included, comes out as a
		// NetworkException with INVALID_RESPONSE.
		String reply = HttpHelper.post(PROTOCOL, apiHost, api.getPath(), null, params);
		try {
			return new BaseInfo(new JSONObject(reply));
		} catch (JSONException e) {
			throw new NetworkException(NetworkException.INVALID_RESPONSE, e.getMessage());
		}
	}

	/**
	 * POSTs the phone number as "mdn" (the promotion check).
	 */
	public static BaseInfo request(String phoneNumber, ApiEndpoint api) throws NetworkException, ApiException {
		Properties params = new Properties();
		params.put("mdn", phoneNumber);
		return request(params, api);
	}
}
