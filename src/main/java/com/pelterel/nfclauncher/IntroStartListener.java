package com.pelterel.nfclauncher;

import android.app.UiModeManager;
import android.content.Intent;
import android.os.Build;
import android.view.View;

/**
 * Starts the launcher from the intro screen, cancelling the pending delayed message of the given
 * type.
 */
class IntroStartListener implements View.OnClickListener {
    final IntroActivity activity;
    private final int messageType;

    IntroStartListener(IntroActivity introactivity, int i) {
        activity = introactivity;
        messageType = i;
    }

    @Override
	public void onClick(View view) {
        activity.handler.removeMessages(messageType);
        IntroActivity.skipIntro = true;
        activity.networkTask.cancel();
        UiModeManager uimodemanager = (UiModeManager)activity.getSystemService("uimode");
        int i = uimodemanager.getCurrentModeType();
        // Mode 3 is car mode
        if (i != 3) {
            if (Build.MANUFACTURER.contains("samsung") && Build.VERSION.SDK_INT == 19) {
                Intent intent1 = new Intent();
                intent1.setClass(activity, com.pelterel.nfclauncher.MainActivity.class);
                activity.startActivity(intent1);
            } else {
                uimodemanager.enableCarMode(1);
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, com.pelterel.nfclauncher.MainActivity.class);
            activity.startActivity(intent);
        }
        // The intro closes itself two seconds later through message 2.
        activity.handler.sendEmptyMessageDelayed(2, 2000L);
    }
}
