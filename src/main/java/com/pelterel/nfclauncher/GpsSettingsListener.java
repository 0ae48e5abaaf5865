package com.pelterel.nfclauncher;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * The GPS popup's settings button: closes the popup and opens the location source settings.
 */
class GpsSettingsListener implements View.OnClickListener {
    final MainActivity activity;

    GpsSettingsListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
	public void onClick(View view) {
        // The popup is closed first, so it is gone when the user comes back from settings.
        activity.popupDialog.dismiss();
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
