package com.pelterel.nfclauncher.network.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server reply's result code, read from {"result":{"code":...}}; "P0000" means the promotion is on.
 * It is Parcelable to travel in the request tasks' bundles, which stay in the process.
 */
public class BaseInfo implements Parcelable {

	private final String code;

	public BaseInfo(JSONObject json) throws JSONException {
		// Throws JSONException unless both "result" and its "code" are present.
		code = json.getJSONObject("result").getString("code");
	}

	public String getCode() {
		return code;
	}

	@Override
	public int describeContents() {
		// The parcel carries only a string, so there are no file descriptors to flag.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(code);
	}
}
