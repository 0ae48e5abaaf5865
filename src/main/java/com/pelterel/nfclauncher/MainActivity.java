package com.pelterel.nfclauncher;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.app.util.Logger;
import com.app.util.NetworkUtils;
import com.app.util.StringUtil;
import com.app.util.ToastUtils;
import com.pelterel.nfclauncher.network.ApiEndpoint;
import com.pelterel.nfclauncher.network.data.BaseInfo;
import com.pelterel.nfclauncher.network.data.Hourly;
import com.pelterel.nfclauncher.network.data.WeatherInfo;
import com.pelterel.nfclauncher.popup.PopupBaseActivity;
import com.pelterel.nfclauncher.popup.PopupType;
import com.pelterel.nfclauncher.popup2.PopupDialog;
import com.pelterel.nfclauncher.popup2.WebViewDialog;
import com.pelterel.util.AppInfoLookup;
import com.pelterel.util.PrefsHelper;
import com.pelterel.util.ServiceHelper;
import com.pelterel.util.http.ErrorListener;
import com.pelterel.util.http.RequestResult;
import com.pelterel.util.http.ResultListener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;

/**
 * 런처 메인 액티비티<br>
 * <br>
 * 기본적인 바로가기 아이콘 실행과 서비스, 수신기 관리, 날씨 API 호출과 NFC 태그 로딩 담당
 */
public class MainActivity extends Activity implements View.OnClickListener, ViewSwitcher.ViewFactory, AppItemClickListener, ResultListener, ErrorListener {
	/** 디버깅용 TAG */
	private static final String LOG_TAG = MainActivity.class.getSimpleName();
	
	/** 어플리케이션 SharedPreferences에 저장할 때 사용할 구분자 */
	private static final String SEPARATOR = ";";
	
	/** Intent Action 명시용 상수 */
	public static final String BROADCAST_ACTION = "MainBroadcastAction";
	
	/** 인스턴스 참조용 변수 */
	public static MainActivity instance = null;
	
	/** 광고 이미지 교체를 위한 핸들러 메시지 */
	private static final int MSG_ADVERTISE_HORIZONTAL = 0, MSG_ADVERTISE_VERTICAL = 1;
	
	/** 충전기 분리 핸들러 메시지 */
	private static final int MSG_CHARGER_UNPLUGGED = 2;
	
	/** 자동 실행 핸들러 메시지 */
	private static final int MSG_AUTO_LAUNCH = 3;
	
	/** 메인 핸들러 */
	Handler handler = new MainMessageHandler(this, this);
	
	/** 광고 이미지 교체를 위한 핸들러 */
	private Handler adHandler = new MainImageSlideHandler(this, this);
	
	/** 공통 기본정보를 담는 객체 */
	BaseInfo baseInfo = null;
	
	/** 광고 메시지 표시용 Switcher */
	ImageSwitcher advertiseSwitcherHorizontal, advertiseSwitcherVertical;
	
	/** SKT 여부 플래그 */
	private boolean isSkt = false;
	
	/** 미리 설정된 런처 어플리케이션 정보의 배열 */
	public ApplicationInfo[] appInfos = new ApplicationInfo[4];
	
	/** 자동 실행 안내 팝업창 */
	PopupDialog autoLaunchDialog;
	
	/** 자동 실행할 어플리케이션 정보 */
	ApplicationInfo autoLaunchInfo = null;
	
	/** 알림 팝업창 */
	PopupDialog popupDialog;
	
	/** NFC 모니터링 스레드 참조 변수 */
	Thread nfcThread = null;
	
	/** 분석을 기다리는 NFC 태그 객체 */
	Ndef ndefTag;

	/** NFC 스레드 동작 여부 */
	boolean nfcBusy = false;
	
	/** 프로모션 웹 페이지 창 */
	private WebViewDialog promotionDialog;
	
	/** 전화번호 */
	private String phoneNumber;
	
	/** 배터리 브로드캐스트 수신기 */
	private MainBatteryReceiver batteryReceiver;
	
	/** 메인 브로드캐스트 수신기 */
	private BroadcastReceiver mainBroadcastReceiver;
	
	/** 충전기 접속 여부 */
	boolean charging = false;
	
	/** 프로모션 페이지 URL */
	private final String baseUrl = "https://points.example/main/index.do?mdn_corp=SKT&partner_if_key=&channel_id=YOUR_CHANNEL_ID&req_tm_stmp=1369374816&ac_secret=YOUR_AC_SECRET&mdn=";
	
	/** 마지막 NFC 태그 분석 데이타 */
	private String lastNdefPayload = "";

	/** 메인 핸들러 메시지 상수 */
	private final int MSG_RESUME_TICK = 1, MSG_UNPLUG_CHECK = 2, MSG_LOCATION_REFRESH = 3, MSG_NFC_DELAY = 4, MSG_WEATHER_REFRESH = 5, MSG_PROMOTION_CHECK = 6;
	
	/** 데이타 새로고침을 위한 시간 상수, 30분 */
	private final int REFRESH_INTERVAL_MS = 30 * 60 * 1000;
	
	/** 내비게이션 자동 실행 처리 여부 */
	public boolean naviLaunchHandled = false;

	/** 주소창 버튼 - 가로/세로 */
	private ImageButton btnAddrHorizontal, btnAddrVertical;
	
	/** 주소창 버튼 아이콘 - 가로/세로 */
	private ImageView ivAddrHorizontal, ivAddrVertical;
	
	/**
	 * 주소창 버튼 모드
	 * <br><b>0 : 매장 앱 연결 상태<br>
	 * 		 그 외 : 연락처 목록 연결 상태</b><br><br>
	 * 초기값 3
	 */
	private int addrMode = 3;
	
	/** 주소창 버튼 텍스트 - 가로/세로 */
	private TextView tvAddrHorizontal, tvAddrVertical;
	
	/** 바탕화면 배경 이미지 */
	private ImageView backgroundView;

	/** 메인화면 가로모드 레이아웃 */
	private LinearLayout layoutHorizontal;
	
	/** 메인화면 세로모드 레이아웃 */
	private LinearLayout layoutVertical;

	/** 바로가기 아이콘 버튼 - 가로 */
	private LauncherButton iconButton1Horizontal, iconButton2Horizontal, iconButton3Horizontal,
		iconButton4Horizontal;
	
