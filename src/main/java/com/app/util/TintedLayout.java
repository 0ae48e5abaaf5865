/*
 * LinearLayout that attaches TintedLayoutTouchListener so the layout's background darkens while
 * touched.
 */
package com.app.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TintedLayout extends LinearLayout {

	public TintedLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(new TintedLayoutTouchListener(this));
	}

}
