/*
 * Applies a 0xd6d6d6 lighting filter to the background on press. The tint is cleared on release,
 * on cancel, on outside touches, or when a move leaves the visible rect.
 */
package com.app.util;

import android.graphics.LightingColorFilter;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

class TintedButtonTouchListener implements View.OnTouchListener {
	final TintedButton _tintedButton;

	TintedButtonTouchListener(final TintedButton tintedButton) {
		_tintedButton = tintedButton;
	}

	/**
	 * Multiplying by 0xd6 scales each channel to about 84%; invalidateSelf asks the drawable to
	 * redraw.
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

			case MotionEvent.ACTION_MOVE :
				// getLocalVisibleRect gives view-local bounds, which match the local coordinates
				// from getX and getY.
				final Rect r = new Rect();
				view.getLocalVisibleRect(r);
				if (!r.contains((int) theMotion.getX(), (int) theMotion.getY())) {
					applyTint(view, null);
				}
				break;
		}
		// Returning false lets the view's own touch handling continue.
		return false;
	}
}
