/*
 * Callback that ButtonGroup invokes with the clicked view after restyling its buttons.
 */
package com.app.util;

import android.view.View;

public interface OnSelectListener{
	public void onSelected(View v);
}
