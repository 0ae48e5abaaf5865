/*
 * Request task that fetches weather for a position. execute reads "latitude" and "longitude"
 * doubles from the bundle, calls WeatherApi.getWeather, and stores the result in the same bundle
 * as "response".
 */
package com.pelterel.nfclauncher;

import android.content.Context;
import android.os.Bundle;

import com.pelterel.nfclauncher.network.ApiEndpoint;
import com.pelterel.nfclauncher.network.WeatherApi;
import com.pelterel.util.http.ApiException;
import com.pelterel.util.http.RequestResult;

import common.net.NetworkException;

class MainLocationTask extends RequestResult {
    final MainActivity activity;

    MainLocationTask(MainActivity mainactivity, Context context, String title, String message, ApiEndpoint apiendpoint) {
        super(context, title, message, apiendpoint);
        activity = mainactivity;
    }

    @Override
	public void execute(Bundle bundle) throws NetworkException, ApiException {
        // Missing coordinates read as 0.0, Bundle.getDouble's default.
        bundle.putParcelable("response", WeatherApi.getWeather(bundle.getDouble("latitude"), bundle.getDouble("longitude")));
    }
}
