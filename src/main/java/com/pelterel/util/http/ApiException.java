/*
 * Checked exception that carries a numeric code and a message from the HTTP helpers. HttpHelper
 * puts an HTTP status code here for a rejected response, or CLIENT_PROTOCOL_ERROR or IO_ERROR for
 * a transport failure.
 */
package com.pelterel.util.http;

public class ApiException extends Exception {

	public static final int CLIENT_PROTOCOL_ERROR = 10001;
	public static final int IO_ERROR = 10002;
	public static final int ERROR_10003 = 10003;
	public static final int ERROR_10004 = 10004;
	public static final int ERROR_10005 = 10005;
	public static final int ERROR_10006 = 10006;
	public static final int ERROR_10007 = 10007;
	public static final int ERROR_10008 = 10008;
	public static final int ERROR_10009 = 10009;

	private static final long serialVersionUID = 1L;
	int statusCode;
	String message;

	public ApiException(int code, String msg) {
		statusCode = code;
		message = msg;
	}

	public int getStatusCode() {
		return statusCode;
	}

	@Override
	public String getMessage() {
		return message;
	}
}
