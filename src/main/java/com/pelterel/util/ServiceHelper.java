package com.pelterel.util;

import android.content.Context;
import android.content.Intent;

/**
 * Starts and stops the location service.
 */
public class ServiceHelper {

	private static Context appContext;

	public static void start(Context context) {
		// Keeps the application context rather than the caller's, so an activity is not held after
		// it ends.
		appContext = context.getApplicationContext();
		appContext.startService(new Intent(appContext, LocationService.class));
	}

	/**
	 * Stops the service if start ran before; does nothing otherwise.
	 */
	public static void stop() {
		if (appContext != null) {
			appContext.stopService(new Intent(appContext, LocationService.class));
		}
	}
}
