package com.pelterel.nfclauncher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.pelterel.nfclauncher.network.WeatherApi;
import com.pelterel.stubserver.ApiServer;
import com.pelterel.util.LocationService;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The system's part for the app's tests: the device's SIM, installed apps, the server replacement,
 * the location service the app asked for and its fixes, and waiting for background work.
 */
final class AppTestSupport {

	/**
	 * Started once and shared by every test in the JVM.
	 */
	private static ApiServer server;

	/** Clears the app's process-wide state, which outlives one test in Robolectric's sandbox. */
	static void reset() {
		MainActivity.instance = null;
		IntroActivity.pendingNfcIntent = null;
		IntroActivity.skipIntro = false;
		MainApplication.lastLatitude = 0;
		MainApplication.lastLongitude = 0;
		MainApplication.lastSpeed = 0;
		MainApplication.lastAddress = "";
	}

	/** The server replacement on 127.0.0.1, with the app's server settings pointed at it. */
	static ApiServer server() throws IOException {
		if (server == null) {
			server = ApiServer.start();
		}
		WeatherApi.setWeatherHost(server.address());
		WeatherApi.setApiHost(server.address());
		return server;
	}

	/** The SIM: its operator code and line number (null for none). */
	static void sim(String operator, String line1Number) {
		TelephonyManager tm = app().getSystemService(TelephonyManager.class);
		shadowOf(tm).setSimOperator(operator);
		shadowOf(tm).setLine1Number(line1Number);
	}

	/** Installs an app with a launcher activity. */
	static void installApp(String packageName, String label) {
		ShadowPackageManager pm = shadowOf(app().getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		pm.installPackage(info);
		ComponentName component = new ComponentName(packageName, packageName + ".Main");
		pm.addActivityIfNotPresent(component);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		// MAIN with LAUNCHER and DEFAULT lets both queries for launchable apps and launch intents
		// find the package.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		pm.addIntentFilterForActivity(component, filter);
	}

	/** Runs the location service as the system would after ServiceHelper.start. */
	static LocationService runLocationService() {
		// Only create() runs, so no start command is delivered.
		return Robolectric.buildService(LocationService.class).create().get();
	}

	/** A GPS fix at the position with the speed in m/s. */
	static void fix(double latitude, double longitude, float speed) {
		LocationManager lm = app().getSystemService(LocationManager.class);
		// The provider is enabled on every fix, so no earlier setup is needed.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setSpeed(speed);
		// Stamped with the current time, as a real fix would be.
		location.setTime(System.currentTimeMillis());
		shadowOf(lm).simulateLocation(location);
	}

	/** Idles the main looper until the condition holds, for at most 5 seconds. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 250 rounds of 20 ms make the 5 seconds.
		for (int i = 0; i < 250; i++) {
			// Idling each round runs the work that background threads posted to the main thread.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// This is a real sleep, so background threads get time to run.
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}
}
