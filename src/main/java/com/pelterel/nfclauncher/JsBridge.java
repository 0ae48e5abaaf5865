/*
 * Exposes close() to page scripts; it posts CloseRunnable so finish runs on the activity handler's
 * thread, not the script's.
 */
package com.pelterel.nfclauncher;

import android.webkit.JavascriptInterface;

class JsBridge {
    final WebViewActivity activity;

    JsBridge(WebViewActivity webviewactivity) {
        activity = webviewactivity;
    }

    @JavascriptInterface
    public void close() {
        activity.handler.post(new CloseRunnable(this));
    }
}
