/*
 * Robolectric tests of the web page screen: open() starts the activity through setup with a "url"
 * extra. Each test checks that closing finishes the activity, by the close button or by the "app"
 * script bridge, and the first also checks that the WebView loaded the extra's URL.
 */
package com.pelterel.nfclauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web page screen. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

	private static WebViewActivity open() {
		Intent intent = new Intent(AppTestSupport.app(), WebViewActivity.class).putExtra("url", "http://127.0.0.1/page");
		return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
	}

	@Test
	public void loadsUrlAndCloseButtonFinishes() {
		WebViewActivity page = open();
		assertEquals("http://127.0.0.1/page", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
		page.findViewById(R.id.btn_close).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void scriptBridgeCloseFinishesOnMainThread() throws Exception {
		WebViewActivity page = open();
		JsBridge bridge = (JsBridge) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("app");
		// The bridge's close runs on a worker thread, as a page script's call would; join waits
		// for it for at most 2000 ms.
		Thread script = new Thread(bridge::close);
		script.start();
		script.join(2000);
		// The close is only queued for the main thread, so the activity is not yet finishing until
		// the main looper runs its pending work with idle().
		assertFalse(page.isFinishing());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(page.isFinishing());
	}
}
