/*
 * Exercises the main screen's two mirrored halves, horizontal (h) and vertical (v), which carry
 * the same date, weather and button views. Tests run with PositionGeocoder as a shadow and a stub
 * server started in setUp. The app list is empty and the app is marked initialized, so the main
 * screen opens directly. Weather arrives either from the location service after a fix, or from a
 * direct onResult call with a parsed WeatherInfo bundle. Timed behavior, such as ad rotation and
 * the half-hourly service restart, is driven by idling the main looper for set durations.
 */
package com.pelterel.nfclauncher;

import static com.pelterel.nfclauncher.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelterel.nfclauncher.network.ApiEndpoint;
import com.pelterel.nfclauncher.network.WeatherApi;
import com.pelterel.nfclauncher.network.data.WeatherInfo;
import com.pelterel.util.LocationService;
import com.pelterel.util.PrefsHelper;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** The main screen, the weather and the quick buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PositionGeocoder.class)
public class MainActivityTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.reset();
		AppTestSupport.sim("45008", null);
		AppTestSupport.server();
		PrefsHelper.setAppList(app(), "null;null;null;null");
		PrefsHelper.setInitialized(app(), true);
	}

	@Test
	public void showsDateWeekdayHalfByOrientationAndCyclesAds() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		Calendar now = Calendar.getInstance();
		// The expected text joins the date and the weekday with no separator, as the two TextViews
		// are concatenated; March 5 on a Wednesday gives "3월  5일수요일", with two spaces after the
		// month.
		String date = (now.get(Calendar.MONTH) + 1) + "월  " + now.get(Calendar.DAY_OF_MONTH) + "일"
				+ new SimpleDateFormat("EEEE", Locale.KOREAN).format(now.getTime());
		assertEquals(date, text(main, R.id.tv_date_h) + text(main, R.id.tv_week_h));
		assertEquals(date, text(main, R.id.tv_date_v) + text(main, R.id.tv_week_v));
		// Right after setup the horizontal index is 1; at 4.5 s the vertical index reads 1, and by
		// 5 s both read 0.
		assertEquals(1, main.adIndexHorizontal);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
		assertEquals(1, main.adIndexVertical);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(0, main.adIndexHorizontal);
		assertEquals(0, main.adIndexVertical);
		assertHalf(main, R.drawable.h_bg, View.GONE, View.VISIBLE);
		// Adding the land qualifier and applying a configuration change swaps in the landscape
		// background and shows the horizontal layout in place of the vertical one.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		assertHalf(main, R.drawable.w_bg, View.VISIBLE, View.GONE);
	}

	@Test
	public void fixShowsTheWeatherOfItsPlaceInBothHalves() throws Exception {
		MainActivity main = main();
		// The service must be running before the fix so that the fix reaches it; waitFor then
		// polls until the position text fills, because the weather reply comes back
		// asynchronously.
		AppTestSupport.runLocationService();
		AppTestSupport.fix(35.1631, 129.1636, 10f);
		AppTestSupport.waitFor(() -> text(main, R.id.tv_position_h).length() > 0);
		assertEquals(35.1631, MainApplication.lastLatitude, 1e-9);
		assertEquals(129.1636, MainApplication.lastLongitude, 1e-9);
		assertEquals(10f, MainApplication.lastSpeed, 0f);
		// In this setup the stored address is the latitude and longitude joined by a comma and a
		// space.
		assertEquals("35.1631, 129.1636", MainApplication.lastAddress);
		// The expected icon follows the current hour through night(), so the test holds at any
		// time of day.
		int icon = night() ? R.drawable.weather_09 : R.drawable.weather_02;
		for (String half : new String[] {"h", "v"}) {
			assertEquals("우동", text(main, id("tv_position_" + half)));
			assertEquals("25˚", text(main, id("tv_temperature_" + half)));
			assertEquals(icon, background(main.findViewById(id("iv_weather_" + half))));
			// No animation on the refresh icon means the spinner stopped once the weather arrived.
			assertNull(main.findViewById(id("iv_refresh_" + half)).getAnimation());
		}
	}

	@Test
	public void skyCodeAndHourPickTheIconAndTcGivesWholeDegrees() throws Exception {
		MainActivity main = main();
		// Row i holds the icons for the sky code SKY_O followed by i+1 as two digits. The first
		// six rows list a day icon and then a night icon; every later row has one icon, used at
		// any hour.
		int[][] icons = {{R.drawable.weather_01, R.drawable.weather_08}, {R.drawable.weather_02, R.drawable.weather_09},
				{R.drawable.weather_03, R.drawable.weather_10}, {R.drawable.weather_12, R.drawable.weather_40},
				{R.drawable.weather_13, R.drawable.weather_41}, {R.drawable.weather_14, R.drawable.weather_42},
				{R.drawable.weather_18}, {R.drawable.weather_21}, {R.drawable.weather_32}, {R.drawable.weather_04},
				{R.drawable.weather_29}, {R.drawable.weather_26}, {R.drawable.weather_27}, {R.drawable.weather_28},
				{R.drawable.weather_38}};
		for (int i = 0; i < icons.length; i++) {
			// The reply carries only a result code, a village, the sky code and a tc of 23.50.
			String reply = "{\"result\":{\"code\":\"0000\"},\"weather\":{\"hourly\":[{\"grid\":{\"village\":\"v\"},"
					+ "\"sky\":{\"code\":\"SKY_O" + String.format("%02d", i + 1) + "\"},\"temperature\":{\"tc\":\"23.50\"}}]}}";
			Bundle bundle = new Bundle();
			bundle.putParcelable("response", new WeatherInfo(new JSONObject(reply)));
			main.onResult(ApiEndpoint.GET_WEATHER, null, bundle);
			int[] dayNight = icons[i];
			// A one-entry row gives the same index at night and by day, because length - 1 is then
			// 0.
			assertEquals("SKY_O" + (i + 1), dayNight[night() ? dayNight.length - 1 : 0], background(main.findViewById(R.id.iv_weather_v)));
			// A tc of 23.50 shows as 23˚, so the value is cut to whole degrees rather than rounded
			// up.
			assertEquals("23˚", text(main, R.id.tv_temperature_h));
		}
	}

	@Test
	public void onlyANewAddressRequestsWeatherAndTheSpinnerStopsOnError() throws Exception {
		MainActivity main = main();
		// Pointing the weather host at port 1 on localhost makes the request fail, so the error
		// path runs.
		WeatherApi.setWeatherHost("127.0.0.1:1");
		View spinner = main.findViewById(R.id.iv_refresh_h);
		main.onLocationChanged("somewhere");
		assertNotNull(spinner.getAnimation());
		AppTestSupport.waitFor(() -> spinner.getAnimation() == null);
		assertEquals("", text(main, R.id.tv_position_h));
		// The same address a second time starts no new request, so the spinner stays still.
		main.onLocationChanged("somewhere");
		assertNull(spinner.getAnimation());
	}

	@Test
	public void weatherTapAndTheHalfHourlyRefreshRestartTheLocationService() {
		MainActivity main = main();
		ShadowApplication system = shadowOf(app());
		// Clearing the started services first means the checks below see only the stop and restart
		// caused by this test.
		system.clearStartedServices();
		main.onLocationChanged("somewhere");
		assertEquals(LocationService.class.getName(), system.getNextStoppedService().getComponent().getClassName());
		// At 29 minutes nothing has restarted; the start arrives at the 30-minute mark.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29));
		assertNull(system.getNextStartedService());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertEquals(LocationService.class.getName(), system.getNextStartedService().getComponent().getClassName());
		// A tap on the weather area stops and starts the service right away, without waiting for
		// the timer.
		main.findViewById(R.id.layout_weather_v).performClick();
		assertNotNull(system.getNextStoppedService());
		assertNotNull(system.getNextStartedService());
	}

	@Test
	public void quickButtonsOpenNavigationDialerMessagesAndContacts() {
		// The navigation package must be both installed and stored in preferences for the
		// navigation button to launch it.
		AppTestSupport.installApp("com.skt.skaf.l001mtm091", "Navi");
		PrefsHelper.setNaviPackage(app(), "com.skt.skaf.l001mtm091");
		MainActivity main = main();
		ShadowApplication system = shadowOf(app());
		system.clearStartedServices();
		main.findViewById(R.id.btn_tmap_h).performClick();
		assertEquals("com.skt.skaf.l001mtm091", started(main).getComponent().getPackageName());
		// Launching navigation also stops the location service, which starts again 30 minutes
		// later.
		assertNotNull(system.getNextStoppedService());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
		assertNotNull(system.getNextStartedService());

		main.findViewById(R.id.btn_phone_v).performClick();
		Intent dial = started(main);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The dialer opens with an empty tel: number.
		assertEquals("tel:", dial.getDataString());
		main.findViewById(R.id.btn_msg_h).performClick();
		// Messages open through a selector intent that carries the messaging category.
		assertTrue(started(main).getSelector().hasCategory(Intent.CATEGORY_APP_MESSAGING));
		main.findViewById(R.id.btn_addr_v).performClick();
		assertEquals("com.android.contacts.action.LIST_ALL_CONTACTS", started(main).getAction());
	}

	@Test
	public void handleButtonSaysComingSoonAndIsHiddenForSkt() {
		MainActivity main = main();
		main.findViewById(R.id.btn_handle_h).performClick();
		assertEquals("준비 중입니다.", ShadowToast.getTextOfLatestToast());
		// Switching the SIM to 45005 before building a second main screen hides both handle
		// layouts.
		AppTestSupport.sim("45005", null);
		MainActivity skt = main();
		assertEquals(View.GONE, skt.findViewById(R.id.layout_handle_h).getVisibility());
		assertEquals(View.GONE, skt.findViewById(R.id.layout_handle_v).getVisibility());
	}

	private static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static Intent started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Resolves a view id from its name so that one loop can cover both the h and v halves.
	 */
	private static int id(String name) {
		return app().getResources().getIdentifier(name, "id", app().getPackageName());
	}

	/**
	 * Hours 0 to 5 and 19 to 23 count as night; 6 through 18 count as day.
	 */
	private static boolean night() {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		return hour < 6 || hour > 18;
	}

	/**
	 * Returns the drawable resource that the view's background was created from, as Robolectric's
	 * shadow records it.
	 */
	private static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private static void assertHalf(MainActivity main, int background, int horizontal, int vertical) {
		assertEquals(background, background(main.findViewById(R.id.iv_background)));
		assertEquals(horizontal, main.findViewById(R.id.layout_horizontal).getVisibility());
		assertEquals(vertical, main.findViewById(R.id.layout_vertical).getVisibility());
	}
}
