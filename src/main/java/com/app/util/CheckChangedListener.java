/*
 * Callback that receives a view and its new checked state whenever that state changes.
 */
package com.app.util;

import android.view.View;

public interface CheckChangedListener {

	public abstract void onCheckChanged(View view, boolean isChecked);

}
