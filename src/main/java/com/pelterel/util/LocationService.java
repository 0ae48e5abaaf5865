/*
 * Runs as a started service, launched and stopped by ServiceHelper, that listens for GPS fixes
 * from onCreate until onDestroy. Each fix updates MainApplication's static position fields at
 * once; a new thread then looks up the address and posts it through a main-looper handler to
 * MainActivity.
 */
package com.pelterel.util;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.app.util.GpsHelper;
import com.pelterel.nfclauncher.MainActivity;
import com.pelterel.nfclauncher.MainApplication;

/**
 * Takes GPS updates while it runs. Each fix is stored in MainApplication (latitude, longitude,
 * and the speed in m/s as lastSpeed); its address is looked up off the main thread and handed
 * to MainActivity.onLocationChanged on the main thread.
 */
public class LocationService extends Service implements LocationListener {

	private LocationManager locationManager;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate() {
		super.onCreate();
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Zero minimum time and distance ask for every fix the GPS provider reports; updates stop
		// only when onDestroy removes this listener.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
	}

	@Override
	public void onDestroy() {
		locationManager.removeUpdates(this);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null makes the service start-only, so it can't be bound.
		return null;
	}

	@Override
	public void onLocationChanged(Location location) {
		final double latitude = location.getLatitude();
		final double longitude = location.getLongitude();
		MainApplication.lastLatitude = latitude;
		MainApplication.lastLongitude = longitude;
		MainApplication.lastSpeed = location.getSpeed();
		final Context context = getApplicationContext();
		// A new thread per fix keeps the address lookup off the main thread; fixes that arrive
		// close together can run several lookups at once, and their posts follow the order in
		// which the lookups finish.
		new Thread(new Runnable() {
			public void run() {
				final String address = GpsHelper.reverseGeocode(context, latitude, longitude);
				mainHandler.post(new Runnable() {
					public void run() {
						// The activity may not exist when a lookup ends, and the address is then
						// dropped.
						if (MainActivity.instance != null) {
							MainActivity.instance.onLocationChanged(address);
						}
					}
				});
			}
		}).start();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
