/*
 * Caches the four child views of one app picker row so AppListAdapter.getView can rebind a
 * recycled row without findViewById.
 */
package com.pelterel.nfclauncher.popup;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {
	
	final AppListPopup owner;
	RelativeLayout bodyView;
	ImageView iconView;
	public TextView nameView;
	ImageView checkView;

	ViewHolder(AppListPopup appListPopup) {
		owner = appListPopup;
	}
}
