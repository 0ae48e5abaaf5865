/*
 * Request task that fetches promotion data. execute sends the string given as mdn to the
 * GetPromotion endpoint, keeps the reply on MainActivity.baseInfo, and puts it in the bundle as
 * "response".
 */
package com.pelterel.nfclauncher;

import android.content.Context;
import android.os.Bundle;

import com.pelterel.nfclauncher.network.ApiEndpoint;
import com.pelterel.nfclauncher.network.WeatherApi;
import com.pelterel.util.http.ApiException;
import com.pelterel.util.http.RequestResult;

import common.net.NetworkException;

class MainPromotionTask extends RequestResult {
    final MainActivity activity;
    private final String promotionParam;

    MainPromotionTask(MainActivity mainactivity, Context context, String title, String message, ApiEndpoint apiendpoint, String mdn) {
        super(context, title, message, apiendpoint);
        activity = mainactivity;
        promotionParam = mdn;
    }

    @Override
	public void execute(Bundle bundle) throws NetworkException, ApiException {
        // baseInfo is also written by MainSerialUploadTask, so whichever request finishes last
        // leaves its reply there.
        activity.baseInfo = WeatherApi.request(promotionParam, ApiEndpoint.GetPromotion);
        bundle.putParcelable("response", activity.baseInfo);
    }
}
