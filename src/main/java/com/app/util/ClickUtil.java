/*
 * Blocks repeat taps: an enabled view is disabled, true is returned and ReEnableTask enables it
 * 1500 ms later; while it stays disabled, calls return false.
 */
package com.app.util;

import android.view.View;

public class ClickUtil {

	private static final String TAG = "Util";

	public static boolean preventDoubleClick(View v) {
		boolean noDoubleClick = false;
		Logger.debug(TAG, "avoidDoubleClick() ++ false"
				+ ", enable : " + v.isEnabled());
		if (v.isEnabled()) {
			noDoubleClick = true;
			v.setEnabled(false);
			v.postDelayed(new ReEnableTask(v), 1500);
		}
		return noDoubleClick;
	}
}