	/** 바로가기 아이콘 버튼 - 세로 */
	private LauncherButton iconButton1Vertical, iconButton2Vertical, iconButton3Vertical,
		iconButton4Vertical;

	/** 날짜 표시를 위한 텍스트뷰 */
	private TextView tvDateHorizontal, tvWeekHorizontal, tvDateVertical, tvWeekVertical;

	/** 날씨 정보 표시를 위한 이미지와 텍스트 뷰 */
	private ImageView ivWeatherHorizontal,
		/** 이미지 새로고침 뷰 */
		ivRefreshHorizontal,
		ivWeatherVertical,
		/** 이미지 새로고침 뷰 */
		ivRefreshVertical;

	/** 온도와 위치 정보 출력창 */
	private TextView tvTemperatureHorizontal, tvPositionHorizontal, tvTemperatureVertical, tvPositionVertical;

	/** 웨이팅 애니메이션 객체 */
	private Animation waitRotateAnim;
	
	/** 광고 이미지 배열 */
	final int[] adImages = new int[] { R.drawable.ad, R.drawable.ad_1 };
	
	/** 현재 표시된 광고 이미지의 인덱스 */
	int adIndexHorizontal = 0, adIndexVertical = 0;
	
	/** 광고 이미지 변경 주기 */
	private final int AD_INTERVAL_MS = 5000;
	
	/** Activity 실행 중 여부 */
	boolean isRunning = true;

	/**
	 * 지정된 어플리케이션을 실행하는 메소드
	 * @param index 바로가기 위치 인덱스(Left->Right, Top->Bottom)
	 */
	private void launchApp(int index) {
		// An empty slot does nothing here. The launch intent is null when the package has no
		// launcher activity or is no longer installed, so nothing is started in that case either.
		if (appInfos[index] != null) {
			Intent intent = getPackageManager().getLaunchIntentForPackage(appInfos[index].packageName);

			if (intent != null) {
				startActivity(intent);
			}
		}
	}

	void openPopup(int index, String packageName) {
		// 아이콘 미지정 상태, 설정창 호출
		Intent intent = new Intent();
		// Type 0 opens the app picker for one slot. It is started with request code 0 so that
		// onActivityResult can take back the chosen INDEX and PACKAGE extras.
		intent.setClass(MainActivity.this, PopupBaseActivity.class);
		intent.putExtra("INDEX", index);
		intent.putExtra("PACKAGE", packageName);
		PopupType.getInstance().setType(PopupType.APP_LIST);
		startActivityForResult(intent, 0);
	}

	/**
	 * NFC 태그 분석 전용 쓰레드를 실행하는 메소드
	 * @param ndef Ndef 객체 참조
	 */
	void startNdefThread(Ndef ndef) {
		// Ndef.connect() throws if the tag is already connected, so an open connection is closed
		// first.
		try {
			if (ndef.isConnected()) {
				ndef.close();
			}
			ndef.connect();
		} catch (IOException e1) {
			e1.printStackTrace();
			// On an I/O failure no thread starts and nfcBusy stays unchanged, so battery unplug
			// checks keep running.
			return;
		}
		// While nfcBusy is true, onBatteryChanged does not queue the unplug check.
		nfcBusy = true;
		nfcThread = new NfcMonitorThread(this, ndef);
		nfcThread.start();
	}

	/**
	 * 가로모드에서 광고 이미지를 주기적으로 교체시키는 메소드
	 * @param mainView 실제 이미지 교체가 발생되는 ImageSwitcher 객체 참조
	 */
	private void startAdRotationHorizontal(ImageSwitcher mainView) {
		// Shows the current image at once. The handler then takes over the periodic swapping.
		mainView.setImageResource(this.adImages[this.adIndexHorizontal]);
		// Clearing any queued message before sending keeps a single rotation loop per switcher,
		// even if this method is called again.
		adHandler.removeMessages(MSG_ADVERTISE_HORIZONTAL);
		adHandler.sendEmptyMessage(MSG_ADVERTISE_HORIZONTAL);
		return;
	}

	/**
	 * 현재 위치의 날씨 정보를 요청하는 메소드
	 * @return 요청 여부
	 */
	private boolean requestWeather(double latitude, double longitude) {
		// Returns false without a request when there is no network. Callers start the refresh
		// spinner only on true, so the spinner never waits on a request that was never sent.
		boolean requested;

		if (NetworkUtils.isConnected(this)) {
			Bundle params = new Bundle();
			params.putDouble("latitude", latitude);
			params.putDouble("longitude", longitude);
			new MainLocationTask(this, this, "", "날씨를 조회 중입니다.", ApiEndpoint.GET_WEATHER).setParams(params)
				.setErrorListener(this)
				.setResultListener(this)
				.setShowProgress(false)
				.execute();
			requested = true;
		} else {
			requested = false;
		}
		return requested;
	}

	@Override
	public void onResult(ApiEndpoint api, RequestResult result, Bundle result_data) {
		// 서버 응답을 기본정보로 파싱
		BaseInfo info = result_data.getParcelable("response");
		
		switch (api) {
		case GET_WEATHER:
            // The same "response" parcelable is read as WeatherInfo for this endpoint, while the
            // generic BaseInfo read above is used for the promotion code.
            WeatherInfo weather = result_data.getParcelable("response");
            
            if (weather != null) {
            	// Only the first hourly entry is shown.
            	Hourly h = weather.getWeather().getHourly().get(0);
                // Keeps the text before the first '.', for example "23.50" becomes "23˚".
                String temperature_text = h.getTemperature().getTc().substring(0, h.getTemperature().getTc().indexOf('.')) + "˚";
                int res = this.getWeatherIcon(h.getSky().getCode());
    			ivWeatherHorizontal.setBackgroundResource(res);
                tvTemperatureHorizontal.setText(temperature_text);
                tvPositionHorizontal.setText(h.getGrid().getVillage());
    			ivWeatherVertical.setBackgroundResource(res);
                tvTemperatureVertical.setText(temperature_text);
                tvPositionVertical.setText(h.getGrid().getVillage());
            }

			// Stops the infinite spinner started in onLocationChanged. onError does the same, so
			// the spinner stops on either outcome.
			ivRefreshHorizontal.clearAnimation();
			ivRefreshVertical.clearAnimation();
			break;
			
		case GetPromotion:
			// Only the "P0000" code opens the promotion page. The phone number is appended as the
			// last query parameter of baseUrl.
			if ("P0000".equals(info.getCode())) {
				showPromotionPage(this.baseUrl + phoneNumber);
			}
			break;
			
		default:
			break;
		}
	}

