/*
 * Pairs an installed app's ApplicationInfo with a selected flag, starting false, for a row of
 * SettingPopupView.
 */
package com.pelterel.nfclauncher.popup;

import android.content.pm.ApplicationInfo;

public class SettingAppItem {

    public ApplicationInfo info;
    final SettingPopupView owner;
    public boolean selected;

    public SettingAppItem(SettingPopupView view, ApplicationInfo applicationinfo) {
        owner = view;
        selected = false;
        info = applicationinfo;
    }
}
