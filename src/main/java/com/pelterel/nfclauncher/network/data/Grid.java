package com.pelterel.nfclauncher.network.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where the weather is for: {"village":"..."}.
 */
public class Grid implements Serializable {

	private static final long serialVersionUID = 1L;
	private final String village;

	Grid(JSONObject json) throws JSONException {
		village = json.getString("village");
	}

	public String getVillage() {
		return village;
	}
}
