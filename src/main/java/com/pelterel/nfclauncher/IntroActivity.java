/*
 * Routes each start or resume to MainActivity, car mode or a start popup, and forwards NFC tags.
 * onCreate checks for an SKT SIM, seeds default preferences when no app list is saved, and stores
 * an NDEF_DISCOVERED intent in the static pendingNfcIntent, as onNewIntent does for later intents.
 * onResume hands that intent to MainActivity.instance when it exists, enables car mode or starts
 * MainActivity when the launcher preference is on, and otherwise skips to MainActivity or shows
 * the popup with a delayed STEP_FOUR message. handleNfcIntent uploads an application MIME payload,
 * and either network callback finishes the activity.
 */
package com.pelterel.nfclauncher;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.telephony.TelephonyManager;

import com.app.util.Logger;
import com.app.util.NetworkUtils;
import com.app.util.StringUtil;
import com.pelterel.nfclauncher.network.ApiEndpoint;
import com.pelterel.nfclauncher.network.data.BaseInfo;
import com.pelterel.nfclauncher.popup2.PopupDialog;
import com.pelterel.util.PrefsHelper;
import com.pelterel.util.http.ErrorListener;
import com.pelterel.util.http.RequestResult;
import com.pelterel.util.http.ResultListener;

import java.io.UnsupportedEncodingException;

public class IntroActivity extends Activity implements ResultListener, ErrorListener{
	private static final String TAG = IntroActivity.class.getSimpleName();
	/**
	 * Static, so a stored NFC intent outlives this activity instance; onResume passes it to
	 * MainActivity, and handleNfcIntent clears it after parsing.
	 */
	public static Intent pendingNfcIntent = null;
	PopupDialog startPopup;
	private final int STEP_ONE = 1;
	private final int STEP_TWO = 2;
	private final int STEP_THREE = 3;
	private final int STEP_FOUR = 4;
	/**
	 * IntroHandler receives the STEP_TWO and STEP_FOUR messages posted in onResume; onDestroy
	 * removes queued STEP_TWO messages from it.
	 */
	Handler handler = new IntroHandler(this, this);
	BaseInfo baseInfo = null;
	/**
	 * Static flag read in onResume: when true, onResume starts MainActivity and finishes instead
	 * of showing the start popup.
	 */
	public static boolean skipIntro = false;
	private boolean isSkt = false;
	ApplicationInfo appInfo = null;
	
	/**
	 * Replaces startPopup with a new popup, and onDestroy closes only the latest one. The message
	 * type goes to the start listener.
	 */
	private void showStartPopup(int messageType, String msg){
		startPopup = new PopupDialog(this, msg, new IntroStartListener(this, messageType), new IntroSkipListener(this));
	}
	
