/*
 * Click listener bound to one slot index. It dismisses the popup dialog and calls openPopup with
 * that slot's package name from appInfos.
 */
package com.pelterel.nfclauncher;

import android.view.View;

class MainAppClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final int index;

    MainAppClickListener(MainActivity mainactivity, int index) {
        activity = mainactivity;
        this.index = index;
    }

    @Override
	public void onClick(View view) {
        activity.popupDialog.dismiss();
        activity.openPopup(index, activity.appInfos[index].packageName);
    }
}
