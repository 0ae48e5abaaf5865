/*
 * Button variant that installs TintedButtonTouchListener so that its background is tinted while
 * held down.
 */
package com.app.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class TintedButton extends Button {

	public TintedButton(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(new TintedButtonTouchListener(this));
	}

}
