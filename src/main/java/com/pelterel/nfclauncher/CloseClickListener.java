/*
 * Click listener that finishes the WebViewActivity it was built with, closing that screen.
 */
package com.pelterel.nfclauncher;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    CloseClickListener(WebViewActivity webviewactivity) {
        activity = webviewactivity;
    }

    @Override
	public void onClick(View view) {
        activity.finish();
    }
}
