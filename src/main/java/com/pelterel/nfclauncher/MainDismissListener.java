/*
 * Click listener that only dismisses MainActivity's popup dialog; unlike the exit listener, it
 * leaves the NFC thread and the activity running.
 */
package com.pelterel.nfclauncher;

import android.view.View;

class MainDismissListener implements View.OnClickListener {
    final MainActivity activity;

    MainDismissListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
	public void onClick(View view) {
        activity.popupDialog.dismiss();
    }
}
