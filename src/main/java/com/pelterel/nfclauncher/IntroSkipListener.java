/*
 * Click listener that only cancels the IntroActivity start popup, leaving queued handler messages
 * in place.
 */
package com.pelterel.nfclauncher;

import android.view.View;

class IntroSkipListener implements View.OnClickListener {
    final IntroActivity activity;

    IntroSkipListener(IntroActivity introactivity) {
        activity = introactivity;
    }

    @Override
	public void onClick(View view) {
        activity.startPopup.cancel();
    }
}
