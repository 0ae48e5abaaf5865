package com.pelterel.nfclauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelterel.util.PrefsHelper;

/**
 * Applies results sent back from the popup screens.
 */
class MainPopupReceiver extends BroadcastReceiver {
	final MainActivity activity;

	MainPopupReceiver(MainActivity paramMainActivity) {
		this.activity = paramMainActivity;
	}

	public void onReceive(Context paramContext, Intent paramIntent) {
		if ("MainBroadcastAction".equals(paramIntent.getAction())) {
			// A missing or unknown "TYPE" throws instead of being ignored.
			PopupType type = PopupType.fromOrdinal(paramIntent.getIntExtra(
					"TYPE", -1));
			switch (type) {
			case APP_LIST_POPUP:
				// Only results of -1 take effect; other values are ignored.
				if (paramIntent.getIntExtra("RESULT", 0) == -1) {
					this.activity.refreshIcons();
				}

				break;
			case SETTING_POPUP:
				if (paramIntent.getIntExtra("RESULT", 0) == -1) {
					boolean bool1 = paramIntent.getBooleanExtra("exeLauncher",
							false);
					boolean bool2 = paramIntent
							.getBooleanExtra("exeAppAuto", false);
					String str = paramIntent.getStringExtra("exeAppAutoPack");
					boolean bool3 = paramIntent.getBooleanExtra(
							"exeTmapRunning", false);
					boolean bool4 = paramIntent.getBooleanExtra(
							"autoBluetooth", false);
					// All five settings are written together, with missing extras stored as false
					// or null.
					PrefsHelper.setExeLauncher(this.activity, bool1);
					PrefsHelper.setExeTmapRunning(this.activity, bool3);
					PrefsHelper.setExeAppAuto(this.activity, bool2);
					PrefsHelper.setExeAppAutoPack(this.activity, str);
					PrefsHelper.setAutoBluetooth(this.activity, bool4);
					PrefsHelper.setInitialized(this.activity, true);
				}

				break;
			}
		}

	}
}
