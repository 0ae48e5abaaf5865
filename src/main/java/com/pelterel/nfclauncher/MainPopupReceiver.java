/*
 * Applies results reported by the popup screens through the "MainBroadcastAction" broadcast. The
 * TYPE extra selects the popup by ordinal. An app-list result with RESULT_OK refreshes the
 * launcher icons. A setting result with RESULT_OK copies five option extras into PrefsHelper and
 * marks the app initialized.
 */
package com.pelterel.nfclauncher;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelterel.util.PrefsHelper;

class MainPopupReceiver extends BroadcastReceiver {
	final MainActivity activity;

	MainPopupReceiver(MainActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		if ("MainBroadcastAction".equals(intent.getAction())) {
			// A missing TYPE gives -1, which fromOrdinal rejects with IllegalArgumentException, so
			// the sender must put 0 for the app list or 1 for settings.
			PopupType type = PopupType.fromOrdinal(intent.getIntExtra(
					"TYPE", -1));
			switch (type) {
			case APP_LIST_POPUP:
				// Only RESULT_OK takes effect; other values are ignored.
				if (intent.getIntExtra("RESULT", 0) == Activity.RESULT_OK) {
					this.activity.refreshIcons();
				}

				break;
			case SETTING_POPUP:
				if (intent.getIntExtra("RESULT", 0) == Activity.RESULT_OK) {
					boolean exeLauncher = intent.getBooleanExtra("exeLauncher",
							false);
					boolean exeAppAuto = intent
							.getBooleanExtra("exeAppAuto", false);
					// getStringExtra yields null when this extra is absent, and that null goes to
					// setExeAppAutoPack.
					String exeAppAutoPack = intent.getStringExtra("exeAppAutoPack");
					boolean exeTmapRunning = intent.getBooleanExtra(
							"exeTmapRunning", false);
					boolean autoBluetooth = intent.getBooleanExtra(
							"autoBluetooth", false);
					PrefsHelper.setExeLauncher(this.activity, exeLauncher);
					PrefsHelper.setExeTmapRunning(this.activity, exeTmapRunning);
					PrefsHelper.setExeAppAuto(this.activity, exeAppAuto);
					PrefsHelper.setExeAppAutoPack(this.activity, exeAppAutoPack);
					PrefsHelper.setAutoBluetooth(this.activity, autoBluetooth);
					PrefsHelper.setInitialized(this.activity, true);
				}

				break;
			}
		}

	}
}
