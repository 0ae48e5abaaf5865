package com.app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a toast.
 */
public class ToastUtils {

	/**
	 * @param duration Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1)
	 */
	public static void show(Context context, String msg, int duration) {
		// Call from a thread with a Looper, usually the main one.
		Toast.makeText(context, msg, duration).show();
	}
}
