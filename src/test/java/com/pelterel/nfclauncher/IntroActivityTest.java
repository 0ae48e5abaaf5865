package com.pelterel.nfclauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Intent;
import android.content.res.Configuration;

import com.pelterel.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

	@Before
	public void setUp() {
		AppTestSupport.reset();
		AppTestSupport.sim("45008", null);
	}

	@Test
	public void firstRunStoresDefaultsAndEntersCarMode() {
		Intent launch = AppTestSupport.app().getPackageManager().getLaunchIntentForPackage(AppTestSupport.app().getPackageName());
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, launch).setup().get();
		assertEquals("null;null;null;null", PrefsHelper.getAppList(intro));
		assertTrue(PrefsHelper.isExecLauncher(intro));
		assertEquals("com.skt.skaf.l001mtm092", PrefsHelper.getNaviPackage(intro));
		assertEquals(Configuration.UI_MODE_TYPE_CAR, intro.getSystemService(UiModeManager.class).getCurrentModeType());
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_CAR_DOCK).setPackage(intro.getPackageName());
		assertEquals(MainActivity.class.getName(), intro.getPackageManager().resolveActivity(home, 0).activityInfo.name);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(intro.isFinishing());
	}
}
