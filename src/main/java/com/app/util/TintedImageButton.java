/*
 * ImageButton that hooks up TintedImageButtonTouchListener at construction, so pressing it dims
 * its background.
 */
package com.app.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class TintedImageButton extends ImageButton {

	public TintedImageButton(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(new TintedImageButtonTouchListener(this));
	}

}
