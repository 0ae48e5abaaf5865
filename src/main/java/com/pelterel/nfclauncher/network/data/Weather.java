/*
 * Turns the "hourly" array into Hourly objects, kept in array order, when WeatherInfo parses its
 * reply.
 */
package com.pelterel.nfclauncher.network.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "weather" part of the weather reply: its "hourly" entries.
 */
public class Weather {

	private final ArrayList<Hourly> hourly = new ArrayList<Hourly>();

	Weather(JSONObject json) throws JSONException {
		JSONArray array = json.getJSONArray("hourly");
		for (int i = 0; i < array.length(); i++) {
			hourly.add(new Hourly(array.getJSONObject(i)));
		}
	}

	/**
	 * Returns the internal list itself, so changes made by callers show up here; an empty array
	 * gives an empty list.
	 */
	public List<Hourly> getHourly() {
		return hourly;
	}
}
