/*
 * Dispatches numbered messages for IntroActivity on the handler's thread. Message 1 launches the
 * app named by appInfo and 2 finishes the activity. Messages 3 and 4 close the start popup, then
 * either process the pending NFC intent or queue 2 to finish; 3 also queues 1 first, so the app
 * launch runs before the finish.
 */
package com.pelterel.nfclauncher;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class IntroHandler extends Handler {
    final IntroActivity activity;
    private WeakReference activityRef;

    public IntroHandler(IntroActivity introactivity, IntroActivity weakActivity) {
        super();
        activity = introactivity;
        activityRef = new WeakReference(weakActivity);
    }

    @Override
	public void handleMessage(Message message) {
        // Every case is skipped once the weak reference is cleared, so no work runs for a
        // collected activity.
        IntroActivity introactivity = (IntroActivity)activityRef.get();
        if (introactivity != null) {
            switch (message.what) {
            default:
                break;

            case 1:
                // getLaunchIntentForPackage returns null when the package has no launcher entry,
                // so the start is skipped then.
                Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.appInfo.packageName);
                if (intent != null)
                    activity.startActivity(intent);
                break;

            case 2:
                introactivity.finish();
                break;

            case 3:
                activity.startPopup.cancel();
                activity.handler.sendEmptyMessage(1);
                if (IntroActivity.pendingNfcIntent != null)
                    activity.handleNfcIntent(IntroActivity.pendingNfcIntent);
                else
                    activity.handler.sendEmptyMessage(2);
                break;

            case 4:
                activity.startPopup.cancel();
                if (IntroActivity.pendingNfcIntent != null)
                    activity.handleNfcIntent(IntroActivity.pendingNfcIntent);
                else
                    activity.handler.sendEmptyMessage(2);
                break;
            }
        }
    }
}
