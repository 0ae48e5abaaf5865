/*
 * Runnable posted by JsBridge.close that finishes the bridge's activity on the handler's thread.
 */
package com.pelterel.nfclauncher;

class CloseRunnable implements Runnable {
    final JsBridge bridge;

    CloseRunnable(JsBridge jsbridge) {
        bridge = jsbridge;
    }

    @Override
	public void run() {
        bridge.activity.finish();
    }
}