	@Override
	public void onError(ApiEndpoint api, RequestResult result, String errorCode, String message) {

		switch (api) {
		case GET_WEATHER:
			ivRefreshHorizontal.clearAnimation();
			ivRefreshVertical.clearAnimation();
			break;
		default:
			break;
		}
	}
	
	private int getWeatherIcon(String skyCode) {
    	// This is the fallback icon for any code not listed below.
    	int res = R.drawable.weather_38;
    	
    	int nHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    	// Hours 0 to 5 and 19 to 23 count as night. Hour 18 still uses the day icon.
    	boolean isNight = nHour < 6 || nHour > 18;
    	
        if (skyCode.equals("SKY_O01")) {
        	res = isNight ? R.drawable.weather_08 : R.drawable.weather_01;
        }
        else if (skyCode.equals("SKY_O02")) {
            res = isNight ? R.drawable.weather_09 :  R.drawable.weather_02;
        } 
        else if (skyCode.equals("SKY_O03")) {
            res = isNight ? R.drawable.weather_10 : R.drawable.weather_03;
        } 
        else if (skyCode.equals("SKY_O04")) {
            res = isNight ? R.drawable.weather_40 : R.drawable.weather_12;
        } 
        else if (skyCode.equals("SKY_O05")) {
            res = isNight ? R.drawable.weather_41 : R.drawable.weather_13;
        } 
        else if (skyCode.equals("SKY_O06")) {
            res = isNight ? R.drawable.weather_42 : R.drawable.weather_14;
        } 
        else if (skyCode.equals("SKY_O07")) {
            // From this code on, one icon is used regardless of day or night.
            res = R.drawable.weather_18;
        }
        else if (skyCode.equals("SKY_O08")) {
            res = R.drawable.weather_21;
        }
        else if (skyCode.equals("SKY_O09")) {
            res = R.drawable.weather_32;
        }
        else if (skyCode.equals("SKY_O10")) {
            res = R.drawable.weather_04;
        }
        else if (skyCode.equals("SKY_O11")) {
            res = R.drawable.weather_29;
        }
        else if (skyCode.equals("SKY_O12")) {
            res = R.drawable.weather_26;
        }
        else if (skyCode.equals("SKY_O13")) {
            res = R.drawable.weather_27;
        }
        else if (skyCode.equals("SKY_O14")) {
            res = R.drawable.weather_28;
        }

        return res;
    }

	/**
	 * 뷰 오브젝트를 연결하고 리스너와 애니메이션을 설정하는 메소드
	 */
	private void bindViews() {
		// One fade pair is shared by both switchers. Each transition lasts one second.
		Animation fadeIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		fadeIn.setDuration(1000L);
		Animation fadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
		fadeOut.setDuration(1000L);

		// 웨이팅 애니메이션 오브젝트 생성
		this.waitRotateAnim = AnimationUtils.loadAnimation(this, R.anim.wait_rotate);
		// Repeats until clearAnimation() is called from onResult or onError.
		this.waitRotateAnim.setRepeatCount(Animation.INFINITE);

		backgroundView = (ImageView) findViewById(R.id.iv_background);

		// 가로모드
		layoutHorizontal = (LinearLayout) findViewById(R.id.layout_horizontal);
		findViewById(R.id.layout_weather_h).setOnClickListener(this);
		tvDateHorizontal = (TextView) findViewById(R.id.tv_date_h);
		tvWeekHorizontal = (TextView) findViewById(R.id.tv_week_h);
		ivWeatherHorizontal = (ImageView) findViewById(R.id.iv_weather_h);
		tvTemperatureHorizontal = (TextView) findViewById(R.id.tv_temperature_h);
		ivRefreshHorizontal = (ImageView) findViewById(R.id.iv_refresh_h);
		tvPositionHorizontal = (TextView) findViewById(R.id.tv_position_h);
		findViewById(R.id.btn_tmap_h).setOnClickListener(this);
		findViewById(R.id.btn_phone_h).setOnClickListener(this);
		findViewById(R.id.btn_msg_h).setOnClickListener(this);
		btnAddrHorizontal = (ImageButton) findViewById(R.id.btn_addr_h);
		btnAddrHorizontal.setOnClickListener(this);
		tvAddrHorizontal = (TextView) findViewById(R.id.tv_addr_h);
		ivAddrHorizontal = (ImageView) findViewById(R.id.iv_addr_h);
		iconButton1Horizontal = (LauncherButton) findViewById(R.id.btn_icon_1_h);
		// Buttons are set up with whatever appInfos holds at this point. refreshIcons() at the end
		// of onCreate sets them again after the prefs are loaded.
		iconButton1Horizontal.setup(this, appInfos[0]);
		iconButton2Horizontal = (LauncherButton) findViewById(R.id.btn_icon_2_h);
		iconButton2Horizontal.setup(this, appInfos[1]);
		iconButton3Horizontal = (LauncherButton) findViewById(R.id.btn_icon_3_h);
		iconButton3Horizontal.setup(this, appInfos[2]);
		iconButton4Horizontal = (LauncherButton) findViewById(R.id.btn_icon_4_h);
		iconButton4Horizontal.setup(this, appInfos[3]);
		// The handle buttons are hidden for isSkt and get no listener. Otherwise they only show a
		// "coming soon" toast.
		if (isSkt) {
			findViewById(R.id.layout_handle_h).setVisibility(View.GONE);
		} else {
			findViewById(R.id.btn_handle_h).setOnClickListener(this);
		}
		findViewById(R.id.btn_setting_h).setOnClickListener(this);
		advertiseSwitcherHorizontal = (ImageSwitcher) findViewById(R.id.iv_advertise_h);
		advertiseSwitcherHorizontal.setInAnimation(fadeIn);
		advertiseSwitcherHorizontal.setOutAnimation(fadeOut);
		advertiseSwitcherHorizontal.setFactory(this);
		startAdRotationHorizontal(advertiseSwitcherHorizontal);

		// 세로모드
		layoutVertical = (LinearLayout) findViewById(R.id.layout_vertical);
		findViewById(R.id.layout_weather_v).setOnClickListener(this);
		tvDateVertical = (TextView) findViewById(R.id.tv_date_v);
		tvWeekVertical = (TextView) findViewById(R.id.tv_week_v);
		ivWeatherVertical = (ImageView) findViewById(R.id.iv_weather_v);
		tvTemperatureVertical = (TextView) findViewById(R.id.tv_temperature_v);
		ivRefreshVertical = (ImageView) findViewById(R.id.iv_refresh_v);
		tvPositionVertical = (TextView) findViewById(R.id.tv_position_v);
		findViewById(R.id.btn_tmap_v).setOnClickListener(this);
		findViewById(R.id.btn_phone_v).setOnClickListener(this);
		findViewById(R.id.btn_msg_v).setOnClickListener(this);
		btnAddrVertical = (ImageButton) findViewById(R.id.btn_addr_v);
		btnAddrVertical.setOnClickListener(this);
		tvAddrVertical = (TextView) findViewById(R.id.tv_addr_v);
		ivAddrVertical = (ImageView) findViewById(R.id.iv_addr_v);
		iconButton1Vertical = (LauncherButton) findViewById(R.id.btn_icon_1_v);
		iconButton1Vertical.setup(this, appInfos[0]);
		iconButton2Vertical = (LauncherButton) findViewById(R.id.btn_icon_2_v);
		iconButton2Vertical.setup(this, appInfos[1]);
		iconButton3Vertical = (LauncherButton) findViewById(R.id.btn_icon_3_v);
		iconButton3Vertical.setup(this, appInfos[2]);
		iconButton4Vertical = (LauncherButton) findViewById(R.id.btn_icon_4_v);
		iconButton4Vertical.setup(this, appInfos[3]);
		if (isSkt) {
			findViewById(R.id.layout_handle_v).setVisibility(View.GONE);
		} else {
			findViewById(R.id.btn_handle_v).setOnClickListener(this);
		}
		findViewById(R.id.btn_setting_v).setOnClickListener(this);
		advertiseSwitcherVertical = (ImageSwitcher) findViewById(R.id.iv_advertise_v);
		advertiseSwitcherVertical.setInAnimation(fadeIn);
		advertiseSwitcherVertical.setOutAnimation(fadeOut);
		advertiseSwitcherVertical.setFactory(this);
		startAdRotationVertical(advertiseSwitcherVertical);

		// Both orientations are bound up front. updateOrientationLayout() only toggles their
		// visibility.
		updateDate();
	}

