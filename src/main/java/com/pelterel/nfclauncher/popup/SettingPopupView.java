/*
 * Builds the settings popup, which switches between a main view of toggles and a chooser for the
 * app to start automatically. createView loads the stored flags through PrefsHelper into fields;
 * the toggles only change those fields and their images. OK sends all of them in one
 * MainBroadcastAction broadcast before closing, while cancel closes without sending. The launcher
 * flag gates the app-auto and execTmap toggles, and the chooser lists two fixed packages plus the
 * first four slots of MainActivity.instance.appInfos.
 */
package com.pelterel.nfclauncher.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.util.ToastUtils;
import com.pelterel.nfclauncher.MainActivity;
import com.pelterel.nfclauncher.ManualActivity;
import com.pelterel.nfclauncher.R;
import com.pelterel.util.AppInfoLookup;
import com.pelterel.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class SettingPopupView extends View implements View.OnClickListener {
	private final static String TAG = SettingPopupView.class.getSimpleName();

	private final int mainViewMode = 0;
	private final int appSelectViewMode = 1;

	private Context context;
	private LayoutInflater inflater;

	/**
	 * Either mainViewMode or appSelectViewMode, and changed only through setView.
	 */
	private int currentViewMode;

	private LinearLayout mainLayout;
	private ImageView execLauncherButton, bluetoothButton, execTmapButton, execAppAutoButton;
	TextView appAutoNameView;

	private LinearLayout appSelectLayout;
	private LinearLayout appListLayout;
	private RelativeLayout execAppAutoLayout;

	private boolean launcherEnabled = false;
	private boolean appAutoEnabled = false;
	/**
	 * Package chosen for auto start, or empty when none.
	 */
	String appAutoPackage = "";
	private boolean tmapRunningEnabled = false;
	private boolean bluetoothEnabled = false;

	private final List autoAppList = new ArrayList();
	private final List selectedAppList = new ArrayList();

	public SettingPopupView(Context context) {
		super(context);
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * enabled both allows clicks and picks the disabled image, so a toggle can still show on or
	 * off while it cannot be clicked.
	 */
	private void styleToggle(ImageView toggle, boolean on, boolean enabled) {
		toggle.setEnabled(enabled);
		if (enabled) {
			if (on)
				toggle.setBackgroundResource(R.drawable.on_slider);
			else
				toggle.setBackgroundResource(R.drawable.off_slider);
		} else if (on)
			toggle.setBackgroundResource(R.drawable.on_slider_disable);
		else
			toggle.setBackgroundResource(R.drawable.off_slider_disable);
	}

	/**
	 * The name takes the first color only when both launcherEnabled and appAutoEnabled are on,
	 * otherwise the second.
	 */
	private void updateTextColor() {
		if (launcherEnabled && appAutoEnabled)
			appAutoNameView.setTextColor(Color.parseColor("#ff1F99C7"));
		else
			appAutoNameView.setTextColor(Color.parseColor("#ffa5a5a5"));
	}

	private void populateAppList() {
		// Old rows are removed so opening the chooser again does not repeat them.
		appListLayout.removeAllViews();
		// Up to five rows: row 0 is the first of two fixed packages the lookup finds, rows 1 to 4
		// come from slots 0 to 3 of MainActivity.instance.appInfos, and a row whose lookup returns
		// null is left out.
		for (int i = 0; i < 5; ++i) {

			ApplicationInfo pkg = null;
			if (i == 0) {
				pkg = AppInfoLookup.getApplicationInfo(context, "com.skt.skaf.l001mtm091");
				if (pkg == null)
					pkg = AppInfoLookup.getApplicationInfo(context, "com.skt.skaf.l001mtm092");
			} else if (MainActivity.instance.appInfos[i - 1] != null
					&& !MainActivity.instance.appInfos[i - 1].equals("null")) {
				pkg = AppInfoLookup.getApplicationInfo(context,
						MainActivity.instance.appInfos[i - 1].packageName);
			}

			if (pkg != null) {
				final String packageName = pkg.packageName;
				final String appName = pkg.name;

				View contentView = inflater.inflate(R.layout.item_auto_app, null);
				RelativeLayout bodyLayout = (RelativeLayout) contentView.findViewById(R.id.layout_body);
				ImageView iconView = (ImageView) contentView.findViewById(R.id.img_icon);
				TextView nameView = (TextView) contentView.findViewById(R.id.txt_name);
				ImageView checkView = (ImageView) contentView.findViewById(R.id.img_check);
				iconView.setImageDrawable(context.getPackageManager().getApplicationIcon(pkg));
				nameView.setText(pkg.name);

				// With no choice yet, the first row found becomes the choice and its name is
				// shown; this runs before the check below, so that row is drawn on.
				if (appAutoPackage.length() == 0) {
					appAutoPackage = packageName;
					appAutoNameView.setText(appName);
				}

				if (pkg.packageName.equals(appAutoPackage)) {
					checkView.setBackgroundResource(R.drawable.radiobtn_on);
				} else {
					checkView.setBackgroundResource(R.drawable.radiobtn_off);
				}

				bodyLayout.setOnClickListener(new AppSelectClickListener(this, packageName, appName));

				// Each row is full width and R.dimen.px100 tall.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						(int) getResources().getDimension(R.dimen.px100));
				appListLayout.addView(contentView, params);
			}
		}
	}

	/**
	 * Counts the rows populateAppList would build, with the same lookups; zero blocks switching
	 * app-auto.
	 */
	private int getSelectAppCount() {
		int count = 0;
		for (int i = 0; i < 5; ++i) {
			ApplicationInfo pkg = null;
			if (i == 0) {
				pkg = AppInfoLookup.getApplicationInfo(context, "com.skt.skaf.l001mtm091");
				if (pkg == null)
					pkg = AppInfoLookup.getApplicationInfo(context, "com.skt.skaf.l001mtm092");
			} else if (MainActivity.instance.appInfos[i - 1] != null && !MainActivity.instance.appInfos[i - 1].equals("null")) {
				pkg = AppInfoLookup.getApplicationInfo(context, MainActivity.instance.appInfos[i - 1].packageName);
			}

			if (pkg != null) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Shows exactly one of the two layouts.
	 */
	final void setView(int viewMode) {
		currentViewMode = viewMode;
		if (currentViewMode == mainViewMode) {
			mainLayout.setVisibility(View.VISIBLE);
			appSelectLayout.setVisibility(View.GONE);
		} else {
			mainLayout.setVisibility(View.GONE);
			appSelectLayout.setVisibility(View.VISIBLE);
		}
	}

	public View createView() {
		View contentView = inflater.inflate(R.layout.popup_setting, null);

		mainLayout = (LinearLayout) contentView.findViewById(R.id.layout_main);
		contentView.findViewById(R.id.btn_manual).setOnClickListener(this);
		execLauncherButton = (ImageView) contentView.findViewById(R.id.btn_exec_launcher);
		execLauncherButton.setOnClickListener(this);
		execTmapButton = (ImageView) contentView.findViewById(R.id.btn_exec_tmap_running);
		execTmapButton.setOnClickListener(this);
		execAppAutoLayout = (RelativeLayout) contentView.findViewById(R.id.layout_exec_app_auto);
		execAppAutoLayout.setOnClickListener(this);
		appAutoNameView = (TextView) contentView.findViewById(R.id.tv_app_auto);
		appAutoNameView.setOnClickListener(this);
		execAppAutoButton = (ImageView) contentView.findViewById(R.id.btn_exec_app_auto);
		execAppAutoButton.setOnClickListener(this);
		bluetoothButton = (ImageView) contentView.findViewById(R.id.btn_bluetooth);
		bluetoothButton.setOnClickListener(this);
		contentView.findViewById(R.id.btn_cancel).setOnClickListener(this);
		contentView.findViewById(R.id.btn_ok).setOnClickListener(this);
		appSelectLayout = (LinearLayout) contentView.findViewById(R.id.layout_app_select);
		appListLayout = (LinearLayout) contentView.findViewById(R.id.layout_app_list);
		contentView.findViewById(R.id.btn_app_cancel).setOnClickListener(this);

		// Stored flags seed the fields; the app-auto and execTmap toggles are drawn disabled when
		// the launcher flag is off.
		launcherEnabled = PrefsHelper.isExecLauncher(context);
		appAutoEnabled = PrefsHelper.isExecAppAuto(context);
		appAutoPackage = PrefsHelper.getExecAppAutoPack(context);
		tmapRunningEnabled = PrefsHelper.isExecTmapRunning(context);
		bluetoothEnabled = PrefsHelper.isAutoBluetooth(context);
		styleToggle(execLauncherButton, launcherEnabled, true);
		styleToggle(execAppAutoButton, appAutoEnabled, launcherEnabled);
		styleToggle(execTmapButton, tmapRunningEnabled, launcherEnabled);
		styleToggle(bluetoothButton, bluetoothEnabled, true);

		// If the stored package cannot be looked up, app-auto is switched off, its package
		// cleared, the flag written back through PrefsHelper, and a fixed placeholder text shown.
		ApplicationInfo pkg = AppInfoLookup.getApplicationInfo(context, appAutoPackage);
		if (pkg != null) {
			appAutoNameView.setText(pkg.name);
		} else {
			appAutoPackage = "";
			appAutoEnabled = false;
			appAutoNameView.setText("설정 어플 없음");
			styleToggle(execAppAutoButton, appAutoEnabled, launcherEnabled);
			PrefsHelper.setExeAppAuto(context, appAutoEnabled);
		}

		updateTextColor();
		setView(mainViewMode);
		return contentView;
	}

	/**
	 * Sets only the width: two thirds of the screen in landscape, 1920 px giving 1280, nine tenths
	 * otherwise, 1080 giving 972. Both layouts get the same params object, and the landscape
	 * branch expects mainLayout's params to be RelativeLayout ones.
	 */
	public void adjustSize(int currentOrientation) {
		if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
			params.width = (int) (getResources().getDisplayMetrics().widthPixels / 3.0F * 2.0F);
			mainLayout.setLayoutParams(params);
			appSelectLayout.setLayoutParams(params);
		} else {
			ViewGroup.LayoutParams params = mainLayout.getLayoutParams();
			params.width = (int) (getResources().getDisplayMetrics().widthPixels * 9.0F / 10.0F);
			mainLayout.setLayoutParams(params);
			appSelectLayout.setLayoutParams(params);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Opens ManualActivity and closes this popup as cancelled, so changes made here are not
		// sent.
		case R.id.btn_manual:
			Intent i = new Intent();
			i.setClass(context, ManualActivity.class);
			context.startActivity(i);
			((PopupBaseActivity) context).setResultAndClose(Activity.RESULT_CANCELED);
			break;
		// Turning the launcher flag off keeps appAutoEnabled and tmapRunningEnabled as they are;
		// it only disables their controls and changes the name color.
		case R.id.btn_exec_launcher:
			launcherEnabled = !launcherEnabled;
			styleToggle(execLauncherButton, launcherEnabled, true);
			styleToggle(execAppAutoButton, appAutoEnabled, launcherEnabled);
			updateTextColor();
			appAutoNameView.setEnabled(launcherEnabled);
			execAppAutoLayout.setEnabled(launcherEnabled);
			styleToggle(execTmapButton, tmapRunningEnabled, launcherEnabled);
			break;
		case R.id.btn_bluetooth:
			bluetoothEnabled = !bluetoothEnabled;
			styleToggle(bluetoothButton, bluetoothEnabled, true);
			break;
		case R.id.btn_exec_tmap_running:
			tmapRunningEnabled = !tmapRunningEnabled;
			styleToggle(execTmapButton, tmapRunningEnabled, launcherEnabled);
			break;
		// The chooser opens only while both the launcher and app-auto flags are on.
		case R.id.tv_app_auto:
		case R.id.layout_exec_app_auto:
			if (launcherEnabled && appAutoEnabled) {
				setView(appSelectViewMode);
				populateAppList();
			}
			break;
		// App-auto switches either way only when at least one chooser row exists; otherwise a
		// toast shows and nothing changes. Switching it on opens the chooser at once.
		case R.id.btn_exec_app_auto:
			if (getSelectAppCount() > 0) {
				appAutoEnabled = !appAutoEnabled;
				styleToggle(execAppAutoButton, appAutoEnabled, launcherEnabled);
				if (appAutoEnabled){
					setView(appSelectViewMode);
					populateAppList();
				}
				updateTextColor();
			} else {
				ToastUtils.show(context, "설정 어플이 없습니다.", Toast.LENGTH_SHORT);
			}
			break;
		case R.id.btn_cancel:
			((PopupBaseActivity) context).setResultAndClose(Activity.RESULT_CANCELED);
			break;
		// Sends every setting, with the chosen package, in one broadcast; TYPE is the ordinal of
		// the main package's PopupType.SETTING_POPUP, not this package's SETTING constant.
		case R.id.btn_ok:
			Intent broadcast = new Intent("MainBroadcastAction");
			broadcast.putExtra("TYPE", com.pelterel.nfclauncher.PopupType.SETTING_POPUP.ordinal());
			broadcast.putExtra("RESULT", Activity.RESULT_OK);
			broadcast.putExtra("exeLauncher", launcherEnabled);
			broadcast.putExtra("exeAppAuto", appAutoEnabled);
			broadcast.putExtra("exeAppAutoPack", appAutoPackage);
			broadcast.putExtra("exeTmapRunning", tmapRunningEnabled);
			broadcast.putExtra("autoBluetooth", bluetoothEnabled);
			context.sendBroadcast(broadcast);
			((PopupBaseActivity) context).setResultAndClose(Activity.RESULT_OK);
			break;
		// Leaves the chooser without changing appAutoPackage.
		case R.id.btn_app_cancel:
			setView(mainViewMode);
			break;
		}

	}
}
