/*
 * Runs MainActivity's numbered messages on the handler's thread. Message 1 launches the
 * auto-launch app and 2 finishes the activity. Message 3 dismisses the auto-launch dialog and
 * queues 1, and 4 starts the NDEF thread for the stored tag. Message 5 restarts the service
 * through ServiceHelper, and 6 starts a fresh MainActivity. Nothing runs once the weakly held
 * activity is gone.
 */
package com.pelterel.nfclauncher;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.pelterel.util.ServiceHelper;

import java.lang.ref.WeakReference;

class MainMessageHandler extends Handler {
	final MainActivity activity;
	private WeakReference activityRef = null;

	public MainMessageHandler(MainActivity activity,
			MainActivity mainActivity) {
		this.activity = activity;

		activityRef = new WeakReference(mainActivity);
	}

	public void handleMessage(Message message) {
		// This local shadows the field: cases 2 and 5 use the weakly held activity, and the other
		// cases use the field through this.activity.
		MainActivity activity = (MainActivity) activityRef.get();

		if (activity != null) {
			switch (message.what) {
			case 0:
			default:
				break;

			case 1:
				Intent intent = this.activity
						.getPackageManager()
						.getLaunchIntentForPackage(
								this.activity.autoLaunchInfo.packageName);
				if (intent != null)
					this.activity.startActivity(intent);
				break;

			case 3:
				if (this.activity.autoLaunchDialog != null)
					this.activity.autoLaunchDialog.dismiss();
				this.activity.handler.sendEmptyMessage(1);
				break;

			case 2:
				activity.finish();
				break;

			case 4:
				this.activity.startNdefThread(this.activity.ndefTag);
				break;

			case 5:
				ServiceHelper.stop();
				ServiceHelper.start(activity);
				break;
			case 6:
				Intent restartIntent = new Intent(this.activity.getBaseContext(),
						MainActivity.class);
				// Needed to start an activity from the base context.
				restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.activity.getBaseContext().startActivity(restartIntent);
				break;
			}
		}
	}
}
