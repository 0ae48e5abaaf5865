/*
 * Closes the popup activity when its hide animation ends, so the slide-out is seen before
 * finish(); the repeat and start callbacks do nothing.
 */
package com.pelterel.nfclauncher.popup;

import android.view.animation.Animation;

class FinishOnAnimationEnd implements Animation.AnimationListener {

	final PopupBaseActivity activity;

	FinishOnAnimationEnd(PopupBaseActivity popupbaseactivity) {
		activity = popupbaseactivity;
	}

	public void onAnimationEnd(Animation animation) {
		activity.finish();
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
