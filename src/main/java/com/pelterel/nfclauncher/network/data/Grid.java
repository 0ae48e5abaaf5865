/*
 * Holds the place name of one hourly weather entry, read once when Hourly parses its "grid"
 * object.
 */
package com.pelterel.nfclauncher.network.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where the weather is for: {"village":"..."}.
 */
public class Grid {

	private final String village;

	Grid(JSONObject json) throws JSONException {
		village = json.getString("village");
	}

	public String getVillage() {
		return village;
	}
}
