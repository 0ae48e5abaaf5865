package com.app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView for layouts, with JavaScript on and a bridge object that page scripts reach as
 * window.app.
 */
public class AppWebView extends WebView {

	public AppWebView(Context context) {
		super(context);
	}

	public AppWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	public void setJavascriptInterface(Object bridge) {
		// JavaScript has to be on for page scripts to call the bridge, which they see under the
		// name app.
		getSettings().setJavaScriptEnabled(true);
		addJavascriptInterface(bridge, "app");
	}
}
