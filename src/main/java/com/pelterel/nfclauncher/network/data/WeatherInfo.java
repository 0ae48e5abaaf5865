/*
 * Adds the parsed weather part to BaseInfo's result code; WeatherApi.getWeather builds it from the
 * whole reply object.
 */
package com.pelterel.nfclauncher.network.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The weather reply: the result code plus {"weather":{"hourly":[...]}}.
 */
public class WeatherInfo extends BaseInfo {

	private final Weather weather;

	public WeatherInfo(JSONObject json) throws JSONException {
		super(json);
		weather = new Weather(json.getJSONObject("weather"));
	}

	public Weather getWeather() {
		return weather;
	}
}
