/*
 * Button that, when created from layout attributes, attaches a touch listener that darkens its
 * background while pressed.
 */
package com.app.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class TintedAltButton extends Button {

	public TintedAltButton(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(new TintedAltButtonTouchListener(this));
	}

}
