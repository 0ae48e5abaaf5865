/*
 * An Application subclass whose lifecycle overrides only call super, plus public static fields
 * that any class in the process can read or overwrite.
 */
package com.pelterel.nfclauncher;

import android.app.Application;

/**
 * Class storing global variables
 *
 */
public class MainApplication extends Application {
	private static String TAG = "MainApplication";

	/**
	 * These key names are public and non-final, so any code can reassign them.
	 */
	public static String START_OPTION_KEY = "START_OPTION";
	public static String START_ID_KEY = "START_ID";

	/**
	 * The last-position fields start at zero and an empty address.
	 */
	public static double lastLatitude = 0;
	public static double lastLongitude = 0;
	public static String lastAddress = "";
	public static float lastSpeed = 0;

	public void onCreate() {
		super.onCreate();
	}
	
	public void onTerminate() {
		super.onTerminate();
	}
}
