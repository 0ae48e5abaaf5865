/*
 * Darkens the view's background drawable with a multiplying color filter on touch down. The filter
 * is removed on up, on cancel, on an outside touch, or on a move that leaves the visible area.
 */
package com.app.util;

import android.graphics.LightingColorFilter;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

class TintedAltButtonTouchListener implements View.OnTouchListener {
	final TintedAltButton _tintedAltButton;

	TintedAltButtonTouchListener(final TintedAltButton tintedAltButton) {
		_tintedAltButton = tintedAltButton;
	}

	/**
	 * LightingColorFilter multiplies each channel by the color and adds zero: with 0xd6d6d6 a
	 * white channel of 255 becomes 214. The view needs a background drawable.
	 */
	@SuppressWarnings("deprecation")
	private void applyTint(final View view, final Integer colorOrNull) {
		if (colorOrNull == null) {
			view.getBackground().clearColorFilter();
		} else {
			final LightingColorFilter filter = new LightingColorFilter(colorOrNull, 0x00000000);
			view.getBackground().setColorFilter(filter);
		}
		view.getBackground().invalidateSelf();
	}

	@Override
	public boolean onTouch(final View view, final MotionEvent theMotion) {
		switch (theMotion.getAction()) {
			case MotionEvent.ACTION_CANCEL :
			case MotionEvent.ACTION_OUTSIDE :
			case MotionEvent.ACTION_UP :
				applyTint(view, null);
				break;

			case MotionEvent.ACTION_DOWN :
				applyTint(view, 0xd6d6d6);
				break;

			// A finger that moves back inside does not bring the tint back.
			case MotionEvent.ACTION_MOVE :
				final Rect r = new Rect();
				view.getLocalVisibleRect(r);
				if (!r.contains((int) theMotion.getX(), (int) theMotion.getY())) {
					applyTint(view, null);
				}
				break;
		}
		// Returning false leaves the event to the view, so normal pressed and click handling still
		// run.
		return false;
	}
}
