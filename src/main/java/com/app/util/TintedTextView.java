/*
 * TextView that attaches TintedTextViewTouchListener to show a grey background while it is
 * pressed.
 */
package com.app.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TintedTextView extends TextView {

	public TintedTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(new TintedTextViewTouchListener(this));
	}

}
