/*
 * Tests the settings popup and the automatic actions. Settings opens at start until OK is pressed:
 * OK stores the toggles and marks the app initialized, while Cancel stores nothing. With auto
 * launch on, a dialog names the app and launches it two seconds later, unless its settings button
 * is pressed first. With auto navigation on, the navigation package starts once when a GPS fix
 * reaches 30 km/h. PositionGeocoder shadows the geocoder for every test, so addresses are
 * coordinate strings the tests can wait for.
 */
package com.pelterel.nfclauncher;

import static com.pelterel.nfclauncher.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelterel.nfclauncher.popup.PopupBaseActivity;
import com.pelterel.nfclauncher.popup.PopupType;
import com.pelterel.util.PrefsHelper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, auto app launch and auto navigation. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PositionGeocoder.class)
public class AutoSettingsTest {

	@Before
	public void setUp() throws Exception {
		// Each test starts with static state cleared, the server replacement in place, empty slots
		// and the app not yet initialized.
		AppTestSupport.reset();
		AppTestSupport.sim("45008", null);
		AppTestSupport.server();
		PrefsHelper.setAppList(app(), "null;null;null;null");
	}

	@Test
	public void settingsOpenAtStartUntilOkStoresTheFiveValues() {
		MainActivity main = main();
		PopupBaseActivity settings = settings(main);
		View navigationToggle = settings.findViewById(R.id.btn_exec_tmap_running);
		// The navigation toggle stays disabled until the launcher toggle is turned on.
		assertFalse(navigationToggle.isEnabled());
		settings.findViewById(R.id.btn_exec_launcher).performClick();
		assertTrue(navigationToggle.isEnabled());
		navigationToggle.performClick();
		settings.findViewById(R.id.btn_bluetooth).performClick();
		// Idling after OK lets the stores and the result finish before they are checked.
		settings.findViewById(R.id.btn_ok).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
		assertTrue(PrefsHelper.isInitialized(main));
		assertTrue(PrefsHelper.isExecLauncher(main) && PrefsHelper.isExecTmapRunning(main) && PrefsHelper.isAutoBluetooth(main));
		assertFalse(PrefsHelper.isExecAppAuto(main));

		MainActivity next = main();
		// Once initialized, a new MainActivity no longer starts the settings popup.
		assertNull(shadowOf(next).getNextStartedActivity());
		next.findViewById(R.id.btn_setting_v).performClick();
		settings = settings(next);
		// On reopening, the stored navigation toggle shows as on_slider.
		assertEquals(R.drawable.on_slider, shadowOf(settings.findViewById(R.id.btn_exec_tmap_running).getBackground()).getCreatedFromResId());
	}

	@Test
	public void autoAppIsChosenAmongTheNavigationAndSlotApps() {
		PrefsHelper.setExeLauncher(app(), true);
		PopupBaseActivity settings = settings(main());
		settings.findViewById(R.id.btn_exec_app_auto).performClick();
		// With no candidate apps installed, choosing the auto app only shows a toast.
		assertEquals("설정 어플이 없습니다.", ShadowToast.getTextOfLatestToast());

		// The navigation package and the app in slot 3 become the two candidates, and the second
		// row is the slot app.
		AppTestSupport.installApp("com.skt.skaf.l001mtm092", "Navi");
		AppTestSupport.installApp("com.a", "Music");
		PrefsHelper.setAppList(app(), "null;null;com.a;null");
		settings = settings(main());
		settings.findViewById(R.id.btn_exec_app_auto).performClick();
		ViewGroup apps = settings.findViewById(R.id.layout_app_list);
		assertEquals(2, apps.getChildCount());
		apps.getChildAt(1).findViewById(R.id.layout_body).performClick();
		assertEquals("Music", ((TextView) settings.findViewById(R.id.tv_app_auto)).getText().toString());
		// Choosing an app shows its label and hides the selection list.
		assertEquals(View.GONE, settings.findViewById(R.id.layout_app_select).getVisibility());
		settings.findViewById(R.id.btn_ok).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(PrefsHelper.isExecAppAuto(app()));
		assertEquals("com.a", PrefsHelper.getExecAppAutoPack(app()));
	}

