/*
 * Shows the web page named by the "url" intent extra, with a close button and a JsBridge that lets
 * page script close it. The handler is created with the activity on the main thread, so the
 * bridge's close is posted there. onDestroy releases the WebView.
 */
package com.pelterel.nfclauncher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import com.app.util.AppWebView;

public class WebViewActivity extends Activity {
    Handler handler = new Handler();
    private Context context;
    private AppWebView webView;

    @Override
	public void onBackPressed() {
		super.onBackPressed();	
	}
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		
		context = this;
		
		this.webView = (AppWebView)this.findViewById(R.id.webview);
		
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		this.webView.setJavascriptInterface(new JsBridge(this));
		// A missing extra makes this load the text "null", since string concatenation turns a null
		// reference into that word.
		this.webView.loadUrl(url + "");
		
		Button btnClose = (Button)this.findViewById(R.id.btn_close);
		btnClose.setOnClickListener(new CloseClickListener(this));
	}

    @Override
	protected void onDestroy() {
		super.onDestroy();
		this.webView.destroy();    
	}

	@Override
	protected void onResume() {
		super.onResume();
	}	
	
	
}
