/*
 * Receives the response header fields after HttpHelper.request gets status 200.
 */
package com.pelterel.util.http;

import java.util.Map;

public interface HeaderCallback {
	
	void onResponseHeaders(Map responseHeader);
}
