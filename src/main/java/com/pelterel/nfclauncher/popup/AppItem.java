/*
 * One row of the app picker: an installed app's ApplicationInfo plus whether its radio mark is on,
 * drawn by AppListAdapter and flipped by ItemClickListener.
 */
package com.pelterel.nfclauncher.popup;

import android.content.pm.ApplicationInfo;

public class AppItem {
	final AppListPopup owner;
	public boolean checked;
    public ApplicationInfo info;

	public AppItem(AppListPopup popup, ApplicationInfo info) {
        owner = popup;
        checked = false;
        this.info = info;
    }
	
	public AppItem(AppListPopup popup, ApplicationInfo info, boolean checked) {
        owner = popup;
        this.info = info;
        this.checked = checked;
    }
}
