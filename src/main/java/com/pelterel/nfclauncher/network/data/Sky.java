/*
 * Holds the sky code of one hourly entry, read by Hourly from its "sky" object.
 */
package com.pelterel.nfclauncher.network.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sky state: {"code":"SKY_O01"} to "SKY_O14".
 */
public class Sky {

	private final String code;

	Sky(JSONObject json) throws JSONException {
		code = json.getString("code");
	}

	public String getCode() {
		return code;
	}
}
