package com.app.util;

import android.util.Log;

/**
 * Writes to android.util.Log. Verbose, debug and info lines are written only in debug mode;
 * warnings and errors always are. The three-argument forms take an unused first argument.
 */
public class Logger {

	/**
	 * Off until setDebugMode(true); while it is off, verbose, debug and info calls write nothing.
	 */
	private static boolean debugMode = false;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void e(String tag, String msg) {
		error(tag, msg);
	}

	public static void verbose(String tag, String msg) {
		if (debugMode)
			Log.v(tag, msg);
	}

	public static void debug(String tag, String msg) {
		if (debugMode)
			Log.d(tag, msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void verbose(Object unused, String tag, String msg) {
		verbose(tag, msg);
	}

	public static void debug(Object unused, String tag, String msg) {
		debug(tag, msg);
	}

	/**
	 * There is no two-argument info to forward to, so this form checks debugMode itself.
	 */
	public static void info(Object unused, String tag, String msg) {
		if (debugMode)
			Log.i(tag, msg);
	}

	public static void warn(Object unused, String tag, String msg) {
		warn(tag, msg);
	}

	public static void error(Object unused, String tag, String msg) {
		error(tag, msg);
	}
}
