/*
 * Click listener that only dismisses MainActivity's popup dialog, the same action as
 * MainDismissListener.
 */
package com.pelterel.nfclauncher;

import android.view.View;

class MainSkipListener implements View.OnClickListener {
    final MainActivity activity;

    MainSkipListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
	public void onClick(View view) {
        activity.popupDialog.dismiss();
    }
}
