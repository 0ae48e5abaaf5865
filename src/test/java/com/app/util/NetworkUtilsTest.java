/*
 * Checks NetworkUtils against the connectivity-manager shadow, where each test sets the per-type
 * NetworkInfo it needs. isConnected is true when a Wi-Fi, mobile or WiMAX info reports connected.
 * The Wi-Fi and mobile checks look only at their own type. getActiveNetworkType reads only the
 * active network info and gives -1 when there is none.
 */
package com.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/** NetworkUtils over Robolectric's connectivity shadows. */
@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

	private Context context;
	private ShadowConnectivityManager shadow;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// NetworkUtils receives the same application context, so the infos set on this shadow are
		// the ones it reads.
		shadow = shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
		// the shadow starts with mobile and Wi-Fi; these tests add the networks they need
		shadow.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadow.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
	}

	/**
	 * Builds an info of the given type whose detailed and plain states both read connected or both
	 * read disconnected. Setting it replaces any earlier info for that type.
	 */
	private void network(int type, boolean connected) {
		shadow.setNetworkInfo(type, ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
				connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
	}

	@Test
	public void connectedByWifiMobileOrWimax() {
		// With both default infos removed, no type counts as connected.
		assertFalse(NetworkUtils.isConnected(context));
		network(ConnectivityManager.TYPE_WIFI, true);
		assertTrue(NetworkUtils.isConnected(context));
		assertTrue(NetworkUtils.isWifiConnected(context));
		assertFalse(NetworkUtils.isMobileConnected(context));

		// A disconnected Wi-Fi info does not count, so the mobile info alone decides the results.
		network(ConnectivityManager.TYPE_WIFI, false);
		network(ConnectivityManager.TYPE_MOBILE, true);
		assertTrue(NetworkUtils.isConnected(context));
		assertTrue(NetworkUtils.isMobileConnected(context));
		assertFalse(NetworkUtils.isWifiConnected(context));

		network(ConnectivityManager.TYPE_MOBILE, false);
		assertFalse(NetworkUtils.isConnected(context));
		// WiMAX on its own is enough for isConnected.
		network(ConnectivityManager.TYPE_WIMAX, true);
		assertTrue(NetworkUtils.isConnected(context));
	}

	@Test
	public void wimaxAloneCountsAndActiveType() {
		network(ConnectivityManager.TYPE_WIMAX, true);
		assertTrue(NetworkUtils.isConnected(context));

		// Even with WiMAX connected, a missing active info gives -1.
		shadow.setActiveNetworkInfo(null);
		assertEquals(-1, NetworkUtils.getActiveNetworkType(context));
		network(ConnectivityManager.TYPE_WIFI, true);
		// The active type is taken from the active info, here set to Wi-Fi.
		shadow.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(ConnectivityManager.TYPE_WIFI, NetworkUtils.getActiveNetworkType(context));
	}
}
