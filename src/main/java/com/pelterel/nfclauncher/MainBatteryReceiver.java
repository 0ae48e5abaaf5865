package com.pelterel.nfclauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes battery change broadcasts to the main activity; other actions are compared but not acted
 * on.
 */
public class MainBatteryReceiver extends BroadcastReceiver {
    final MainActivity activity;

    public MainBatteryReceiver(MainActivity mainactivity) {
        super();
        activity = mainactivity;
    }

    @Override
	public void onReceive(Context context, Intent intent) {
        String s = intent.getAction();
        // A broadcast with no action throws here.
        if (s.equals("android.intent.action.BATTERY_CHANGED"))
            activity.onBatteryChanged(intent);
        s.equals("android.intent.action.BATTERY_LOW");
        s.equals("android.intent.action.BATTERY_OKAY");
        s.equals("android.intent.action.ACTION_POWER_CONNECTED");
        s.equals("android.intent.action.ACTION_POWER_DISCONNECTED");
    }
}
