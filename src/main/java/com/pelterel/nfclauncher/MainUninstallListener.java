/*
 * Clears one app slot: it closes the popup, reports the package removal, nulls the slot, saves the
 * slots, redraws the icons and shows a toast.
 */
package com.pelterel.nfclauncher;

import android.view.View;
import android.widget.Toast;

import com.app.util.ToastUtils;

class MainUninstallListener implements View.OnClickListener {
    final MainActivity activity;
    private final int index;

    MainUninstallListener(MainActivity mainactivity, int index) {
        activity = mainactivity;
        this.index = index;
    }

    @Override
	public void onClick(View view) {
        activity.popupDialog.dismiss();
        // The package name must be read here, before the slot is nulled on the next step.
        activity.onPackageRemoved(activity.appInfos[index].packageName);
        activity.appInfos[index] = null;
        activity.saveAppInfos();
        activity.refreshIcons();
        ToastUtils.show(activity, "어플 설정이 해제되었습니다.", Toast.LENGTH_SHORT);
    }
}