	@Test
	public void cancelStoresNothingAndTheManualButtonOpensTheGuide() {
		MainActivity main = main();
		PopupBaseActivity settings = settings(main);
		settings.findViewById(R.id.btn_exec_launcher).performClick();
		// Cancel after a toggle gives RESULT_CANCELED and stores neither the initialized flag nor
		// the toggle.
		settings.findViewById(R.id.btn_cancel).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());
		assertFalse(PrefsHelper.isInitialized(main) || PrefsHelper.isExecLauncher(main));
		// The _h settings button opens the popup again.
		main.findViewById(R.id.btn_setting_h).performClick();
		settings = settings(main);
		settings.findViewById(R.id.btn_manual).performClick();
		assertEquals(ManualActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void autoLaunchShowsItsPopupAndLaunchesTheAppTwoSecondsLater() {
		MainActivity main = autoLaunchStart();
		Dialog popup = ShadowDialog.getLatestDialog();
		// The dialog names the app by its label, and its OK button reads "설정" (settings).
		assertEquals("자동으로 \"Music\" 어플을 실행합니다.", ((TextView) popup.findViewById(R.id.alert_body)).getText().toString());
		assertEquals("설정", ((TextView) popup.findViewById(R.id.btn_ok)).getText().toString());
		// Nothing has started after one second; after two seconds the app is launched and the
		// dialog is closed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(shadowOf(main).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("com.a", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
		assertFalse(popup.isShowing());
	}

	@Test
	public void theAutoLaunchPopupsSettingsButtonCancelsTheLaunch() {
		MainActivity main = autoLaunchStart();
		// The dialog's settings button opens settings and cancels the pending launch, so idling
		// past the two-second mark starts nothing.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		settings(main);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void autoNavigationLaunchesOnceAtThirtyKmhOrMore() throws Exception {
		AppTestSupport.installApp("com.skt.skaf.l001mtm092", "Navi");
		PrefsHelper.setInitialized(app(), true);
		PrefsHelper.setExeTmapRunning(app(), true);
		MainActivity main = main();
		AppTestSupport.runLocationService();
		// 8.33 m/s ≈ 29.99 km/h is below the threshold, 8.34 m/s ≈ 30.02 km/h reaches it, and 20
		// m/s = 72 km/h is above it but must not launch a second time.
		float[] speeds = {8.33f, 8.34f, 20f};
		for (int i = 0; i < speeds.length; i++) {
			AppTestSupport.fix(37.0 + i, 127.0, speeds[i]);
			// The shadow geocoder gives the position with four fraction digits, so a matching
			// lastAddress shows the fix has been processed.
			String address = (37 + i) + ".0000, 127.0000";
			AppTestSupport.waitFor(() -> MainApplication.lastAddress.equals(address));
			Intent started = shadowOf(main).getNextStartedActivity();
			// Only the second fix may start an activity, and that activity must be the navigation
			// package.
			assertEquals(i == 1 ? "com.skt.skaf.l001mtm092" : null, started == null ? null : started.getComponent().getPackageName());
		}
	}

	private static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The settings popup the activity just started. */
	private static PopupBaseActivity settings(Activity starter) {
		// Takes the next started activity and checks that it is the popup in SETTING mode before
		// building it.
		Intent intent = shadowOf(starter).getNextStartedActivity();
		assertEquals(PopupBaseActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(PopupType.SETTING, PopupType.getInstance().getType());
		return Robolectric.buildActivity(PopupBaseActivity.class, intent).setup().get();
	}

	/**
	 * Installs the app, turns on auto launch for com.a and marks the app initialized, so starting
	 * MainActivity begins the auto launch.
	 */
	private static MainActivity autoLaunchStart() {
		AppTestSupport.installApp("com.a", "Music");
		PrefsHelper.setInitialized(app(), true);
		PrefsHelper.setExeAppAuto(app(), true);
		PrefsHelper.setExeAppAutoPack(app(), "com.a");
		return main();
	}
}
