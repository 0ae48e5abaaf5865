/*
 * Feeds AppListPopup's appItems list to its ListView, building each row from item_app_list and
 * reusing recycled rows through a ViewHolder kept in the row's tag. A click on a row's body goes
 * to an ItemClickListener bound on each call, which changes the checked flags that getView turns
 * into radio images.
 */
package com.pelterel.nfclauncher.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelterel.nfclauncher.R;

import java.util.Iterator;

class AppListAdapter extends BaseAdapter {

	final AppListPopup owner;

	AppListAdapter(AppListPopup appListPopup) {
		owner = appListPopup;
	}

	/**
	 * Clears checked on every item; the for-update clause runs after each next(), so each item is
	 * cleared once and an empty list does nothing.
	 */
	final void uncheckAll() {
		AppItem appitem;
		for (Iterator iterator = owner.appItems.iterator(); iterator.hasNext(); appitem.checked = false) {
			appitem = (AppItem) iterator.next();
		}
	}

	public int getCount() {
		return owner.appItems.size();
	}

	public Object getItem(int position) {
		return owner.appItems.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		// Only a fresh row is inflated and given a ViewHolder; a recycled row already carries one
		// in its tag.
		if (view == null) {
			view = owner.inflater.inflate(R.layout.item_app_list, parent, false);
			ViewHolder vh = new ViewHolder(owner);
			vh.iconView = (ImageView)view.findViewById(R.id.img_icon);
			vh.nameView = (TextView)view.findViewById(R.id.txt_name);
			vh.checkView = (ImageView)view.findViewById(R.id.img_check);
			vh.bodyView = (RelativeLayout)view.findViewById(R.id.layout_body);
			view.setTag(vh);
		}
		ViewHolder vh = (ViewHolder)view.getTag();
		AppItem appItem = (AppItem) owner.appItems.get(position);
		if (appItem != null) {
			vh.iconView.setImageDrawable(owner.context.getPackageManager().getApplicationIcon(appItem.info));
			vh.nameView.setText(appItem.info.name);

			if (appItem.checked == true) {
				vh.checkView.setBackgroundResource(R.drawable.radiobtn_on);
			} else {
				vh.checkView.setBackgroundResource(R.drawable.radiobtn_off);
			}
			// A new listener is bound on each call so it holds this position's item, even when the
			// row view is reused for another position.
			vh.bodyView.setOnClickListener(new ItemClickListener(this, position, appItem));
		}
		view.setTag(vh);
		return view;
	}
}
