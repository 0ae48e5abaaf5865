/*
 * Builds the popup that lets the user pick which launchable app fills one launcher slot.
 * createView must run first: it records the slot and its current package, loads and sorts the
 * apps, and wires the list and buttons. The checked row, tracked in checkedPosition by
 * ItemClickListener, is committed by OK into MainActivity.instance.appInfos and reported by
 * broadcast and activity result. A list item click commits at once without the broadcast.
 * applyLayoutSize needs the bodyLayout that createView finds.
 */
package com.pelterel.nfclauncher.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pelterel.nfclauncher.MainActivity;
import com.pelterel.nfclauncher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AppListPopup extends View implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private static final String TAG = AppListPopup.class.getSimpleName();

	Context context;
	LayoutInflater inflater;
	private ListView listView;
	private AppListAdapter adapter;
	private RelativeLayout bodyLayout;

	/**
	 * Raw list of AppItem, shared with the adapter, ItemClickListener and comparator; its order
	 * after sorting is the order shown.
	 */
	ArrayList appItems;
	/**
	 * Index into appItems of the checked row, or -1 when none; OK does nothing while it is -1.
	 */
	int checkedPosition;
	private int slotIndex;
	private String packageName = "";

	public AppListPopup(Context context) {
		super(context);
		appItems = new ArrayList();
		slotIndex = -1;
		checkedPosition = -1;
		packageName = "";
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private void sortItems() {
		Comparator comparator = new AppNameComparator(this);
		Collections.sort(appItems, comparator);
	}

	private void loadAppItems() {
		PackageManager pm = context.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		int nIndex = 0;
		// Queries the activities that answer a MAIN/LAUNCHER intent; an app with several such
		// activities is listed once per activity.
		for (ResolveInfo ri : pm.queryIntentActivities(intent, 0)) {
			// Five fixed package names, this app's among them, are left out of the list.
			if (!ri.activityInfo.applicationInfo.packageName
					.equals("com.pelterel.nfclauncher")
					&& !ri.activityInfo.applicationInfo.packageName
							.equals("com.android.contacts")
					&& !ri.activityInfo.applicationInfo.packageName
							.equals("com.android.mms")
					&& !ri.activityInfo.applicationInfo.packageName
							.equals("com.skt.skaf.l001mtm092")
					&& !ri.activityInfo.applicationInfo.packageName
							.equals("com.skt.skaf.l001mtm091")) {

				// Fills a missing name with the app label so the comparator and the row text have
				// a name to use; this writes into the ApplicationInfo the package manager
				// returned.
				if (ri.activityInfo.applicationInfo.name == null) {
					ri.activityInfo.applicationInfo.name = context
							.getPackageManager()
							.getApplicationLabel(ri.activityInfo.applicationInfo)
							.toString();
				}

				// The package already in the slot starts checked; checkedPosition holds its
				// pre-sort index only until the loop after sorting recomputes it.
				if (packageName.equals(ri.activityInfo.applicationInfo.packageName)) {
					checkedPosition = nIndex;
					appItems.add(new AppItem(this, ri.activityInfo.applicationInfo,
							true));
				} else {
					appItems.add(new AppItem(this, ri.activityInfo.applicationInfo));
				}
				++nIndex;
			}

			// Logged for every resolved activity, the excluded ones included, since this sits
			// outside the filter.
			Log.w("App List", ri.activityInfo.applicationInfo.packageName + ", "
					+ ri.activityInfo.applicationInfo.loadLabel(pm).toString());
		}
		sortItems();
		// 정렬 후 선택된 항목의 위치를 다시 찾는다.
		for (int n = 0; n < appItems.size(); n++) {
			if (((AppItem) appItems.get(n)).checked) {
				checkedPosition = n;
			}
		}
	}

	public View createView(int slotIndex, String packageName) {
		this.slotIndex = slotIndex;
		this.packageName = packageName;
		View contentView = inflater.inflate(R.layout.popup_app_list, null);
		bodyLayout = (RelativeLayout) contentView.findViewById(R.id.layout_body);
		loadAppItems();
		listView = (ListView) contentView.findViewById(R.id.lv_list);
		adapter = new AppListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		contentView.findViewById(R.id.btn_ok).setOnClickListener(this);
		contentView.findViewById(R.id.btn_cancel).setOnClickListener(this);
		return contentView;
	}

	/**
	 * Landscape gives the body two thirds of the screen width and nine tenths of its height, e.g.
	 * 1920x1080 gives 1280x972; otherwise nine tenths of each, e.g. 1080x1920 gives 972x1728.
	 */
	public void applyLayoutSize(int currentOrientation) {
		if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			ViewGroup.LayoutParams params = bodyLayout.getLayoutParams();
			params.width = (int) (getResources().getDisplayMetrics().widthPixels * 2.0F / 3.0F);
			params.height = (int) (getResources().getDisplayMetrics().heightPixels * 9.0F / 10.0F);
			bodyLayout.setLayoutParams(params);
		} else {
			ViewGroup.LayoutParams params = bodyLayout.getLayoutParams();
			params.width = (int) (getResources().getDisplayMetrics().widthPixels * 9.0F / 10.0F);
			params.height = (int) (getResources().getDisplayMetrics().heightPixels * 9.0F / 10.0F);
			bodyLayout.setLayoutParams(params);
		}
	}

	/** The slot and the chosen package, for MainActivity.onActivityResult. */
	private Intent resultData(AppItem appItem) {
		Intent data = new Intent();
		data.putExtra("INDEX", slotIndex);
		data.putExtra("PACKAGE", appItem.info.packageName);
		return data;
	}

	public void onClick(View v) {
		Intent i;
		switch (v.getId()) {
		case R.id.btn_ok:
			// With nothing checked this stays null and the popup remains open.
			AppItem appItem = checkedPosition >= 0
					? (AppItem) adapter.getItem(checkedPosition) : null;
			if (appItem != null) {
				MainActivity.instance.appInfos[slotIndex] = appItem.info;
				MainActivity.instance.saveAppInfos();
				// When the slot now holds a different app, the previous package is passed to
				// onPackageRemoved; choosing the same app again skips it.
				if (!appItem.info.packageName.equals(packageName)) {
					MainActivity.instance.onPackageRemoved(packageName);
				}
				// TYPE carries the ordinal of the main package's PopupType enum, so receivers can
				// tell which popup finished.
				i = new Intent("MainBroadcastAction");
				i.putExtra("TYPE", com.pelterel.nfclauncher.PopupType.APP_LIST_POPUP.ordinal());
				i.putExtra("RESULT", Activity.RESULT_OK);
				context.sendBroadcast(i);
				((PopupBaseActivity) context)
						.setResultAndClose(Activity.RESULT_OK, resultData(appItem));
			}
			break;
		case R.id.btn_cancel:
			((PopupBaseActivity) context).setResultAndClose(Activity.RESULT_CANCELED);
			break;
		}
	}

	/**
	 * Commits the clicked row directly, without looking at checked flags, sending the broadcast or
	 * calling onPackageRemoved.
	 */
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		AppItem appItem = (AppItem) adapter.getItem(position);
		MainActivity.instance.appInfos[slotIndex] = appItem.info;
		MainActivity.instance.saveAppInfos();
		((PopupBaseActivity) context).setResultAndClose(Activity.RESULT_OK, resultData(appItem));
	}
}
