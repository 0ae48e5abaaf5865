/*
 * Runnable that ClickUtil posts with a delay to enable a disabled view again and log it.
 */
package com.app.util;

import android.view.View;

class ReEnableTask implements Runnable {
	private final View	view;

	ReEnableTask(View view) {
		this.view = view;
	}

	@Override
	public void run() {
		Logger.debug("Util", "avoidDoubleClick() -- true");
		view.setEnabled(true);
	}
}
