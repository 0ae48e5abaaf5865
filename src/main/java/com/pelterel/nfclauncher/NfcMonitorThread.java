/*
 * Background thread that watches a connected NDEF tag for MainActivity. Once the tag drops, it
 * clears nfcBusy, closes the connection, and clears the activity's nfcThread reference.
 */
package com.pelterel.nfclauncher;

import android.nfc.tech.Ndef;

import java.io.IOException;

class NfcMonitorThread extends Thread {
    final MainActivity activity;
    private final Ndef ndef;

    NfcMonitorThread(MainActivity mainactivity, Ndef ndef) {
        super();
        activity = mainactivity;
        this.ndef = ndef;
    }

    // Polls the tag every two seconds until it is disconnected, then closes it.
    @Override
	public void run() {
        boolean monitoring = true;
        while (monitoring) {
            if (ndef.isConnected()) {
                try {
                    Thread.sleep(2000L);
                }
                catch (InterruptedException ignored) {}
                continue;
            }
            activity.nfcBusy = false;
            monitoring = false;
            // When the device is not charging, message 2 is queued a second later, which
            // MainMessageHandler handles by finishing the activity.
            if (!activity.charging)
                activity.handler.sendEmptyMessageDelayed(2, 1000L);
        }
        try {
            ndef.close();
        }
        catch (IOException ioexception) {
            ioexception.printStackTrace();
        }
        // The reference is cleared only after close, so a non-null nfcThread means the tag may
        // still be open.
        activity.nfcThread = null;
    }
}
