/*
 * Covers NFC tag handling at the intro and main screens, and the battery rule that can close the
 * main screen. tagIntent builds the NDEF_DISCOVERED intent a tag would produce, with each payload
 * wrapped as an application/x-serial MIME record. The stub server from setUp records each uploaded
 * serial, and newSerials reads only those sent after a given count. While the main screen watches
 * a tag, nfcBusy stays set and nfcThread stays alive until removeTag closes the tag. Battery
 * broadcasts are delivered by idling the main looper, and MainPopupsTest reuses startMain.
 */
package com.pelterel.nfclauncher;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.pelterel.nfclauncher.network.WeatherApi;
import com.pelterel.stubserver.ApiServer;
import com.pelterel.util.PrefsHelper;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** NFC tags at the intro and the main screen and the battery rule. */
@RunWith(RobolectricTestRunner.class)
public class MainNfcTest {

	private ApiServer server;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.reset();
		AppTestSupport.sim("45008", null);
		// The server is kept so that tests can read the serials it has received.
		server = AppTestSupport.server();
		PrefsHelper.setAppList(AppTestSupport.app(), "null;null;null;null");
	}

	/**
	 * The main screen as the app leaves it after the first start (settings saved). Under
	 * Robolectric the location service always reports GPS off, so its popup is up as well.
	 */
	static ActivityController<MainActivity> startMain() {
		PrefsHelper.setAppList(AppTestSupport.app(), "null;null;null;null");
		PrefsHelper.setInitialized(AppTestSupport.app(), true);
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** What the system delivers for an Ndef tag holding the records. */
	static Intent tagIntent(NdefRecord... records) {
		Bundle ndefExtras = new Bundle();
		ndefExtras.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2);
		// The mock tag declares the NDEF technology with type 2 extras, so the app can get an Ndef
		// object from it.
		Tag tag = Tag.createMockTag(new byte[] {1, 2, 3, 4}, new int[] {TagTechnology.NDEF}, new Bundle[] {ndefExtras}, 0);
		return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
				.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[] {new NdefMessage(records)})
				.putExtra(NfcAdapter.EXTRA_TAG, tag);
	}

	static NdefRecord serial(String payload) {
		return NdefRecord.createMime("application/x-serial", payload.getBytes(UTF_8));
	}

	static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * The tag leaves: Robolectric's tag shadow stays connected until closed, so closing it stands
	 * for the tag going, and the interrupt cuts the watcher's 2 s poll short.
	 */
	static void removeTag(MainActivity main) throws Exception {
		Thread watcher = main.nfcThread;
		main.ndefTag.close();
		watcher.interrupt();
		// join waits at most two seconds for the watcher thread to end.
		watcher.join(2000);
	}

	/**
	 * Waits until at least from + count serials are recorded, then returns every serial after
	 * index from; that can be more than count if extra serials arrived.
	 */
	private List<String> newSerials(int from, int count) throws InterruptedException {
		AppTestSupport.waitFor(() -> server.serials().size() >= from + count);
		return server.serials().subList(from, server.serials().size());
	}

	@Test
	public void introUploadsFirstApplicationRecordAndClosesOnReplyOrError() throws Exception {
		PrefsHelper.setExeLauncher(AppTestSupport.app(), false);
		int before = server.serials().size();
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class,
				tagIntent(NdefRecord.createTextRecord("en", "text"), serial("0051234"), serial("0059999"))).setup().get();
		idleFor(2000);
		AppTestSupport.waitFor(intro::isFinishing);
		assertEquals(Arrays.asList("0051234"), newSerials(before, 1));
		// pendingNfcIntent is cleared once the intro has finished with the tag.
		assertNull(IntroActivity.pendingNfcIntent);

		// With the API host pointed at an unreachable port the upload fails, and the intro still
		// finishes.
		WeatherApi.setApiHost("127.0.0.1:1");
		IntroActivity failed = Robolectric.buildActivity(IntroActivity.class, tagIntent(serial("0051234"))).setup().get();
		idleFor(2000);
		AppTestSupport.waitFor(failed::isFinishing);
		AppTestSupport.server();
	}

	@Test
	public void introHandsTagToRunningMainScreen() throws Exception {
		MainActivity main = startMain().get();
		int before = server.serials().size();
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, tagIntent(serial("0051234"))).setup().get();
		// With a main screen already running, the intro hands the tag on: the main screen's
		// address text becomes visible and the serial is uploaded once.
		assertEquals(View.VISIBLE, main.findViewById(R.id.tv_addr_h).getVisibility());
		assertEquals(Arrays.asList("0051234"), newSerials(before, 1));
		AppTestSupport.waitFor(intro::isFinishing);
	}

	@Test
	public void mainUploadsEachPayloadOnceAnd005SwitchesAddressButtonToStore() throws Exception {
		MainActivity main = startMain().get();
		int before = server.serials().size();
		main.handleNfcIntent(tagIntent(serial("7771234")));
		assertEquals(Arrays.asList("7771234"), newSerials(before, 1));
		assertEquals(View.VISIBLE, main.findViewById(R.id.iv_addr_h).getVisibility());
		// Repeating the same payload uploads nothing new; a different payload is uploaded, so the
		// list grows to two.
		main.handleNfcIntent(tagIntent(serial("7771234")));
		main.handleNfcIntent(tagIntent(serial("0051234")));
		assertEquals(Arrays.asList("7771234", "0051234"), newSerials(before, 2));
		// A payload starting with 005 switches both address buttons to their text form and hides
		// their icons.
		for (int id : new int[] {R.id.tv_addr_h, R.id.tv_addr_v}) {
			assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
		}
		for (int id : new int[] {R.id.iv_addr_h, R.id.iv_addr_v}) {
			assertEquals(View.GONE, main.findViewById(id).getVisibility());
		}

		// While the store package is not installed, the address button opens its market page; once
		// it is installed, the button launches the app itself.
		main.findViewById(R.id.btn_addr_h).performClick();
		Intent market = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.himart.main", market.getDataString());
		AppTestSupport.installApp("com.himart.main", "Store");
		main.findViewById(R.id.btn_addr_v).performClick();
		assertEquals("com.himart.main", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
	}

	@Test
	public void watchedTagClosesMainScreenASecondAfterItGoesUnlessCharging() throws Exception {
		MainActivity main = startMain().get();
		main.handleNfcIntent(tagIntent(serial("1234")));
		// After two seconds of idling the watcher is polling; while the tag stays, nfcBusy is true
		// and the thread is alive.
		idleFor(2000);
		assertTrue(main.nfcBusy);
		assertTrue(main.nfcThread.isAlive());
		removeTag(main);
		assertFalse(main.nfcBusy);
		assertNull(main.nfcThread);
		// The screen closes one second after the tag leaves: at 900 ms it is still open, and at
		// 1000 ms it is finishing.
		idleFor(900);
		assertFalse(main.isFinishing());
		idleFor(100);
		assertTrue(main.isFinishing());

		MainActivity charging = startMain().get();
		// Charging before the tag arrives keeps the screen open even three seconds after the tag
		// leaves.
		battery(BatteryManager.BATTERY_STATUS_CHARGING, true);
		charging.handleNfcIntent(tagIntent(serial("5678")));
		idleFor(2000);
		removeTag(charging);
		idleFor(3000);
		assertFalse(charging.isFinishing());
	}

	/**
	 * Sends a battery-changed broadcast with the given status and presence, then idles so the
	 * receiver runs before the next step.
	 */
	private static void battery(int status, boolean present) {
		AppTestSupport.app().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("present", present).putExtra("status", status));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void unplugClosesMainScreenASecondLater() {
		MainActivity main = startMain().get();
		// Going from charging to discharging counts as an unplug, and the screen closes one second
		// later.
		battery(BatteryManager.BATTERY_STATUS_CHARGING, true);
		battery(BatteryManager.BATTERY_STATUS_DISCHARGING, true);
		idleFor(900);
		assertFalse(main.isFinishing());
		idleFor(100);
		assertTrue(main.isFinishing());
	}

	@Test
	public void unplugKeepsMainScreenWithoutChargingOrBatteryOrWithTagOrNewIntent() throws Exception {
		ActivityController<MainActivity> controller = startMain();
		MainActivity main = controller.get();
		// A discharge with no charge before it, and a charge with the battery absent, are not
		// unplugs, so nothing closes.
		battery(BatteryManager.BATTERY_STATUS_DISCHARGING, true);
		battery(BatteryManager.BATTERY_STATUS_CHARGING, false);
		battery(BatteryManager.BATTERY_STATUS_DISCHARGING, true);
		idleFor(2000);
		assertFalse(main.isFinishing());

		battery(BatteryManager.BATTERY_STATUS_CHARGING, true);
		battery(BatteryManager.BATTERY_STATUS_DISCHARGING, true);
		// A new intent after the unplug keeps the screen open.
		controller.newIntent(new Intent());
		idleFor(2000);
		assertFalse(main.isFinishing());

		// While a tag is watched an unplug does not close the screen; the tag is removed at the
		// end so that the watcher thread stops.
		main.handleNfcIntent(tagIntent(serial("4321")));
		idleFor(2000);
		battery(BatteryManager.BATTERY_STATUS_CHARGING, true);
		battery(BatteryManager.BATTERY_STATUS_DISCHARGING, true);
		idleFor(2000);
		assertFalse(main.isFinishing());
		removeTag(main);
	}
}
