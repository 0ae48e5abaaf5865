/*
 * Click handler that leaves the intro for the main screen. It cancels one queued message type,
 * sets the static skipIntro flag, closes the start popup, and then opens MainActivity or car mode.
 */
package com.pelterel.nfclauncher;

import android.app.UiModeManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;

class IntroStartListener implements View.OnClickListener {
    final IntroActivity activity;
    private final int messageType;

    IntroStartListener(IntroActivity introactivity, int messageType) {
        activity = introactivity;
        this.messageType = messageType;
    }

    @Override
	public void onClick(View view) {
        activity.handler.removeMessages(messageType);
        IntroActivity.skipIntro = true;
        activity.startPopup.cancel();
        UiModeManager uimodemanager = (UiModeManager)activity.getSystemService("uimode");
        int modeType = uimodemanager.getCurrentModeType();
        // In car mode MainActivity is started directly. Otherwise car mode is enabled with
        // GO_CAR_HOME, except on Samsung KitKat devices, which also start MainActivity directly.
        if (modeType != Configuration.UI_MODE_TYPE_CAR) {
            if (Build.MANUFACTURER.contains("samsung") && Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent();
                intent.setClass(activity, com.pelterel.nfclauncher.MainActivity.class);
                activity.startActivity(intent);
            } else {
                uimodemanager.enableCarMode(UiModeManager.ENABLE_CAR_MODE_GO_CAR_HOME);
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, com.pelterel.nfclauncher.MainActivity.class);
            activity.startActivity(intent);
        }
        // Message 2 finishes IntroActivity through IntroHandler, two seconds later in every
        // branch.
        activity.handler.sendEmptyMessageDelayed(2, 2000L);
    }
}
