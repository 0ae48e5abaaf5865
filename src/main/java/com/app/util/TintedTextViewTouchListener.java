/*
 * Gives the text view an opaque grey background on touch down. It becomes transparent on up, on
 * cancel, on outside touches, or on a move outside its visible area.
 */
package com.app.util;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

class TintedTextViewTouchListener implements View.OnTouchListener {
	final TintedTextView _tintedTextView;

	TintedTextViewTouchListener(final TintedTextView tintedTextView) {
		_tintedTextView = tintedTextView;
	}

	/**
	 * Only null versus non-null matters: any color passed, including 0x787878 from onTouch, gives
	 * opaque 0xFFCCCCCC. setBackgroundColor replaces the background, so an earlier drawable is not
	 * restored on release.
	 */
	@SuppressWarnings("deprecation")
	private void applyTint(final View view, final Integer colorOrNull) {
		if (colorOrNull == null) {
			view.setBackgroundColor(Color.TRANSPARENT);
		} else {
			view.setBackgroundColor(0xFFCCCCCC);
		}
		view.invalidate();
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
				applyTint(view, 0x787878);
				break;

			case MotionEvent.ACTION_MOVE :
				final Rect r = new Rect();
				view.getLocalVisibleRect(r);
				if (!r.contains((int) theMotion.getX(), (int) theMotion.getY())) {
					applyTint(view, null);
				}
				break;
		}
		return false;
	}
}
