/*
 * Adapts a SlidingDrawer to Checkable, treating a closed drawer as checked and an open one as
 * unchecked. The drawer registers itself as its own open and close listener. Those callbacks pass
 * the new checked state to the optional CheckChangedListener, so the listener fires once the
 * drawer finishes opening or closing, not when setChecked is called.
 */
package com.app.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.SlidingDrawer;

public class CheckableSlidingDrawer extends SlidingDrawer implements Checkable, SlidingDrawer.OnDrawerCloseListener, SlidingDrawer.OnDrawerOpenListener {
	CheckChangedListener onCheckChangedListener;
	int checkState = 0;

	public CheckableSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Replacing either listener from outside stops the check-change callbacks.
		setOnDrawerOpenListener(this);
		setOnDrawerCloseListener(this);
	}

	public CheckChangedListener getOnCheckChangedListner() {
		return onCheckChangedListener;
	}

	@Override
	public boolean isChecked() {
		return !isOpened();
	}

	@Override
	public void onDrawerClosed() {
		if (null != onCheckChangedListener)
			onCheckChangedListener.onCheckChanged(this, isChecked());
	}

	@Override
	public void onDrawerOpened() {
		if (null != onCheckChangedListener)
			onCheckChangedListener.onCheckChanged(this, isChecked());

	}

	@Override
	public void setChecked(boolean checked) {
		boolean isChecked = isChecked();
		// When the state already matches, no animation starts, so no callback follows.
		if (isChecked != checked) {
			if (checked)
				animateClose();
			else
				animateOpen();
		}
	}

	public void setOnCheckChangedListner(CheckChangedListener listener) {
		this.onCheckChangedListener = listener;
	}

	@Override
	public void toggle() {
		boolean isOpened = isOpened();
		if (!isOpened) {
			animateOpen();
		} else {
			animateClose();
		}
	}

}
