/*
 * Receives broadcasts for MainActivity and passes the intent to onBatteryChanged only when its
 * action is BATTERY_CHANGED. That is the system's sticky battery-status broadcast, whose extras
 * carry level and plug state. The filter used at registration decides which actions arrive.
 */
package com.pelterel.nfclauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MainBatteryReceiver extends BroadcastReceiver {
    final MainActivity activity;

    public MainBatteryReceiver(MainActivity mainactivity) {
        super();
        activity = mainactivity;
    }

    @Override
	public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("android.intent.action.BATTERY_CHANGED"))
            activity.onBatteryChanged(intent);
        action.equals("android.intent.action.BATTERY_LOW");
        action.equals("android.intent.action.BATTERY_OKAY");
        action.equals("android.intent.action.ACTION_POWER_CONNECTED");
        action.equals("android.intent.action.ACTION_POWER_DISCONNECTED");
    }
}
