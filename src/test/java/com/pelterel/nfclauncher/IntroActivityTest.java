/*
 * Drives the intro screen under Robolectric with the SIM code set to 45008. It checks the defaults
 * stored on a first run, the switch into car mode, and the popup shown when the app list is empty
 * and launcher auto-start is off. It also checks the navigation package stored for the 45005 SIM.
 * Each test builds a fresh activity, and preferences written before a build are what that build
 * reads.
 */
package com.pelterel.nfclauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.TextView;

import com.pelterel.util.PrefsHelper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

	@Before
	public void setUp() {
		AppTestSupport.reset();
		// The SIM code set here decides which navigation package the intro stores;
		// sktSimGetsItsNavigationPackage replaces it with 45005 before building.
		AppTestSupport.sim("45008", null);
	}

	@Test
	public void firstRunStoresDefaultsAndEntersCarMode() {
		// Building with the package's own launch intent makes the intro start the way a tap on the
		// home-screen icon would.
		Intent launch = AppTestSupport.app().getPackageManager().getLaunchIntentForPackage(AppTestSupport.app().getPackageName());
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, launch).setup().get();
		assertEquals("null;null;null;null", PrefsHelper.getAppList(intro));
		assertTrue(PrefsHelper.isExecLauncher(intro));
		assertEquals("com.skt.skaf.l001mtm092", PrefsHelper.getNaviPackage(intro));
		assertEquals(Configuration.UI_MODE_TYPE_CAR, intro.getSystemService(UiModeManager.class).getCurrentModeType());
		// Resolving a car-dock home intent inside this package confirms that MainActivity is the
		// home screen used in car mode.
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_CAR_DOCK).setPackage(intro.getPackageName());
		assertEquals(MainActivity.class.getName(), intro.getPackageManager().resolveActivity(home, 0).activityInfo.name);
		// The finish is checked only after queued main-thread work has run.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(intro.isFinishing());
	}

	@Test
	public void withAutoStartOffThePopupsStartButtonEntersCarModeOrOpensTheLauncher() {
		UiModeManager uiMode = AppTestSupport.app().getSystemService(UiModeManager.class);
		IntroActivity intro = introWithAutoStartOff();
		Dialog popup = ShadowDialog.getLatestDialog();
		assertEquals("실행 설정이 없습니다.", ((TextView) popup.findViewById(R.id.alert_body)).getText().toString());
		assertEquals("실행", ((TextView) popup.findViewById(R.id.btn_ok)).getText().toString());
		popup.findViewById(R.id.btn_ok).performClick();
		assertFalse(popup.isShowing());
		assertEquals(Configuration.UI_MODE_TYPE_CAR, uiMode.getCurrentModeType());
		// Two seconds of idling covers the delayed finish that follows the start button.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(intro.isFinishing());

		// skipIntro is set to false before the second build; with it false, the same click starts
		// MainActivity, as the next started activity shows.
		IntroActivity.skipIntro = false;
		intro = introWithAutoStartOff();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void thePopupsOtherButtonClosesItAndStepFourClosesTheIntroAfterTwoSeconds() {
		IntroActivity intro = introWithAutoStartOff();
		Dialog popup = ShadowDialog.getLatestDialog();
		popup.findViewById(R.id.btn_cancel).performClick();
		assertFalse(popup.isShowing());
		// One second in, the intro is still open; it finishes only at the two-second mark, and no
		// activity is started, so cancelling closes without launching anything.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(intro.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(intro.isFinishing());
		assertNull(shadowOf(intro).getNextStartedActivity());
	}

	@Test
	public void sktSimGetsItsNavigationPackage() {
		AppTestSupport.sim("45005", null);
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		assertEquals("com.skt.skaf.l001mtm091", PrefsHelper.getNaviPackage(intro));
	}

	/**
	 * An app list of four null slots plus auto-start off is the state that makes the intro show
	 * its no-setting popup; both are written before the build so that onCreate reads them.
	 */
	private static IntroActivity introWithAutoStartOff() {
		PrefsHelper.setAppList(AppTestSupport.app(), "null;null;null;null");
		PrefsHelper.setExeLauncher(AppTestSupport.app(), false);
		return Robolectric.buildActivity(IntroActivity.class).setup().get();
	}
}
