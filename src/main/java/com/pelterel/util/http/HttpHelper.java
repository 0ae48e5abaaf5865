/*
 * Sends HTTP requests and returns the response body as a string. get, post, put, delete and the
 * ViaPost variants join protocol, host and path into an endpoint and pass it to request, which
 * uses HttpURLConnection with form-encoded parameters and up to three attempts. postMultipart
 * instead sends a FormPart list once through Apache HttpClient. Every call on every thread shares
 * two static fields: retryCount, which request counts up across its nested retries and resets to 1
 * when it finishes, and responseHeaderCallback, which the WithCallback methods set before a call
 * and clear after it.
 */
package com.pelterel.util.http;

import com.app.util.Logger;
import com.app.util.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpHelper {

	public final static String TAG = "Network";
	/**
	 * Used as both the connect timeout and the read timeout in request; postMultipart sets no
	 * timeout.
	 */
	private static final int TIMEOUT_MS = 20000;
	private static HeaderCallback responseHeaderCallback = null;
	/**
	 * Number of the attempt in progress, starting at 1; request throws once a failing attempt
	 * finds it at 3 or more.
	 */
	private static int retryCount = 1;

	/**
	 * Sends one multipart POST built from parts, which must be a non-null list of FormPart, and
	 * returns the body whatever the status code. There is no retry, and a new client is created
	 * and shut down on each call.
	 */
	public static String postMultipart(String protocol, String host, String path, Properties headers, List parts) throws ApiException {
		String response = null;
		HttpClient httpClient = new DefaultHttpClient();
		if (headers == null) {
			headers = new Properties();
		}
		String endpoint = protocol + "://" + host + path;
		Logger.verbose(TAG, "upload - endpoint : " + endpoint);
		HttpPost request = new HttpPost(endpoint);		
		request.setHeader("Connection", "Keep-Alive");  
		request.setHeader("Cache-Control", "max-age=0"); 
		// Caller headers are added after the two defaults with addHeader, so a caller's Connection
		// or Cache-Control header is sent alongside the default instead of replacing it.
		java.util.Set<Object> keys = headers.keySet();
		Iterator<Object> keysIterator = keys.iterator();
		while (keysIterator.hasNext()) {
			String key = (String) keysIterator.next();
			String value = headers.getProperty(key);
			request.addHeader(key, value);
		}
		MultipartEntity httpEntity = new MultipartEntity(
				HttpMultipartMode.BROWSER_COMPATIBLE
				);
		// Each part is logged (text parts with their full content, read through readAll) and then
		// added under its field name.
		Iterator<FormPart> iterator = parts.iterator();
		StringBuilder stringBuilder = null;
		while(iterator.hasNext()){			
			FormPart part = iterator.next();
			ContentBody body = part.getPart();
			if(body instanceof ByteArrayBody){
				stringBuilder = new StringBuilder();
				stringBuilder.append("name : ").append(part.getName()).append(", ")
				.append(" value : ").append(body.getTransferEncoding()).append(", ")
				.append(body.getFilename()).append(", ")
				.append(body.getCharset()).append(", ")
				.append(body.getMediaType()).append(", ")
				.append(body.getMimeType()).append(", ")
				.append(body.getSubType()).append(", ")
				.append(body.getContentLength());
				Logger.verbose(TAG, stringBuilder.toString());
			}else if(body instanceof StringBody){
				StringBody stringBody = (StringBody) body;
				stringBuilder = new StringBuilder();
				stringBuilder.append("name : ").append(part.getName()).append(", ")
				.append(" value : ").append(body.getTransferEncoding()).append(", ")
				.append(body.getFilename()).append(", ")
				.append(body.getCharset()).append(", ")
				.append(body.getMediaType()).append(", ")
				.append(body.getMimeType()).append(", ")
				.append(body.getSubType()).append(", ")
				.append(body.getContentLength()).append(", ")
				.append(readAll(stringBody.getReader()))
				;
				Logger.verbose(TAG, stringBuilder.toString());
			}
			httpEntity.addPart(
					part.getName(), 
					part.getPart()
					);
		}

		request.setEntity(httpEntity);
		try {
			HttpResponse httpResponse = httpClient.execute(request);
			HttpEntity responseEntity = httpResponse.getEntity();
			response = EntityUtils.toString(responseEntity);
			Logger.verbose(TAG, "post - response : " + response);
		} catch (ClientProtocolException e) {
			Logger.error(TAG, "request ; ????? " + e.getLocalizedMessage());
			throw new ApiException(ApiException.CLIENT_PROTOCOL_ERROR, e.getLocalizedMessage());
		} catch (IOException e) {
			Logger.error(TAG, "request ; " + e.getLocalizedMessage());
			throw new ApiException(ApiException.IO_ERROR, e.getLocalizedMessage());
		} finally {
			// Shutting down this call's connection manager releases its connections whether the
			// request returned or threw.
			httpClient.getConnectionManager().shutdown();
		}

		return response;
	}

	/**
	 * Concatenates every line with its line break dropped; on an IOException it logs the error and
	 * returns what was read so far.
	 */
	private static String readAll(Reader reader){
		String line = null;
		StringBuilder builder = new StringBuilder();
		try{
			BufferedReader bufferedReader = new BufferedReader(reader);
			while((line = bufferedReader.readLine()) != null){
				builder.append(line);
			}

		}catch (IOException e) {		
			Logger.warn(TAG, e.getLocalizedMessage());
		}	
		return builder.toString();
	}

	// 将响应头responseHeader回传给调用方
	public static String getWithCallback(String protocol, String host, String path, Properties headers, Properties params, HeaderCallback callback) throws ApiException {

		// The callback is stored in a static field, so another request on a different thread may
		// receive it instead. It is cleared when the request ends, also when it fails.
		responseHeaderCallback = callback;
		try {
			return get(protocol, host, path, headers, params);
		} finally {
			responseHeaderCallback = null;
		}

	}

	public static String get(String protocol, String host, String path, Properties headers, Properties params) throws ApiException {
		Logger.verbose(TAG, "get");
		return request(protocol + "://" + host + path, "GET", headers, params, TIMEOUT_MS);
	}

	/**
	 * Makes one attempt and, on a retryable failure, calls itself with the same arguments, so
	 * retries nest on the stack and the innermost result is returned through each level.
	 */
	private static String request(String endpoint, String method, Properties headers, Properties body, int timeout) throws ApiException {
		String response = null;
		HttpURLConnection conn = null;
		String url = endpoint;

		try {
			String bodyString = encodeParams(body);
			boolean isEmpty = StringUtil.isEmpty(bodyString);
			if (!isEmpty) {
				if (method.equals("GET") || method.equals("DELETE") || method.equals("PUT")) {
					endpoint += endpoint.contains("?") ? "&" : "?";
					endpoint += bodyString;
				}
			}
			Logger.warn(TAG, "request - endpoint : " + endpoint);
			if (method.equals("POST")) {
				Logger.debug(TAG, "request - bodyString : " + bodyString);
			}
			URL u = null;
			try {
				// A malformed URL becomes an ApiException here, before the outer IOException
				// handler, so it is never retried.
				u = new URL(endpoint);
			} catch (MalformedURLException e) {
				Logger.error(TAG, "request ; invalid url - " + endpoint);
				retryCount = 1;
				throw new ApiException(ApiException.CLIENT_PROTOCOL_ERROR, e.getLocalizedMessage());
			}

			conn = (HttpURLConnection) u.openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setDoInput(true);
			if (method.equals("POST"))
				conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod(method);

			// Set before the caller headers, so a caller's Content-Type replaces it, because
			// setRequestProperty overwrites an existing value.
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			if (headers != null) {
				Set<Object> nameSet = headers.keySet();
				Iterator<Object> nameSetIterator = nameSet.iterator();
				
				Logger.verbose(TAG, "request - header ; start");
				while (nameSetIterator.hasNext()) {
					String name = (String) nameSetIterator.next();
					String value = headers.getProperty(name);
					conn.setRequestProperty(name, value);
					Logger.verbose(TAG, "request - header - key : " + name + ", value : " + value);
				}
				Logger.verbose(TAG, "request - header ; end");
			}

			// Only POST writes a body: nothing is written for null params, and an empty Properties
			// sends a zero-length body.
			if (method.equals("POST")) {
				if (body != null) {
					// Encoded as UTF-8, as the Content-Type header declares.
					byte[] postFields = bodyString.getBytes("UTF-8");
					// Content-Length is the UTF-8 byte count, not the character count.
					conn.setFixedLengthStreamingMode(postFields.length);
					OutputStream out = conn.getOutputStream();
					out.write(postFields);
					out.close();
				}
			}

			// Only 200 counts as success, so even 204 is handled as an error.
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				Logger.error(TAG, "request - status : " + status + ", conn.getResponseMessage() - " + conn.getResponseMessage());
				// Throws at once on 404, 401, 405, 204, 403, 500 or 502, or on the third attempt;
				// any other status, such as 503, is retried. If 503 comes back three times, the
				// attempts run with retryCount 1, 2 and 3, and the third throws and resets it to
				// 1.
				if (retryCount >= 3 || (status == HttpURLConnection.HTTP_NOT_FOUND || status == HttpURLConnection.HTTP_UNAUTHORIZED || status == HttpURLConnection.HTTP_BAD_METHOD || status == HttpURLConnection.HTTP_NO_CONTENT || status == HttpURLConnection.HTTP_FORBIDDEN || status == HttpURLConnection.HTTP_INTERNAL_ERROR || status == HttpURLConnection.HTTP_BAD_GATEWAY)) {
					retryCount = 1;
					throw new ApiException(status, conn.getResponseMessage());
				}else{
					retryCount++;
					// Retries with url, the endpoint before the query string was added, so the
					// parameters are not appended twice.
					response = request(url, method, headers, body, timeout);
				}
			} else {
				// extract response header
				Map<String, List<String>> responseHeader = conn.getHeaderFields();
				// The callback runs only on a 200 response and is cleared after one use, so a
				// later call does not receive it again.
				if (responseHeaderCallback != null) {
					responseHeaderCallback.onResponseHeaders(responseHeader);
					responseHeaderCallback = null;
				}
				InputStream inputStream = conn.getInputStream();
				response = StringUtil.readStream(inputStream);
				retryCount = 1;
			}

		} catch (IOException e) {
			Logger.error(TAG, "request ; " + (StringUtil.isEmpty(e.getLocalizedMessage()) ? "unknown ioexception" : e.getLocalizedMessage()));
			// Network errors use the same count as failed statuses: three attempts, then an
			// ApiException with IO_ERROR.
			if(retryCount >= 3){
			retryCount = 1;

			throw new ApiException(ApiException.IO_ERROR, (StringUtil.isEmpty(e.getLocalizedMessage()) ? "unknown ioexception" : e.getLocalizedMessage()));
			} else{ 
				retryCount++;
				response = request(url, method, headers, body, timeout);
			}
		} finally {
			// Each nested attempt disconnects its own connection in its own finally, so this level
			// closes only the connection it opened.
			if (conn != null)
				conn.disconnect();
		}
		return response;
	}
	


	/**
	 * Joins params as key=value pairs separated by "&", so {q="a b"} gives "q=a+b". Every key and
	 * value must be a String, and keys are not encoded. Pair order follows the Properties key set,
	 * which is not fixed, and null params give null.
	 */
	private static String encodeParams(Properties params) throws UnsupportedEncodingException {
		StringBuilder builder = null;
		if (params != null) {
			builder = new StringBuilder();
			Set<Object> keySet = params.keySet();
			Iterator<Object> iter = keySet.iterator();
			Logger.verbose(TAG, "request - body ; start");
			while(iter.hasNext()){
				String key = (String) iter.next();
				String value = params.getProperty(key);
				Logger.verbose(TAG, "request - body - key : " + key + ", value : " + value);
				// Values that start with "[" are sent raw, which keeps the JSON array strings from
				// BaseModel.toProperties unencoded.
				if(!value.startsWith("[")){
					value = URLEncoder.encode(value, "UTF-8");
				}
				builder
				.append(key)
				.append('=')
				.append(value);
				if(iter.hasNext()){
					builder.append('&');
				}
			}
			Logger.verbose(TAG, "reqeust - body ; end");
		}
		return builder != null ? builder.toString() : null;
	}

	public static String post(String protocol, String host, String path, Properties headers, Properties params) throws ApiException {
		Logger.verbose(TAG, "post");
		return request(protocol + "://" + host + path, "POST", headers, params, TIMEOUT_MS);
	}

	public static String postWithCallback(String protocol, String host, String path, Properties headers, Properties params, HeaderCallback callback) throws ApiException {
		Logger.verbose(TAG, "post");
		// As in getWithCallback, the finally block clears the static callback so a failed request
		// does not leave it set.
		responseHeaderCallback = callback;
		try {
			return request(protocol + "://" + host + path, "POST", headers, params, TIMEOUT_MS);
		} finally {
			responseHeaderCallback = null;
		}
	}

	public static String put(String protocol, String host, String path, Properties headers, Properties params) throws ApiException {
		Logger.verbose(TAG, "post");
		return request(protocol + "://" + host + path, "PUT", headers, params, TIMEOUT_MS);
	}

	//使用post方式模拟 put方法
	public static String putViaPost(String protocol, String host, String path, Properties headers, Properties params) throws ApiException {
		Logger.verbose(TAG, "post");
		if (headers == null) {
			headers = new Properties();
		}
		// The override header goes into the caller's own Properties and stays there after the
		// call; the parameters travel in the POST body.
		headers.put("X-HTTP-Method-Override", "PUT");
		return request(protocol + "://" + host + path, "POST", headers, params, TIMEOUT_MS);
	}

	public static String delete(String protocol, String host, String path, Properties headers, Properties params) throws ApiException {
		Logger.verbose(TAG, "delete");
		return request(protocol + "://" + host + path, "DELETE", headers, params, TIMEOUT_MS);
	}

	public static String deleteViaPost(String protocol, String host, String path, Properties headers, Properties params) throws ApiException {
		Logger.verbose(TAG, "delete2");
		if (headers == null) {
			headers = new Properties();
		}
		// Same as putViaPost but with DELETE, so the parameters go in the body instead of the
		// query string that delete uses.
		headers.put("X-HTTP-METHOD-OVERRIDE", "DELETE");
		return request(protocol + "://" + host + path, "POST", headers, params, TIMEOUT_MS);
	}
}