	/**
	 * SharedPreferences에 설정된 런처 어플리케이션 정보를 불러와 앱의 변수에 기억시킬 때 사용하는 메소드
	 */
	private void loadAppInfos() {
	    // SharedPreferences에 기억된 어플리케이션 목록을 문자열로 불러온다.
	    String app_info = PrefsHelper.getAppList(this);

	    String[] items = null;

	    if (!StringUtil.isEmpty(app_info)) {
	        // The stored string has the four-field format written by saveAppInfos, for example
	        // "a.b;null;c.d;null".
	        items = app_info.split(SEPARATOR);
	    }

	    // Reads exactly four slots, one per shortcut position. Slots stored as "null", or all
	    // four when nothing is stored yet (first start), leave appInfos[i] as it is.
	    for (int i = 0; i < 4; i++) {
	    	// "null"로 저장된 항목은 건너뛴다.
	        if (items != null && !(items[i] == null || items[i].equals("null"))) {
	        	// Stores whatever AppInfoLookup returns for the stored package name.
	        	appInfos[i] = AppInfoLookup.getApplicationInfo(this, items[i]);
	        }
	    }
	
	    // Writes the list back at once, so prefs always end up in the normalized four-field form.
	    saveAppInfos();
	    return;
	}

	/**
	 * Activity 시작 후 NFC 태그를 인식했을 때 동작할 프로세스를 설정하는 메소드
	 * @param intent
	 */
	public void handleNfcIntent(Intent intent) {
		// Only NDEF_DISCOVERED intents are processed. For any other action, the pending intent is
		// still cleared below.
		if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())) {
			// NDEF 데이타
			Parcelable[] rawMsgs = intent.getParcelableArrayExtra(
                    NfcAdapter.EXTRA_NDEF_MESSAGES);

	        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
	        String[] techList = tag.getTechList();
			
	        if (techList != null) {
	        	for (int i = 0; i < techList.length; i++) {
	        		if (techList[i].equals("android.nfc.tech.Ndef")) {
	    	        	Ndef ndef = Ndef.get(tag);
	    	        	
	    	        	String ndefType = ndef.getType();
	    	        	// A new tag is queued only when no analysis thread is alive. A tag seen
	    	        	// while one runs is ignored.
	    	        	if (nfcThread == null || !nfcThread.isAlive()) {
		    	        	// NFC Ndef 분석 쓰레드 시작
		    	        	this.ndefTag = ndef;
		    	        	// The tag is kept in ndefTag, and the handler picks it up after 2
		    	        	// seconds through MSG_NFC_DELAY.
		    	        	handler.sendEmptyMessageDelayed(MSG_NFC_DELAY, 2 * 1000);
	    	        	}
	    	        	// Only the first Ndef entry in the tech list matters.
	    	        	break;
	    	        } else if (techList[i].equals("android.nfc.tech.isoDep")) {
	    	        	// IsoDep 태그는 처리하지 않는다.
	    	        }

	        	}
	        }

	        // 파싱할 데이타가 존재하는지 확인
	        if (rawMsgs != null) {
		         NdefMessage[] nmsgs = new NdefMessage[rawMsgs.length];
		
		         for (int i = 0; i < rawMsgs.length; i++) {
		        	 nmsgs[i] = (NdefMessage) rawMsgs[i];
		        	 for (NdefRecord nr : nmsgs[i].getRecords()) {
		        		String value = "";
		        		String payloadType = nr.toMimeType();
		        		
		        		try {
		                    value = new String(nr.getPayload(), "UTF-8");
		        		} catch (UnsupportedEncodingException e) {
		                    e.printStackTrace();
		                }
		
		        		// Only records whose MIME type starts with "application/" are considered.
		        		if (payloadType != null && payloadType.startsWith("application/")) {
		        			// Empty payloads and a repeat of the last payload are skipped, so
		        			// tapping the same tag twice uploads once.
		        			if (value.length() > 0 && !value.equals(lastNdefPayload)) {
		        				// A payload starting with "005" switches the address button to
		        				// store-app mode. Other payloads are uploaded without changing the
		        				// button.
		        				if (value.startsWith("005")) {
		        					// 매장 앱 연결 모드
		        					addrMode = 0;
		        					
		        					tvAddrHorizontal.setVisibility(View.VISIBLE);
		        					tvAddrVertical.setVisibility(View.VISIBLE);
		        					ivAddrHorizontal.setVisibility(View.GONE);
		        					ivAddrVertical.setVisibility(View.GONE);
		        					
		        					btnAddrHorizontal.setBackgroundResource(R.drawable.himart);
		        					btnAddrVertical.setBackgroundResource(R.drawable.himart);
		        				}
		        				
			        			// Remembered before the upload so a duplicate read is ignored even
			        			// if the upload fails.
			        			lastNdefPayload = value;
			        			
			        			uploadExecute(lastNdefPayload);
			        			// At most one record per message is handled.
			        			break;
		        			}
		        		}
		        	}
		         }
		        }
		}
		// Cleared so onCreate will not process the same intent again.
		IntroActivity.pendingNfcIntent = null;
	}

	/**
	 * SharedPreferences에 저장된 런처 어플리케이션 정보를 새로고침할 때 사용하는 메소드
	 */
	final void refreshIcons() {
		// The slots are reloaded from prefs before both button sets are updated, so the horizontal
		// and vertical buttons always show the same slots.
		loadAppInfos();
		
		// 바로가기 아이콘 버튼 아이템 설정
		this.iconButton1Horizontal.setAppInfo(this.appInfos[0]);
		this.iconButton2Horizontal.setAppInfo(this.appInfos[1]);
		this.iconButton3Horizontal.setAppInfo(this.appInfos[2]);
		this.iconButton4Horizontal.setAppInfo(this.appInfos[3]);

		// 바로가기 아이콘 버튼 아이템 설정
		this.iconButton1Vertical.setAppInfo(this.appInfos[0]);
		this.iconButton2Vertical.setAppInfo(this.appInfos[1]);
		this.iconButton3Vertical.setAppInfo(this.appInfos[2]);
		this.iconButton4Vertical.setAppInfo(this.appInfos[3]);
	}
	
	/**
	 * 지정된 어플리케이션 제거 및 수정경로를 보여주는 창을 만드는 메소드
	 * @param index 바로가기 위치 인덱스(Left->Right, Top->Bottom)
	 */
	private void confirmRemoveIcon(int index) {
		
		// A filled slot opens the delete/edit dialog. An empty slot goes straight to the picker.
		if (appInfos[index] != null) {
			popupDialog = new PopupDialog(this, "알림", "설정된 어플을 수정 및 삭제합니다.\n취소하려면 '뒤로버튼'을 눌러주세요.",
	    			"삭제", new MainUninstallListener(this, index), "수정", new MainAppClickListener(this, index));
		} else {
			openPopup(index, "");
		}
	}
    
    /**
     * 세로모드에서 광고 이미지를 주기적으로 교체시키는 메소드
     * @param mainView 실제 이미지 교체가 발생되는 ImageSwitcher 객체 참조
     */
    private void startAdRotationVertical(ImageSwitcher mainView) {
    	mainView.setImageResource(this.adImages[this.adIndexVertical]);
    	// Same single-loop rule as startAdRotationHorizontal, using the vertical message id.
    	adHandler.removeMessages(MSG_ADVERTISE_VERTICAL);
    	adHandler.sendEmptyMessage(MSG_ADVERTISE_VERTICAL);
    	return;
    }

	private void showAutoLaunchDialog(String message) {
		this.autoLaunchDialog = new PopupDialog(this, message,
				new MainPopupListener(this), new MainOverlayDismissListener(this));
		((TextView) autoLaunchDialog.findViewById(R.id.btn_ok)).setText("설정");
	}

	private void showPromotionPage(String url) {
		// Any visible page is closed first, so only one WebViewDialog is shown at a time.
		dismissPromotionPage();
		
		promotionDialog = new WebViewDialog(this, url);
		promotionDialog.show();
	}
	
	/**
	 * NFC 태그 데이타를 서버에 전송하는 메소드
	 * @param serial 전송할 데이타
	 */
	private void uploadExecute(String serial) {
		boolean networkOK = NetworkUtils.isConnected(MainActivity.this);
		
		// Without a network the payload is not uploaded. It is still remembered in
		// lastNdefPayload.
		if (networkOK) {
			MainSerialUploadTask t = new MainSerialUploadTask(this, this, "", ApiEndpoint.uploadExecute.getDescription(), ApiEndpoint.uploadExecute, serial);
			t.setErrorListener(this)
				.setResultListener(this)
				.setShowProgress(false)
			 	.execute();
		}
	}

	/**
	 * SharedPreferences에 런처 어플리케이션 정보를 저장시키는 메소드
	 */
	public void saveAppInfos() {
	    // Always writes four fields joined by three separators, for example appInfos {a, null, c,
	    // null} gives "a;null;c;null".
	    String app_info = "";

	    for (int i = 0; i < 4; i++) {
		    // 아이템이 존재할 경우 패키지명을 그대로 전달, 존재하지 않으면 "null"이라고 전달
			if (appInfos[i] != null) {
				app_info += appInfos[i].packageName;
			} else {
				app_info += "null";
			}
			
			// 구분자 삽입
		    if (i < 3) {
		    	app_info += SEPARATOR;
		    }
	    }
	    
	    // SharedPreferences에 저장
	    PrefsHelper.setAppList(this, app_info);
		
	    return;
	}

	/**
	 * 위치(주소)가 갱신되었을 때 날씨를 다시 조회하고 내비게이션 자동 실행을 처리하는 메소드
	 * @param address 현재 위치의 주소
	 */
	public void onLocationChanged(String address) {
		
		// Weather is fetched only when the address text changes. onDestroy resets lastAddress to
		// "" so the first fix after a restart counts as a change.
		if (!MainApplication.lastAddress.equals(address)) {
			MainApplication.lastAddress = address;
			
			if (this.requestWeather(MainApplication.lastLatitude, MainApplication.lastLongitude)) {
				ivRefreshHorizontal.startAnimation(this.waitRotateAnim);
				ivRefreshVertical.startAnimation(this.waitRotateAnim);
			}
		}

		if (PrefsHelper.isExecTmapRunning(this)) {

			// Navigation is started once. After naviLaunchHandled becomes true, later updates only
			// stop the service and reschedule the refresh.
			if (!naviLaunchHandled) {
				// 시속 30km 이상으로 이동 중이면 내비게이션을 실행한다.
				float speedKmh = MainApplication.lastSpeed * 3600 / 1000;
				boolean drivingFast = speedKmh >= 30;
			
				if (drivingFast) {
					naviLaunchHandled = true;
					AppInfoLookup.launchNavigation(this, isSkt);
					
		    		ServiceHelper.stop();
		    		
		    		// Only one timed refresh stays pending. The earlier one is replaced by a new
		    		// 30-minute delay.
		    		handler.removeMessages(MSG_WEATHER_REFRESH);
					handler.sendEmptyMessageDelayed(MSG_WEATHER_REFRESH, REFRESH_INTERVAL_MS);
				}
			} else {
				ServiceHelper.stop();
	    		handler.removeMessages(MSG_WEATHER_REFRESH);
				handler.sendEmptyMessageDelayed(MSG_WEATHER_REFRESH, REFRESH_INTERVAL_MS);
			}
		} else {
			// With auto navigation off, the location service is stopped after the first fix and
			// restarted by the timed refresh.
			naviLaunchHandled = true;
			ServiceHelper.stop();
    		handler.removeMessages(MSG_WEATHER_REFRESH);
			handler.sendEmptyMessageDelayed(MSG_WEATHER_REFRESH, REFRESH_INTERVAL_MS);
		}
	}
	
	/**
	 * 가로/세로모드에서 올바른 레이아웃을 보여주는 메소드
	 */
	public void updateOrientationLayout() {
	    // 현재 orientation을 받아온다.
	    int orientation = getResources().getConfiguration().orientation;
	
	    // Any orientation other than landscape, including undefined, uses the vertical layout.
	    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
	    	backgroundView.setBackgroundResource(R.drawable.w_bg);
	    	// 가로모드로 변경
	    	layoutHorizontal.setVisibility(View.VISIBLE);
	    	layoutVertical.setVisibility(View.GONE);
	    } else {
	    	backgroundView.setBackgroundResource(R.drawable.h_bg);
	    	// 세로모드로 변경
	    	layoutHorizontal.setVisibility(View.GONE);
	    	layoutVertical.setVisibility(View.VISIBLE);
	    }
	}
	
	/**
	 * 배터리 상태 변경 시 충전 여부를 갱신하고, 충전이 끝나면 핸들러에 알리는 메소드
	 */
	public void onBatteryChanged(Intent intent) {
	    // Without a battery, charging is never changed and no unplug check is sent.
	    boolean present = intent.getBooleanExtra("present", false);
	    int plugged = 0;
	    int status = 0;
	    int scale = 0;
	    int level = 0;

	    if (present) {
	       	plugged = intent.getIntExtra("plugged", 0);
	       	status = intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN);
	       	scale = intent.getIntExtra("scale", 100);
	       	level = intent.getIntExtra("level", 0);
	       	// Converts the level to a percentage, for example level 45 with scale 50 gives 90.
	       	level = (level * 100) / scale;

	       	// charging changes only on transitions. Repeated CHARGING or FULL broadcasts do not
	       	// re-trigger anything.
	       	if (!charging && (status == BatteryManager.BATTERY_STATUS_CHARGING ||
	       			status == BatteryManager.BATTERY_STATUS_FULL)) {
	       		charging = true;
	       	}

	       	// Only a change from charging to discharging schedules the check, once per unplug, one
	       	// second later. onNewIntent cancels it if a new intent arrives first.
	       	if (charging && status == BatteryManager.BATTERY_STATUS_DISCHARGING) {
	       		charging = false;

	       		if (!nfcBusy) {
	       			handler.sendEmptyMessageDelayed(MSG_UNPLUG_CHECK, 1000);
	       		}
	       	}
		}
	}
	
	/**
	 * 위치 정보 서비스 활성화 여부를 확인하고 비활성화된 경우 설정메뉴를 표시하는 메소드
	 * */
	private boolean checkGpsEnabled() {
		// gpsDisabled is true when GPS is disabled. In that case the settings dialog is shown and
		// true is returned.
		boolean gpsDisabled = !Settings.Secure.isLocationProviderEnabled(
			    getBaseContext().getContentResolver(), "gps"
			);
		
		if (gpsDisabled) {
			popupDialog = new PopupDialog(this, "위치 서비스 설정",
					"GPS 위성 사용을 체크하셔야 정확한 위치 서비스가 가능합니다.\n위치 서비스 기능을 설정하시겠습니까?",
					"설정", new GpsSettingsListener(this), "취소", new MainDismissListener(this));
		}
		return gpsDisabled;
	}

	/**
	 * 날짜 텍스트 정보를 업데이트 하는 메소드
	 */
	public void updateDate() {
		Calendar calendar = Calendar.getInstance();
		// The month is 0-based in Calendar, so 1 is added; January prints as 1월.
		this.tvDateHorizontal.setText((calendar.get(Calendar.MONTH) + 1) + "월  " + calendar.get(Calendar.DAY_OF_MONTH) + "일");
		this.tvDateVertical.setText((calendar.get(Calendar.MONTH) + 1) + "월  " + calendar.get(Calendar.DAY_OF_MONTH) + "일");
		String week = "";
		switch (calendar.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.SUNDAY:
			week = "일요일";
			break;
		case Calendar.MONDAY:
			week = "월요일";
			break;
		case Calendar.TUESDAY:
			week = "화요일";
			break;
			
		case Calendar.WEDNESDAY:
			week = "수요일";
			break;
			
		case Calendar.THURSDAY:
			week = "목요일";
			break;
			
		case Calendar.FRIDAY:
			week = "금요일";
			break;
			
		case Calendar.SATURDAY:
			week = "토요일";
			break;
		}
		
		this.tvWeekHorizontal.setText(week);
		this.tvWeekVertical.setText(week);
	}
	
	@Override
	public void onBackPressed() {
		popupDialog = new PopupDialog(this, "알림", "스마트 드라이브를 종료하시겠습니까?",
    			"종료", new MainExitListener(this), "취소", new MainSkipListener(this));
	}
	
	private void dismissPromotionPage() {
		if (promotionDialog != null && promotionDialog.isShowing()) {
			promotionDialog.dismiss();
		}
	}
	
	/**
	 * 삭제된 패키지가 자동 실행 대상이면 자동 실행 설정을 해제하는 메소드
	 */
	public void onPackageRemoved(String packageName) {
    	// If the removed package was the auto-launch target, auto launch is turned off and its
    	// package name is cleared.
    	if (packageName.equals(PrefsHelper.getExecAppAutoPack(this))) {
    		PrefsHelper.setExeAppAuto(this, false);
    		PrefsHelper.setExeAppAutoPack(this, "");
    	}
	}

	/**
	 * Activity 최초 시작시 수행될 모든 과정을 처리하는 메소드<br>
	 * - 뷰 오브젝트 연결<br>
	 * - 리스너 연결<br>
	 * - 서비스 등록<br>
	 * - NFC 태그 처리<br>
	 * - SharedPreferences 처리<br>
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Set before anything else, so a later return to IntroActivity will not skip the intro
		// unless it is set again.
		IntroActivity.skipIntro = false;
		// Static reference used by other classes. onDestroy sets it back to null and onNewIntent
		// sets it again.
		instance = this;

		TelephonyManager telephony = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephony != null) {
			if (telephony.getSimOperator().equals("45005") || !StringUtil.isEmpty(telephony.getSimOperatorName()) && telephony.getSimOperatorName().contains("SKT")) {
				isSkt = true;
			}
			
			// SKT가 아닐 경우 전화번호를 가져온다.
			if (!isSkt) {
				// The number is only read when not isSkt, so promotion requests are made only in
				// that case.
				phoneNumber = telephony.getLine1Number();
				if (!StringUtil.isEmpty(phoneNumber)) {
					// Keeps the last 10 digits (all of a shorter number) with a leading 0, for
					// example "+821012345678" becomes "01012345678".
					phoneNumber = "0" + phoneNumber.substring(Math.max(0, phoneNumber.length() - 10), phoneNumber.length());
				}
			}
		}
        
        // 뷰 오브젝트 연결
        bindViews();

        // 가로/세로 모드에 따라 화면 레이아웃을 변경
        updateOrientationLayout();

        // 인텐트에 NDEF 태그 데이터가 있을 경우 처리
        if (IntroActivity.pendingNfcIntent != null &&
                    NfcAdapter.ACTION_NDEF_DISCOVERED.equals(IntroActivity.pendingNfcIntent.getAction())) {
        	// A tag that started the app through the intro screen is handled here, after the views
        	// exist, because handleNfcIntent updates the address buttons.
        	this.handleNfcIntent(IntroActivity.pendingNfcIntent);
        }

        // 위치 서비스 설정 여부 확인
        checkGpsEnabled();
        
		ServiceHelper.start(this);
		
        // 메인 수신기 등록
        if (mainBroadcastReceiver == null) {
        	IntentFilter filter = new IntentFilter();
        	mainBroadcastReceiver = new MainPopupReceiver(this);
        	filter.addAction(MainActivity.BROADCAST_ACTION);
        	this.registerReceiver(mainBroadcastReceiver, filter);
        }
        
        // 배터리 수신기 등록
        if (batteryReceiver == null) {
        	IntentFilter filter = new IntentFilter();
	    	filter.addAction(Intent.ACTION_BATTERY_CHANGED);
		    filter.addAction(Intent.ACTION_BATTERY_LOW);
		    filter.addAction(Intent.ACTION_BATTERY_OKAY);
    		filter.addAction(Intent.ACTION_POWER_CONNECTED);
		    filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
	    	batteryReceiver = new MainBatteryReceiver(this);
			this.registerReceiver(batteryReceiver, filter);
        }
        
        // 초기 설정 여부 체크
        if (!PrefsHelper.isInitialized(this)) {
        	// 환경설정창 호출
			Intent intent = new Intent();
			// Type 1 opens the settings screen. No result is expected back.
			intent.setClass(MainActivity.this, PopupBaseActivity.class);
			PopupType.getInstance().setType(PopupType.SETTING);
			startActivity(intent);
        } else {
        	// 자동시작 유무 체크
            if (PrefsHelper.isExecAppAuto(this)) {
            	// 선택된 앱 가져오기
            	autoLaunchInfo = AppInfoLookup.getApplicationInfo(this, PrefsHelper.getExecAppAutoPack(this));
            	
                if (autoLaunchInfo != null) {
            		// The dialog is shown first, and MSG_AUTO_LAUNCH starts the app 2 seconds
            		// later.
            		showAutoLaunchDialog("자동으로 \"" + autoLaunchInfo.name + "\" 어플을 실행합니다.");
                	// 2초 후 수행
                	handler.sendEmptyMessageDelayed(MSG_AUTO_LAUNCH, 2 * 1000);
                }
            } else {
            	
            	// Promotion is requested only when auto launch is off and a phone number was read.
            	if (!StringUtil.isEmpty(phoneNumber)) {
            		requestPromotion(this.phoneNumber);
            	}
            }
        }

	    // 바로가기 아이콘 설정
        refreshIcons();

		return;
	}
	
	private void requestPromotion(String mdn) {
		boolean networkOK = NetworkUtils.isConnected(MainActivity.this);
		
		if (networkOK) {
			MainPromotionTask t = new MainPromotionTask(this, this, "", ApiEndpoint.GetPromotion.getDescription(), ApiEndpoint.GetPromotion, mdn);
			t.setErrorListener(this)
				.setResultListener(this)
				.setShowProgress(false)
			 	.execute();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Cancels the pending 30-minute refresh so the handler does not fire after the activity is
		// gone.
		handler.removeMessages(MSG_WEATHER_REFRESH);

		if (autoLaunchDialog != null) {
			autoLaunchDialog.close();
		}
		if (popupDialog != null) {
			popupDialog.close();
		}
    	
		ServiceHelper.stop();
    	
    	unregisterReceiver(mainBroadcastReceiver);

    	// 배터리 수신기 삭제
    	if (batteryReceiver != null) {
    		unregisterReceiver(batteryReceiver);
    		batteryReceiver = null;
    	}
		
		// 차량 모드 해제
		UiModeManager manager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
		// Leaves car mode and returns to the home screen when the launcher closes.
		manager.disableCarMode(UiModeManager.DISABLE_CAR_MODE_GO_HOME);
		
		// 인스턴스 반환
		isRunning = false;
		instance = null;
		
    	// The shared location state is reset so the next instance starts from no fix.
    	MainApplication.lastLatitude = 0;
    	MainApplication.lastLongitude = 0;
    	MainApplication.lastAddress = "";
    	MainApplication.lastSpeed = 0;
    	
		return;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		com.google.a.c.a.s.a(this).a(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		com.google.a.c.a.s.a(this).b(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);

	    updateOrientationLayout();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.layout_weather_h:
		case R.id.layout_weather_v:
			// Tapping weather drops the timed refresh and restarts the location service. The next
			// fix drives the weather request.
			handler.removeMessages(MSG_WEATHER_REFRESH);
			ServiceHelper.stop();
			ServiceHelper.start(this);
			break;

        case R.id.btn_tmap_h:
        case R.id.btn_tmap_v:
			// Same effect as the automatic launch in onLocationChanged, so the speed-based launch
			// will not fire afterwards.
			naviLaunchHandled = true;
			AppInfoLookup.launchNavigation(this, isSkt);
    		ServiceHelper.stop();
    		
    		handler.removeMessages(MSG_WEATHER_REFRESH);
			handler.sendEmptyMessageDelayed(MSG_WEATHER_REFRESH, REFRESH_INTERVAL_MS);
        	break;
        	
		case R.id.btn_phone_h:
		case R.id.btn_phone_v:
        	Intent callIntent = new Intent(Intent.ACTION_DIAL);
        	// Opens the dialer with no number filled in.
        	callIntent.setData(Uri.parse("tel:"));
        	startActivity(callIntent);
        	break;
        	
		case R.id.btn_msg_h:
		case R.id.btn_msg_v:
            AppInfoLookup.launchMessage(this);
        	break;
        	
		case R.id.btn_addr_h:
		case R.id.btn_addr_v:
			
			// Mode 0 is set only by an NFC payload starting with "005". Every other value,
			// including the initial 3, opens the contact list.
			switch (this.addrMode) {
			case 0:
				// 매장 앱 실행, 설치되어 있지 않으면 마켓으로 이동
				try {
					// If the app is not installed, the launch intent is null and startActivity
					// throws. The catch then opens the store page instead.
					startActivity(getPackageManager().getLaunchIntentForPackage("com.himart.main"));
				} catch (Exception e) {
					Logger.e(LOG_TAG, "can't exec himart : " + e.getLocalizedMessage());
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.himart.main")));
				}
				break;
				
			default:
				// 연락처 목록
                startActivity(new Intent("com.android.contacts.action.LIST_ALL_CONTACTS"));
                break;
			}
			break;
			
		case R.id.btn_handle_h:
		case R.id.btn_handle_v:
			ToastUtils.show(this, "준비 중입니다.", Toast.LENGTH_SHORT);
			break;
        	
        case R.id.btn_setting_h:
        case R.id.btn_setting_v:
			// 환경설정창 호출
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, PopupBaseActivity.class);
			PopupType.getInstance().setType(PopupType.SETTING);
			startActivity(intent);
        	break;

		}
	}

	@Override
	public View makeView() {
		ImageView imageView = new ImageView(this);
		// Ad images are stretched to fill the switcher and are not cropped.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		return imageView;
	}
	
	/**
	 * 바로가기 아이콘의 onClick 이벤트 발생 시 처리하는 리스너 메소드<br>
	 * - 탭 : 어플 실행 또는 직접 설정하기<br>
	 * - 롱탭 : 교체 및 삭제 팝업창
	 */
	@Override
	public void onExeClick(View v) {
		switch(v.getId()) {
		case R.id.btn_icon_1_h:
		case R.id.btn_icon_1_v:
			// A tap on an empty slot opens the picker. A tap on a filled slot launches its app.
			// Horizontal and vertical ids map to the same slot index.
			if (appInfos[0] == null) {
				openPopup(0, "");
			} else {
				launchApp(0);
			}
			break;
		case R.id.btn_icon_2_h:
		case R.id.btn_icon_2_v:
			if (appInfos[1] == null) {
				openPopup(1, "");
			} else {
				launchApp(1);
			}
			break;
		case R.id.btn_icon_3_h:
		case R.id.btn_icon_3_v:
			if (appInfos[2] == null) {
				openPopup(2, "");
			} else {
				launchApp(2);
			}
			break;
		case R.id.btn_icon_4_h:
		case R.id.btn_icon_4_v:
			if (appInfos[3] == null) {
				openPopup(3, "");
			} else {
				launchApp(3);
			}
			break;
		}
	}

	@Override
	public void onLongClick(View v) {

		switch (v.getId()) {
		case R.id.btn_icon_1_h:
		case R.id.btn_icon_1_v:
			confirmRemoveIcon(0);
			break;
		case R.id.btn_icon_2_h:
		case R.id.btn_icon_2_v:
			confirmRemoveIcon(1);
			break;
		case R.id.btn_icon_3_h:
		case R.id.btn_icon_3_v:
			confirmRemoveIcon(2);
			break;
		case R.id.btn_icon_4_h:
		case R.id.btn_icon_4_v:
			confirmRemoveIcon(3);
			break;
		}
	}
	
	
	/**
	 * 이미 실행 중인 어플에 Intent를 넘겨받는 메소드
	 */
	@Override
    protected void onNewIntent(Intent intent) {
		// A new intent cancels a pending unplug check from onBatteryChanged.
		handler.removeMessages(MSG_UNPLUG_CHECK);
    	instance = this;
    	setIntent(intent);
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Any pending promotion check is dropped each time the activity returns to the foreground.
		handler.removeMessages(MSG_PROMOTION_CHECK);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 0:
			/** 어플리케이션 재설정 완료 */
			if (resultCode == Activity.RESULT_OK) {
				// Defaults to slot 0 when the picker returns no INDEX.
				int index = data.getIntExtra("INDEX", 0);
				String packageName = data.getStringExtra("PACKAGE");

				// 새롭게 선택된 아이템으로 변경
				appInfos[index] = AppInfoLookup.getApplicationInfo(this, packageName);
				// Stored first, since refreshIcons reloads the slots from prefs.
				saveAppInfos();
				this.refreshIcons();
			}
			break;
		default:
			break;
		}
		
		return;
	}
}
