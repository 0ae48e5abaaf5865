/*
 * Makes the app picker rows act as a single-choice group and keeps AppListPopup.checkedPosition in
 * step with the flags.
 */
package com.pelterel.nfclauncher.popup;

import android.util.Log;
import android.view.View;

class ItemClickListener implements View.OnClickListener {

	final AppListAdapter adapter;
	private final int position;
	private final AppItem item;

	ItemClickListener(AppListAdapter listAdapter, int position, AppItem appItem) {
		adapter = listAdapter;
		this.position = position;
		item = appItem;
	}

	public void onClick(View v) {
		Log.e("=============", "++++++++++++ position : " + position);
		// Clicking the checked row clears it and sets -1; any other row first clears all, then
		// becomes the only checked row.
		if (item.checked == true) {
			item.checked = !item.checked;
			adapter.owner.checkedPosition = -1;
		} else {
			adapter.uncheckAll();
			item.checked = true;
			adapter.owner.checkedPosition = position;
		}
		// Redraws the rows so the radio images match the new flags.
		adapter.notifyDataSetChanged();
	}
}
