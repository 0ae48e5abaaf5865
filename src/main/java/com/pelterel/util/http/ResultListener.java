package com.pelterel.util.http;

import android.os.Bundle;

import com.pelterel.nfclauncher.network.ApiEndpoint;

/**
 * Receives a request's result bundle on the main thread.
 */
public interface ResultListener {
	/**
	 * bundle is what execute(bundle) filled: the params bundle if one was set.
	 */
	void onResult(ApiEndpoint api, RequestResult result, Bundle bundle);
}
