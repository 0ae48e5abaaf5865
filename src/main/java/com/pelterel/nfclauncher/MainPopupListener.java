/*
 * Click handler on MainActivity's auto-launch dialog that replaces the pending launch with the
 * settings popup screen.
 */
package com.pelterel.nfclauncher;

import android.content.Intent;
import android.view.View;

import com.pelterel.nfclauncher.popup.PopupBaseActivity;
import com.pelterel.nfclauncher.popup.PopupType;

/**
 * Cancels the pending auto-launch (message 3) and opens the popup screen in setting mode.
 */
class MainPopupListener implements View.OnClickListener {
    final MainActivity activity;

    MainPopupListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
	public void onClick(View view) {
        activity.handler.removeMessages(3);
        activity.autoLaunchDialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(activity, PopupBaseActivity.class);
        // The popup kind is stored on the shared PopupType instance before the start, rather than
        // passed as an intent extra.
        PopupType.getInstance().setType(PopupType.SETTING);
        activity.startActivity(intent);
    }
}
