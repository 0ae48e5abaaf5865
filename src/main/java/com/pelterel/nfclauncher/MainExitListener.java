/*
 * Exit action for MainActivity: closes the popup dialog, interrupts the NFC monitor thread if one
 * exists, then finishes the activity.
 */
package com.pelterel.nfclauncher;

import android.view.View;

class MainExitListener implements View.OnClickListener {
    final MainActivity activity;

    MainExitListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
	public void onClick(View view) {
        activity.popupDialog.dismiss();
        if (activity.nfcThread != null)
            activity.nfcThread.interrupt();
        activity.finish();
    }
}
