package com.pelterel.nfclauncher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.UiModeManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.pelterel.nfclauncher.network.WeatherApi;
import com.pelterel.stubserver.ApiServer;
import com.pelterel.util.PrefsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (mvn test -Pstart): the server replacement on 127.0.0.1, then IntroActivity
 * launched as the launcher launches it. The system's part (car mode opening the car-dock home,
 * starting the location service, a fix and its address) goes through the manifest and
 * Robolectric's shadows. Prints the main screen and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land", shadows = {PositionGeocoder.class, FrameworkViewAnimator.class})
public class AppStart {

	@SuppressWarnings("unchecked")
	@Test
	public void start() throws Exception {
		ApiServer server = ApiServer.start();
		// Both hosts point at the local server, so no request leaves the machine.
		WeatherApi.setWeatherHost(server.address());
		WeatherApi.setApiHost(server.address());
		Application app = RuntimeEnvironment.getApplication();
		// Set before any activity starts, so the app sees this operator from its very first read.
		shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator("45008");
		LocationManager locationManager = app.getSystemService(LocationManager.class);
		// Enabled before launch, so the app finds GPS switched on from the start.
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

		// The launcher opens the app.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Uses the manifest's launch intent rather than a named class, so the run follows
		// whichever activity the manifest marks.
		Robolectric.buildActivity((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup();

		// Car mode on: the system opens the car-dock home that the manifest names.
		if (app.getSystemService(UiModeManager.class).getCurrentModeType() != Configuration.UI_MODE_TYPE_CAR) {
			throw new AssertionError("the intro did not enter car mode");
		}
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_CAR_DOCK).setPackage(app.getPackageName());
		// Resolved through the manifest, the same way the system does it for car mode.
		String homeClass = app.getPackageManager().resolveActivity(home, 0).activityInfo.name;
		Activity main = Robolectric.buildActivity((Class<Activity>) Class.forName(homeClass), home).setup().get();

		// The system starts the service the app asked for, and the GPS gets a fix.
		Intent service = shadowOf(app).getNextStartedService();
		// Robolectric only records startService calls, so the recorded service is created and
		// started here by hand.
		Robolectric.buildService((Class<Service>) Class.forName(service.getComponent().getClassName()), service).create().startCommand(0, 1);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(37.5660);
		fix.setLongitude(126.9784);
		fix.setTime(System.currentTimeMillis());
		shadowOf(locationManager).simulateLocation(fix);

		TextView place = (TextView) main.findViewById(R.id.tv_position_h);
		// Up to 200 rounds of 50 ms, about 10 s, because the address comes from a background
		// thread and the main looper has to run until it is posted.
		for (int i = 0; i < 200 && place.getText().length() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("date:    " + text(main, R.id.tv_date_h) + " " + text(main, R.id.tv_week_h));
		System.out.println("weather: " + text(main, R.id.tv_temperature_h) + " at " + text(main, R.id.tv_position_h));
		System.out.println("slots:   " + PrefsHelper.getAppList(main));

		// One more simulated second lets pending main-thread work, such as image switches, finish
		// before drawing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View root = main.getWindow().getDecorView();
		// Sized from the laid-out decor view, so the picture covers the whole window.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/main-screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen:  " + png.getAbsolutePath());
		server.stop();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
