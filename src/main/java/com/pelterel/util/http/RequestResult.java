package com.pelterel.util.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.pelterel.nfclauncher.network.ApiEndpoint;

import common.net.NetworkException;

/**
 * Base of the app's requests: {@link #execute()} runs {@link #execute(Bundle)} on a background
 * thread and reports the outcome to the result or error listener on the main thread, optionally
 * showing a progress dialog meanwhile.
 */
public abstract class RequestResult {

	private final Context context;
	private final String title;
	private final String message;
	private final ApiEndpoint api;
	private Bundle params;
	private ErrorListener errorListener;
	private ResultListener resultListener;
	/**
	 * Defaults to true; ProgressDialog.show needs an activity context, so turn this off for any
	 * other context.
	 */
	private boolean showProgress = true;

	public RequestResult(Context context, String title, String message, ApiEndpoint api) {
		this.context = context;
		this.title = title;
		this.message = message;
		this.api = api;
	}

	/**
	 * Does the request on a background thread, storing its reply in bundle.
	 */
	public abstract void execute(Bundle bundle) throws NetworkException, ApiException;

	public RequestResult setParams(Bundle params) {
		this.params = params;
		return this;
	}

	public RequestResult setErrorListener(ErrorListener errorListener) {
		this.errorListener = errorListener;
		return this;
	}

	public RequestResult setResultListener(ResultListener resultListener) {
		this.resultListener = resultListener;
		return this;
	}

	public RequestResult setShowProgress(boolean showProgress) {
		this.showProgress = showProgress;
		return this;
	}

	/**
	 * Call on the main thread. The bundle is the params bundle, or a new empty one.
	 */
	public void execute() {
		// The same bundle goes to execute(bundle) and then to onResult, so a params bundle that
		// was set gets filled with the reply.
		final Bundle bundle = params != null ? params : new Bundle();
		// Shown before the thread starts, so it is already up before any reply can arrive.
		final ProgressDialog dialog = showProgress ? ProgressDialog.show(context, title, message) : null;
		// Bound to the main looper, so the listeners run on the main thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String errorCode = null;
				String errorMessage = null;
				try {
					execute(bundle);
				} catch (ApiException e) {
					errorCode = String.valueOf(e.getStatusCode());
					errorMessage = e.getMessage();
				} catch (NetworkException e) {
					errorCode = e.getCode();
					errorMessage = e.getMessage();
				}
				final String code = errorCode;
				final String text = errorMessage;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Dismissed first, whether the request failed or not.
						if (dialog != null) {
							dialog.dismiss();
						}
						// A null code means success; each request calls exactly one of the two
						// listeners.
						if (code == null) {
							resultListener.onResult(api, RequestResult.this, bundle);
						} else {
							errorListener.onError(api, RequestResult.this, code, text);
						}
					}
				});
			}
		}).start();
	}
}
