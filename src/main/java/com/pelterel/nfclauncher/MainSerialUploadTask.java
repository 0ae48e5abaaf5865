/*
 * Request task that posts a serial to uploadExecute for MainActivity. execute wraps the serial in
 * a one-entry Properties, then stores WeatherApi's reply on activity.baseInfo and in the bundle as
 * "response". IntroSerialUploadTask does the same for IntroActivity.
 */
package com.pelterel.nfclauncher;

import android.content.Context;
import android.os.Bundle;

import com.pelterel.nfclauncher.network.ApiEndpoint;
import com.pelterel.nfclauncher.network.WeatherApi;
import com.pelterel.util.http.ApiException;
import com.pelterel.util.http.RequestResult;

import common.net.NetworkException;

import java.util.Properties;

class MainSerialUploadTask extends RequestResult {
    final MainActivity activity;
    private final String serial;

    MainSerialUploadTask(MainActivity mainactivity, Context context, String title, String message, ApiEndpoint apiendpoint, String serial) {
        super(context, title, message, apiendpoint);
        activity = mainactivity;
        this.serial = serial;
    }

    @Override
	public void execute(Bundle bundle) throws NetworkException, ApiException {
        Properties properties = new Properties();
        // Properties rejects a null value, so a null serial throws here.
        properties.put("serial", serial);
        activity.baseInfo = WeatherApi.request(properties, ApiEndpoint.uploadExecute);
        bundle.putParcelable("response", activity.baseInfo);
    }
}
