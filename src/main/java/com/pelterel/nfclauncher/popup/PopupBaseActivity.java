/*
 * Hosts either the app picker or the settings popup in a ViewFlipper, chosen by the type in the
 * PopupType singleton when the activity is created. It slides the popup in on creation and, on
 * each close path, plays the hide animation and finishes only when that ends. Popups call
 * setResultAndClose to set the result first; back closes without setting one. Resuming and
 * configuration changes resize the current popup for the orientation.
 */
package com.pelterel.nfclauncher.popup;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.pelterel.nfclauncher.R;

import java.util.ArrayList;

public class PopupBaseActivity extends Activity {
	final String tag = PopupBaseActivity.class.getSimpleName();

	private ViewFlipper flipper;
	private Animation showAnimation, hideAnimation;

	private AppListPopup appListPopup;
	private SettingPopupView settingPopup;
	private ArrayList popupHistory;

	public void initLayout() {
		setContentView(R.layout.activity_popup_base);

		flipper = (ViewFlipper) this.findViewById(R.id.flipper);
		popupHistory = new ArrayList();
		showPopupView();
	}

	// 팝업에 슬라이드 효과를 주는 애니메이션을 불러온다.
	private void loadAnimations() {
		showAnimation = AnimationUtils
				.loadAnimation(this, R.anim.menu_up_in);

		hideAnimation = AnimationUtils.loadAnimation(this,
				R.anim.menu_up_out);
	}

	private void showPopupView() {
		int length = flipper.getChildCount();

		Log.d(tag, "popup view count : " + length);

		View contentView = createPopupView();
		flipper.addView(contentView);

		flipper.startAnimation(showAnimation);
	}

	private View createPopupView() {
		View contentView = null;
		popupHistory.add(PopupType.getInstance().getType());

		switch (PopupType.getInstance().getType()) {
		case PopupType.APP_LIST:
			// Slot index is 0 when the intent has no INDEX extra.
			int index = getIntent().getIntExtra("INDEX", 0);
			String packageName = getIntent().getStringExtra("PACKAGE");
			appListPopup = new AppListPopup(this);
			contentView = appListPopup.createView(index, packageName);
			break;
		case PopupType.SETTING:
			settingPopup = new SettingPopupView(this);
			contentView = settingPopup.createView();
			break;
		}

		return contentView;
	}

	private void startHideAnimation() {
		flipper.startAnimation(hideAnimation);

		// Attaching the listener after starting still works, because it is only called when the
		// animation ends.
		hideAnimation.setAnimationListener(new FinishOnAnimationEnd(this));
	}

	public void setResultAndClose(int result) {
		setResult(result);
		startHideAnimation();
	}

	public void setResultAndClose(int result, Intent i) {
		setResult(result, i);
		startHideAnimation();
	}

	public void updateOrientation() {
		switch (PopupType.getInstance().getType()) {
		case PopupType.APP_LIST:
			appListPopup.applyLayoutSize(getResources().getConfiguration().orientation);
			break;
		case PopupType.SETTING:
			settingPopup.adjustSize(getResources().getConfiguration().orientation);
			break;
		}
	}

	/**
	 * No setResult here, so the caller gets the activity's default result.
	 */
	@Override
	public void onBackPressed() {
		startHideAnimation();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		updateOrientation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Animations must be loaded first, since initLayout shows the popup and starts
		// showAnimation straight away.
		loadAnimations();
		initLayout();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sizing on resume covers the first showing as well as returning to the popup.
		updateOrientation();
	}
}
