/*
 * Request task that sends a serial number to the uploadExecute endpoint for IntroActivity. execute
 * wraps the serial in a one-entry Properties and stores WeatherApi's reply on activity.baseInfo.
 * It also puts the reply in the bundle as "response". Network and API failures propagate as the
 * declared exceptions.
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

class IntroSerialUploadTask extends RequestResult {
    final IntroActivity activity;
    private final String serial;

    IntroSerialUploadTask(IntroActivity introactivity, Context context, String title, String message, ApiEndpoint apiendpoint, String serial) {
        super(context, title, message, apiendpoint);
        activity = introactivity;
        this.serial = serial;
    }

    @Override
	public void execute(Bundle bundle) throws NetworkException, ApiException {
        Properties properties = new Properties();
        // Properties is a Hashtable, so a null serial makes put throw NullPointerException before
        // any request.
        properties.put("serial", serial);
        activity.baseInfo = WeatherApi.request(properties, ApiEndpoint.uploadExecute);
        bundle.putParcelable("response", activity.baseInfo);
    }
}
