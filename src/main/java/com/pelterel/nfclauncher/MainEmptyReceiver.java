/*
 * Broadcast receiver whose onReceive does nothing; its constructor is private, so only code inside
 * this class can create one.
 */
package com.pelterel.nfclauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainEmptyReceiver extends BroadcastReceiver {
    final MainActivity activity;

    private MainEmptyReceiver(MainActivity mainactivity) {
        super();
        activity = mainactivity;
    }

    @Override
	public void onReceive(Context context, Intent intent) {
    }

}
