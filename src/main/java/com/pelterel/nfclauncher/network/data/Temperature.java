package com.pelterel.nfclauncher.network.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The current temperature as text with a decimal point: {"tc":"23.50"}.
 */
public class Temperature {

	private final String tc;

	Temperature(JSONObject json) throws JSONException {
		// Kept as text, so "23.50" keeps its trailing zero; parse it before doing arithmetic.
		tc = json.getString("tc");
	}

	public String getTc() {
		return tc;
	}
}
