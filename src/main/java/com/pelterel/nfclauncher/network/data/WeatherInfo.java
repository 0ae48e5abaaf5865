package com.pelterel.nfclauncher.network.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The weather reply: the result code plus {"weather":{"hourly":[...]}}.
 */
public class WeatherInfo extends BaseInfo {

	public static final Parcelable.Creator<WeatherInfo> CREATOR = new Parcelable.Creator<WeatherInfo>() {
		@Override
		public WeatherInfo createFromParcel(Parcel in) {
			return new WeatherInfo(in);
		}

		@Override
		public WeatherInfo[] newArray(int size) {
			return new WeatherInfo[size];
		}
	};

	private final Weather weather;

	public WeatherInfo(JSONObject json) throws JSONException {
		super(json);
		weather = new Weather(json.getJSONObject("weather"));
	}

	private WeatherInfo(Parcel in) {
		super(in);
		weather = (Weather) in.readSerializable();
	}

	public Weather getWeather() {
		return weather;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeSerializable(weather);
	}
}
