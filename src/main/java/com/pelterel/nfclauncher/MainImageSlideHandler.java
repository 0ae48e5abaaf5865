/*
 * Drives two image slideshows on MainActivity. Message 0 advances the horizontal switcher and
 * message 1 the vertical one, and each re-posts itself five seconds later. Both share the adImages
 * array but keep separate indexes. A loop stops once isRunning is false or the weakly held
 * activity is gone, so sending the message again is what restarts it.
 */
package com.pelterel.nfclauncher;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class MainImageSlideHandler extends Handler {
    final MainActivity activity;
    private WeakReference activityRef;

    public MainImageSlideHandler(MainActivity mainactivity, MainActivity weakActivity) {
        super();
        activity = mainactivity;
        activityRef = new WeakReference(weakActivity);
    }

    @Override
	public void handleMessage(Message message) {
        MainActivity mainactivity = (MainActivity)activityRef.get();
        if (mainactivity != null) {
            switch (message.what) {
            default:
                break;

            case 0:
                if (activity.isRunning) {
                	activity.adIndexHorizontal = activity.adIndexHorizontal + 1;
                	// The modulo wraps the index: with three images it runs 1, 2, 0, 1, so the
                	// slideshow loops.
                	activity.adIndexHorizontal = activity.adIndexHorizontal % activity.adImages.length;
                	activity.advertiseSwitcherHorizontal.setImageResource(activity.adImages[activity.adIndexHorizontal]);
                    sendEmptyMessageDelayed(0, 5000L);
                }
                break;

            case 1:
                if (activity.isRunning) {
                	activity.adIndexVertical = activity.adIndexVertical + 1;
                	activity.adIndexVertical = activity.adIndexVertical % activity.adImages.length;
                	activity.advertiseSwitcherVertical.setImageResource(activity.adImages[activity.adIndexVertical]);
                    sendEmptyMessageDelayed(1, 5000L);
                }
                break;
            }
        }
    }
}
