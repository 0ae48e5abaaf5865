package com.pelterel.util.http;

import com.pelterel.nfclauncher.network.ApiEndpoint;

/**
 * Receives a request's failure on the main thread: the error code as text and the exception's message.
 */
public interface ErrorListener {
	/**
	 * errorCode is either ApiException's status code as text or a NetworkException code.
	 */
	void onError(ApiEndpoint api, RequestResult result, String errorCode, String message);
}
