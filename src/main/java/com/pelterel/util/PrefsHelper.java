/*
 * Reads and writes the app's settings in one private SharedPreferences file. Each setter goes
 * through putString or putBoolean, which commit one key at a time. Each getter falls back to false
 * or an empty string when its key was never written.
 */
package com.pelterel.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in SharedPreferences: one stored key, one getter and one setter per
 * setting.
 */
public class PrefsHelper {

	/**
	 * Renaming this file name or any key below makes stored settings unreadable, and the getters
	 * then return their defaults.
	 */
	private static final String PREFS_NAME = "nfclauncher";
	private static final String KEY_APP_LIST = "appList";
	private static final String KEY_EXE_LAUNCHER = "exeLauncher";
	private static final String KEY_EXE_APP_AUTO = "exeAppAuto";
	private static final String KEY_EXE_APP_AUTO_PACK = "exeAppAutoPack";
	private static final String KEY_EXE_TMAP_RUNNING = "exeTmapRunning";
	private static final String KEY_AUTO_BLUETOOTH = "autoBluetooth";
	private static final String KEY_NAVI_PACKAGE = "naviPackage";
	private static final String KEY_INITIALIZED = "initialized";

	/**
	 * The preferences are looked up again on each call rather than cached; the context only serves
	 * to reach the file.
	 */
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private static void putString(Context context, String key, String value) {
		// commit writes before returning, on the caller's thread, and its boolean result is not
		// checked.
		prefs(context).edit().putString(key, value).commit();
	}

	private static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	/**
	 * The four launcher slots as "pkg;null;pkg;null"; empty before the first run stored them.
	 */
	public static String getAppList(Context context) {
		return prefs(context).getString(KEY_APP_LIST, "");
	}

	public static void setAppList(Context context, String appList) {
		putString(context, KEY_APP_LIST, appList);
	}

	/** Launcher auto-start. */
	public static boolean isExecLauncher(Context context) {
		// Every boolean setting defaults to false, so on a fresh install each switch stays off
		// until its setter runs.
		return prefs(context).getBoolean(KEY_EXE_LAUNCHER, false);
	}

	public static void setExeLauncher(Context context, boolean on) {
		putBoolean(context, KEY_EXE_LAUNCHER, on);
	}

	/** Auto app launch. */
	public static boolean isExecAppAuto(Context context) {
		return prefs(context).getBoolean(KEY_EXE_APP_AUTO, false);
	}

	public static void setExeAppAuto(Context context, boolean on) {
		putBoolean(context, KEY_EXE_APP_AUTO, on);
	}

	/** The package that auto app launch starts. */
	public static String getExecAppAutoPack(Context context) {
		// Empty until setExeAppAutoPack stores a package.
		return prefs(context).getString(KEY_EXE_APP_AUTO_PACK, "");
	}

	public static void setExeAppAutoPack(Context context, String packageName) {
		putString(context, KEY_EXE_APP_AUTO_PACK, packageName);
	}

	/** Auto navigation. */
	public static boolean isExecTmapRunning(Context context) {
		return prefs(context).getBoolean(KEY_EXE_TMAP_RUNNING, false);
	}

	public static void setExeTmapRunning(Context context, boolean on) {
		putBoolean(context, KEY_EXE_TMAP_RUNNING, on);
	}

	/** Auto bluetooth. */
	public static boolean isAutoBluetooth(Context context) {
		return prefs(context).getBoolean(KEY_AUTO_BLUETOOTH, false);
	}

	public static void setAutoBluetooth(Context context, boolean on) {
		putBoolean(context, KEY_AUTO_BLUETOOTH, on);
	}

	/** The navigation app's package. */
	public static String getNaviPackage(Context context) {
		// The empty default lets AppInfoLookup.launchNavigation call length() directly and fall
		// back to the operator's navigation app.
		return prefs(context).getString(KEY_NAVI_PACKAGE, "");
	}

	public static void setNaviPackage(Context context, String packageName) {
		putString(context, KEY_NAVI_PACKAGE, packageName);
	}

	/** True once the settings screen has been saved. */
	public static boolean isInitialized(Context context) {
		// False on a fresh install or after the preferences file is cleared.
		return prefs(context).getBoolean(KEY_INITIALIZED, false);
	}

	public static void setInitialized(Context context, boolean initialized) {
		putBoolean(context, KEY_INITIALIZED, initialized);
	}
}
