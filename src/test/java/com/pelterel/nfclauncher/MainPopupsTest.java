/*
 * Checks the popups the main screen raises: the promotion web page, the exit confirmation and the
 * location-settings prompt, plus the entries in s.started() across start and stop. Promotion tests
 * set a SIM with a phone number, open the main screen through MainNfcTest.startMain, and wait for
 * baseInfo before looking at the latest dialog.
 */
package com.pelterel.nfclauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.a.c.a.s;
import com.pelterel.nfclauncher.popup2.PopupDialog;
import com.pelterel.nfclauncher.popup2.WebViewDialog;
import com.pelterel.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's promotion, exit and GPS popups and its analytics. */
@RunWith(RobolectricTestRunner.class)
public class MainPopupsTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.reset();
		AppTestSupport.sim("45008", null);
		AppTestSupport.server();
	}

	private static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Starts the main screen and waits for its promotion reply (and a little more). */
	private static MainActivity startAndWaitForPromotion(boolean expectReply) throws InterruptedException {
		MainActivity main = MainNfcTest.startMain().get();
		if (expectReply) {
			// The wait is skipped when no reply is expected, because baseInfo then stays null.
			AppTestSupport.waitFor(() -> main.baseInfo != null);
		}
		// The short sleep followed by an idle lets any dialog raised by the reply appear before
		// the checks.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	@Test
	public void listedNumberOpensPromotionPage() throws Exception {
		AppTestSupport.sim("45008", "+821012345678");
		startAndWaitForPromotion(true);
		assertTrue(latestDialog() instanceof WebViewDialog && latestDialog().isShowing());
		// the popup fills the window, so the page has room
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, latestDialog().getWindow().getAttributes().height);
		WebView page = latestDialog().findViewById(R.id.dialog_webview);
		// The page URL ends with the number in national form: +821012345678 becomes 01012345678.
		assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("&mdn=01012345678"));
	}

	@Test
	public void noPromotionPageForUnlistedNumberSktSimOrAutoLaunch() throws Exception {
		AppTestSupport.sim("45008", "+821099990000");
		MainActivity unlisted = startAndWaitForPromotion(true);
		// A number not on the list gets code P0001 and no web dialog.
		assertEquals("P0001", unlisted.baseInfo.getCode());
		assertFalse(latestDialog() instanceof WebViewDialog);

		// A short number not in +82 form gets the same P0001 reply.
		AppTestSupport.sim("45008", "5554");
		assertEquals("P0001", startAndWaitForPromotion(true).baseInfo.getCode());

		AppTestSupport.sim("45005", "+821012345678");
		// The 45005 SIM makes no promotion request, so baseInfo stays null.
		assertNull(startAndWaitForPromotion(false).baseInfo);

		AppTestSupport.sim("45008", "+821012345678");
		// Turning on automatic app launch also skips the promotion request.
		PrefsHelper.setExeAppAuto(AppTestSupport.app(), true);
		assertNull(startAndWaitForPromotion(false).baseInfo);
		assertFalse(latestDialog() instanceof WebViewDialog);
	}

	@Test
	public void backAsksBeforeClosing() {
		MainActivity main = MainNfcTest.startMain().get();
		main.onBackPressed();
		Dialog ask = latestDialog();
		assertEquals("스마트 드라이브를 종료하시겠습니까?", ((TextView) ask.findViewById(R.id.alert_body)).getText().toString());
		assertEquals("취소", ((TextView) ask.findViewById(R.id.btn_cancel)).getText().toString());
		ask.findViewById(R.id.btn_cancel).performClick();
		assertFalse(ask.isShowing());
		assertFalse(main.isFinishing());

		// After the cancel, a second back press raises a new dialog, and its ok button finishes
		// the activity.
		main.onBackPressed();
		Dialog exit = latestDialog();
		assertEquals("종료", ((TextView) exit.findViewById(R.id.btn_ok)).getText().toString());
		exit.findViewById(R.id.btn_ok).performClick();
		assertFalse(exit.isShowing());
		assertTrue(main.isFinishing());
	}

	@Test
	public void gpsOffAsksToOpenLocationSettings() {
		// GPS off is Robolectric's standing answer: the location service binder reports no provider on.
		MainActivity main = MainNfcTest.startMain().get();
		Dialog ask = latestDialog();
		assertTrue(ask instanceof PopupDialog && ask.isShowing());
		assertEquals("위치 서비스 설정", ((TextView) ask.findViewById(R.id.alert_title)).getText().toString());
		ask.findViewById(R.id.btn_ok).performClick();
		assertFalse(ask.isShowing());
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

		// Cancelling the location prompt starts no activity.
		MainActivity cancelled = MainNfcTest.startMain().get();
		Dialog again = latestDialog();
		again.findViewById(R.id.btn_cancel).performClick();
		assertFalse(again.isShowing());
		assertNull(shadowOf(cancelled).getNextStartedActivity());
	}

	@Test
	public void startAndStopReachAnalytics() {
		ActivityController<MainActivity> controller = MainNfcTest.startMain();
		// Taking the size first lets the last check confirm that stopping removes exactly one
		// entry.
		int before = s.started().size();
		assertTrue(s.started().contains(controller.get()));
		controller.pause().stop();
		assertFalse(s.started().contains(controller.get()));
		assertEquals(before - 1, s.started().size());
	}
}
