/*
 * Parses one hourly weather entry by handing each nested object to its own parser: Grid, Sky and
 * Temperature.
 */
package com.pelterel.nfclauncher.network.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One hourly entry: {"grid":{...},"sky":{...},"temperature":{...}}.
 */
public class Hourly {

	private final Grid grid;
	private final Sky sky;
	private final Temperature temperature;

	/**
	 * A missing nested object throws JSONException, which ends parsing of the whole weather reply.
	 */
	Hourly(JSONObject json) throws JSONException {
		grid = new Grid(json.getJSONObject("grid"));
		sky = new Sky(json.getJSONObject("sky"));
		temperature = new Temperature(json.getJSONObject("temperature"));
	}

	public Grid getGrid() {
		return grid;
	}

	public Sky getSky() {
		return sky;
	}

	public Temperature getTemperature() {
		return temperature;
	}
}
