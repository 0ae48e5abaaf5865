package com.pelterel.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Looks up installed apps and starts the navigation and messaging apps.
 */
public class AppInfoLookup {

	/**
	 * @return the installed app's ApplicationInfo with name set to its label, or null for an
	 *         empty name or an app that is not installed
	 */
	public static ApplicationInfo getApplicationInfo(Context context, String packageName) {
		if (packageName == null || packageName.length() == 0) {
			return null;
		}
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
			// The label overwrites info.name, so callers read the display label from name.
			info.name = pm.getApplicationLabel(info).toString();
			return info;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * Starts the stored navigation app; with none stored, the one for the SIM's operator.
	 */
	public static void launchNavigation(Context context, boolean isSkt) {
		String packageName = PrefsHelper.getNaviPackage(context);
		// PrefsHelper returns "" rather than null when nothing is stored, so checking the length
		// is enough.
		if (packageName.length() == 0) {
			packageName = isSkt ? "com.skt.skaf.l001mtm091" : "com.skt.skaf.l001mtm092";
		}
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		// Null when the app is missing or has no launch activity; in that case nothing is started.
		if (intent != null) {
			context.startActivity(intent);
		}
	}

	/**
	 * Opens the default messaging app.
	 */
	public static void launchMessage(Context context) {
		Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MESSAGING);
		// This lets a context that is not an activity start the messaging app.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