	/**
	 * Scans every record of every NDEF message and uploads records whose MIME type starts with
	 * application/ and whose UTF-8 payload is non-empty; the break leaves only the inner record
	 * loop, so each message sends at most one payload.
	 */
	void handleNfcIntent(Intent intent) {
        String action = intent.getAction();
        String payload = "";
        // Other actions skip parsing but still reach the clearing of pendingNfcIntent at the end.
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
            Parcelable[] rawMsgs = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
            if (rawMsgs != null) {
            	NdefMessage[] msgs = new NdefMessage[rawMsgs.length];
                for (int i = 0; i < rawMsgs.length; i++) {
                    msgs[i] = (NdefMessage) rawMsgs[i];
                    for (NdefRecord record : msgs[i].getRecords()) {
                    	// toMimeType returns null unless the record carries a MIME type or
                    	// well-known text, and the null check below skips those records.
                    	String type = record.toMimeType();
                    	try {
                    		payload = new String(record.getPayload(), "UTF-8");
                    	} catch (UnsupportedEncodingException e) {
                    		e.printStackTrace();
                    	}
                    	// Example: a record of type application/x-foo with payload "abc" is sent,
                    	// while a text/plain record or one with an empty payload is passed over.
                    	if (type != null && type.startsWith("application/") && payload.length() > 0) {
                    		sendNfcPayload(payload);
                    		break;
                    	}
                    }
                }
            }
        }
		// Cleared even when nothing was sent, so a later onResume will not hand the same intent
		// over again.
		pendingNfcIntent = null;
	}
	
	private void sendNfcPayload(String payload) {
		// When the device is offline the payload is dropped, with no retry.
		if (NetworkUtils.isConnected(this)) {
			// This activity is both result and error listener, so either outcome of the upload
			// reaches finish(); no progress UI is shown.
			new IntroSerialUploadTask(this, this, "", ApiEndpoint.uploadExecute.getPath(), ApiEndpoint.uploadExecute, payload).setErrorListener(this).setResultListener(this).setShowProgress(false).execute();
		}
	}
	
	private boolean isScreenOn() {
		PowerManager pm = (PowerManager) getSystemService(this.POWER_SERVICE);
		return pm.isScreenOn();
	}

	/**
	 * The wake lock flags include ACQUIRE_CAUSES_WAKEUP, so acquiring turns the screen on after
	 * the keyguard has been disabled.
	 */
	private void unlockAndWake() {
		KeyguardManager km = (KeyguardManager)getSystemService(this.KEYGUARD_SERVICE);
		KeyguardLock keyLock = km.newKeyguardLock("MyKeyguardLock");
		keyLock.disableKeyguard();

		PowerManager pm = (PowerManager)getSystemService(this.POWER_SERVICE); 
		WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "MyWakeLock");
		wakeLock.acquire();        
	}
	
	@Override
	public void onResult(ApiEndpoint api, RequestResult result, Bundle bundle) {
		BaseInfo info = bundle.getParcelable("response");
		// Any successful response closes the activity.
		finish();
	}

	@Override
	public void onError(ApiEndpoint api, RequestResult result, String message, String description) {
		// Failures close the activity the same way as success, with no message shown.
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Logger.setDebugMode(BuildConfig.DEBUG);
		
		// SKT is detected by a SIM operator code equal to 45005, or by an operator name containing
		// "SKT"; an empty name skips the contains check.
		TelephonyManager phoneMgr = (TelephonyManager) IntroActivity.this.getSystemService(TELEPHONY_SERVICE);
		if (phoneMgr != null) {
			if (phoneMgr.getSimOperator().equals("45005") || (!StringUtil.isEmpty(phoneMgr.getSimOperatorName()) && phoneMgr.getSimOperatorName().contains("SKT"))){
				isSkt = true;
			}
		}
		
		// 세이브값이 없는 경우 관련 정보 세팅
		if (StringUtil.isEmpty(PrefsHelper.getAppList(this))) {
			PrefsHelper.setExeLauncher(this, true);
			PrefsHelper.setExeAppAuto(this, false);
			PrefsHelper.setExeTmapRunning(this, false);
			// The navigation package written depends on isSkt, so the SIM check above must run
			// first.
			if (isSkt) {
				PrefsHelper.setNaviPackage(this, "com.skt.skaf.l001mtm091");
			} else {
				PrefsHelper.setNaviPackage(this, "com.skt.skaf.l001mtm092");
			}
			PrefsHelper.setAppList(this, "null;null;null;null");
		}
		
		// Only NDEF_DISCOVERED launches are kept, and onResume processes them later.
		if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(getIntent().getAction())) {
			pendingNfcIntent = getIntent();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(startPopup != null)
			startPopup.close();
		// Removes queued STEP_TWO messages so they are not handled after the activity is
		// destroyed.
		handler.removeMessages(STEP_TWO);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent makes getIntent return the new intent, which the next lines then store.
		setIntent(intent);
		if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())) {
			pendingNfcIntent = getIntent();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// When MainActivity is running, the pending NFC intent is handed to it; this branch does
		// not clear the static field itself.
		if (MainActivity.instance != null) {
			if (pendingNfcIntent != null) {
				MainActivity.instance.handleNfcIntent(pendingNfcIntent);
			}
			
			// 메인 액티비티가 열려있는 경우: 차량 모드가 아니면 차량 모드 진입 (삼성 Android 4.4 제외)
			UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
			// Example: on a Samsung device at API level 19, this branch never calls enableCarMode.
			if (uiModeManager.getCurrentModeType() != Configuration.UI_MODE_TYPE_CAR
					&& !(Build.MANUFACTURER.contains("samsung") && Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT)) {
				uiModeManager.enableCarMode(UiModeManager.ENABLE_CAR_MODE_GO_CAR_HOME);
			}
			// Both this branch and the launcher branch post STEP_TWO and return, so the popup path
			// below runs only when neither applies.
			handler.sendEmptyMessage(STEP_TWO);
			return;
		}
		
		if (PrefsHelper.isExecLauncher(this)) {
			// 메인 액티비티가 종료된 상태: 차량 모드 진입 또는 메인 화면 실행
			UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
			if (uiModeManager.getCurrentModeType() != Configuration.UI_MODE_TYPE_CAR) {
				// On Samsung devices at API level 19, MainActivity is started directly instead of
				// enabling car mode.
				if (Build.MANUFACTURER.contains("samsung") && Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
					Intent i = new Intent();
					i.setClass(this, MainActivity.class);
					startActivity(i);
				}else{
					uiModeManager.enableCarMode(UiModeManager.ENABLE_CAR_MODE_GO_CAR_HOME);
				}
			}else {
				// Already in car mode, so MainActivity is started directly.
				Intent i = new Intent();
				i.setClass(this, MainActivity.class);
				startActivity(i);
			}

			handler.sendEmptyMessage(STEP_TWO);
			return;
		}
		// When skipIntro is true, the activity goes straight to MainActivity and closes itself.
		if (skipIntro) {
			Intent in = new Intent();
			in.setClass(this, MainActivity.class);
			startActivity(in);
			finish();
		}else{
			skipIntro = false;
			// 실행 설정 없음.
			showStartPopup(STEP_FOUR, "\uc2e4\ud589 \uc124\uc815\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.");
			// The popup's start listener gets STEP_FOUR, and the same step is posted again after a
			// 2000 ms delay.
			handler.sendEmptyMessageDelayed(STEP_FOUR, 2000);
		}
	}

}
