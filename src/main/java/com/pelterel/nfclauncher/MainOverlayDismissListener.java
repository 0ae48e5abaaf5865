/*
 * Click listener that dismisses MainActivity's auto-launch dialog without removing the queued
 * launch message.
 */
package com.pelterel.nfclauncher;

import android.view.View;

class MainOverlayDismissListener implements View.OnClickListener {
    final MainActivity activity;

    MainOverlayDismissListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
	public void onClick(View view) {
        activity.autoLaunchDialog.dismiss();
    }
}
