package com.pelterel.nfclauncher.network.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server reply's result code, read from {"result":{"code":...}}; "P0000" means the promotion is on.
 */
public class BaseInfo implements Parcelable {

	public static final Parcelable.Creator<BaseInfo> CREATOR = new Parcelable.Creator<BaseInfo>() {
		@Override
		public BaseInfo createFromParcel(Parcel in) {
			return new BaseInfo(in);
		}

		@Override
		public BaseInfo[] newArray(int size) {
			return new BaseInfo[size];
		}
	};

	private final String code;

	public BaseInfo(JSONObject json) throws JSONException {
		code = json.getJSONObject("result").getString("code");
	}

	protected BaseInfo(Parcel in) {
		code = in.readString();
	}

	public String getCode() {
		return code;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(code);
	}
}
