/*
 * Drives GpsHelper through Robolectric's location-manager shadow. Each test seeds last-known
 * fixes, builds a helper, pushes simulated fixes and idles the main looper so queued listener
 * callbacks run, then reads the coordinates back. The other tests check formatCoordinate against
 * the default locale, and reverseGeocode with and without the PositionGeocoder shadow.
 * Locale.setDefault is process-wide, so the tests that compare formatted strings set it first.
 */
package com.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import com.pelterel.nfclauncher.PositionGeocoder;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

/** GpsHelper's provider choice, updates, coordinates, formatting and reverse geocoding. */
@RunWith(RobolectricTestRunner.class)
public class GpsHelperTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * The shadow belongs to the same application context the helper is built with, so the fixes
	 * set through it are the ones the helper sees.
	 */
	private final ShadowLocationManager lm = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));

	/**
	 * Only the provider name and the two coordinates are set on the fix.
	 */
	private static Location at(String provider, double lat, double lng) {
		Location l = new Location(provider);
		l.setLatitude(lat);
		l.setLongitude(lng);
		return l;
	}

	@Test
	public void followsTheProviderUntilStopped() {
		Locale.setDefault(Locale.US);
		lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, at("gps", 1, 1));
		// 37.56650001 is expected back as "37.5665", while 35.1234567 later keeps all seven
		// fraction digits. Both fit rounding to seven places (37.5665000) with the trailing zeros
		// dropped.
		lm.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, at("network", 37.56650001, 126.978));
		GpsHelper gps = new GpsHelper(context);
		// coarse, low-power criteria choose the network provider over GPS
		assertTrue(gps.isEnabled());
		assertEquals("37.5665", gps.getLatitudeString());
		assertEquals("126.978", gps.getLongitudeString());

		lm.simulateLocation(at("network", 35.1234567, 129.5));
		// The update reaches the helper through a callback posted to the main looper, so without
		// idling it the helper would still hold the old fix.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("35.1234567", gps.getLatitudeString());
		assertEquals(129.5, gps.getLocation2().getLongitude(), 0);

		// After stopUpdates the next simulated fix is ignored, yet the helper keeps and reports
		// the fix it already had.
		gps.stopUpdates();
		lm.simulateLocation(at("network", 1, 2));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("35.1234567", gps.getLatitudeString());

		// stop2 goes further than stopUpdates: afterwards isEnabled is false and both coordinate
		// strings are empty.
		gps.stop2();
		assertFalse(gps.isEnabled());
		assertEquals("", gps.getLatitudeString());
		assertEquals("", gps.getLongitudeString());
	}

	@Test
	public void noEnabledProviderLeavesNoFix() {
		// The network provider is never enabled here, so no provider is on and the stored GPS fix
		// must not be reported.
		lm.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		lm.setProviderEnabled(LocationManager.PASSIVE_PROVIDER, false);
		lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, at("gps", 1, 1));
		GpsHelper gps = new GpsHelper(context);
		assertFalse(gps.isEnabled());
		assertEquals("", gps.getLatitudeString());
		gps.startUpdates();
		// With no enabled provider, startUpdates registers no listener at all.
		assertTrue(lm.getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void formatCoordinateFollowsLocaleWithoutGrouping() {
		Locale.setDefault(Locale.US);
		// With 2 digits, 1234567.891 gives "1234567.89" with no grouping separator. With 3 digits,
		// -0.1 stays "-0.1", so the count caps the fraction digits instead of padding them.
		assertEquals("1234567.89", GpsHelper.formatCoordinate(2, 1234567.891));
		assertEquals("-0.1", GpsHelper.formatCoordinate(3, -0.1));
		Locale.setDefault(Locale.GERMANY);
		assertEquals("1234567,89", GpsHelper.formatCoordinate(2, 1234567.891));
	}

	@Test
	@Config(shadows = PositionGeocoder.class)
	public void reverseGeocodeGivesFirstAddressLine() {
		// Under the shadow, the first address line is the two coordinates with four fraction
		// digits.
		assertEquals("37.5665, 126.9780", GpsHelper.reverseGeocode(context, 37.5665, 126.978));
	}

	@Test
	public void reverseGeocodeGivesEmptyWithoutResultOrOnError() {
		// Without the shadow no address is found. A latitude of 100 is out of range, yet it yields
		// "" instead of an exception.
		assertEquals("", GpsHelper.reverseGeocode(context, 37.5665, 126.978));
		assertEquals("", GpsHelper.reverseGeocode(context, 100, 0));
	}
}
