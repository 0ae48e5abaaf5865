/*
 * Shows a web page in a full-window dialog: the constructor builds the layout, starts loading the
 * URL and registers the dialog itself as the close button's listener.
 */
package com.pelterel.nfclauncher.popup2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.app.util.AppWebView;
import com.pelterel.nfclauncher.R;

/**
 * A dialog that fills the window with a web page; its close button dismisses it.
 */
public class WebViewDialog extends Dialog implements View.OnClickListener {

	public WebViewDialog(Context context, String url) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_webview_popup);
		// Without this the dialog window wraps its content; MATCH_PARENT in both directions makes
		// it fill the screen.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		((AppWebView) findViewById(R.id.dialog_webview)).loadUrl(url);
		findViewById(R.id.btn_close).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
