/*
 * Handles a click on one row of the settings popup's app chooser: stores that row's package as
 * appAutoPackage, shows its name and returns to the main view, mode 0.
 */
package com.pelterel.nfclauncher.popup;

import android.view.View;

class AppSelectClickListener implements View.OnClickListener {
	final SettingPopupView outer;
	private final String packageName;
	private final String appName;

	AppSelectClickListener(SettingPopupView settingPopupView, String packageName, String appName) {
		outer = settingPopupView;
		this.packageName = packageName;
		this.appName = appName;
	}

	public void onClick(View v) {
		outer.appAutoPackage = packageName;
		outer.appAutoNameView.setText(appName);
		outer.setView(0);
	}
}
