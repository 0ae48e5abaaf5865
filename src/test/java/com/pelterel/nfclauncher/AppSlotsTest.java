/*
 * Tests the four app slots on MainActivity, which are stored in preferences as package names
 * joined by ";" with "null" for an empty slot. Each slot exists in an _h and a _v layout that show
 * the same app. Clicking or long-pressing an empty slot starts PopupBaseActivity as an APP_LIST
 * picker, whose result comes back with INDEX and PACKAGE extras. Long-pressing a filled slot opens
 * a dialog where OK deletes the app and Cancel reopens the picker.
 */
package com.pelterel.nfclauncher;

import static com.pelterel.nfclauncher.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelterel.nfclauncher.popup.PopupBaseActivity;
import com.pelterel.nfclauncher.popup.PopupType;
import com.pelterel.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Shortcut slots: the app picker, launching, delete and edit. */
@RunWith(RobolectricTestRunner.class)
public class AppSlotsTest {

	@Before
	public void setUp() {
		// Static state is cleared, a SIM is set and all four slots are empty. The app is marked
		// initialized so MainActivity starts without the settings popup.
		AppTestSupport.reset();
		AppTestSupport.sim("45008", null);
		PrefsHelper.setAppList(app(), "null;null;null;null");
		PrefsHelper.setInitialized(app(), true);
		// The labels sort opposite to the package names, so the picker's ordering by label can be
		// seen.
		AppTestSupport.installApp("com.a", "Zeta");
		AppTestSupport.installApp("com.b", "Alpha");
	}

	@Test
	public void emptySlotPicksAnAppThatShowsInBothHalvesLaunchesAndSurvivesARestart() {
		// These four packages are installed, yet the picker lists only two apps, so it leaves them
		// out.
		for (String hidden : new String[] {"com.android.contacts", "com.android.mms", "com.skt.skaf.l001mtm091", "com.skt.skaf.l001mtm092"}) {
			AppTestSupport.installApp(hidden, "Hidden");
		}
		Drawable icon = new ColorDrawable();
		// Registering this icon lets the identity checks prove the slots show the package
		// manager's icon.
		shadowOf(app().getPackageManager()).setApplicationIcon("com.a", icon);
		MainActivity main = main();
		// The btn_icon_2 views are the second slot, index 1.
		slot(main, R.id.btn_icon_2_h).performClick();
		Intent picker = shadowOf(main).getNextStartedActivity();
		assertEquals(PopupType.APP_LIST, PopupType.getInstance().getType());
		PopupBaseActivity popup = Robolectric.buildActivity(PopupBaseActivity.class, picker).setup().get();
		ListView list = popup.findViewById(R.id.lv_list);
		assertEquals(2, list.getCount());
		// "Alpha" comes first, so row 1 is "Zeta", which is com.a.
		assertEquals("Alpha", ((TextView) row(list, 0).findViewById(R.id.txt_name)).getText().toString());
		row(list, 1).findViewById(R.id.layout_body).performClick();
		popup.findViewById(R.id.btn_ok).performClick();
		// Hands the popup's result back to MainActivity as the system would.
		shadowOf(main).receiveResult(picker, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("null;com.a;null;null", PrefsHelper.getAppList(main));
		assertSame(icon, icon(main, R.id.btn_icon_2_h));
		assertSame(icon, icon(main, R.id.btn_icon_2_v));

		// A new activity reads the list back from preferences, so the slot and its icon survive.
		MainActivity restarted = main();
		assertSame(icon, icon(restarted, R.id.btn_icon_2_v));
		slot(restarted, R.id.btn_icon_2_v).performClick();
		assertEquals("com.a", shadowOf(restarted).getNextStartedActivity().getComponent().getPackageName());
	}

	@Test
	public void nothingStoredOrGoneAppsLoadAsEmptySlotsAndSaveBackAsNull() {
		PrefsHelper.setAppList(app(), "");
		// An empty stored string loads as four empty slots and is written back in full.
		assertEquals("null;null;null;null", PrefsHelper.getAppList(main()));
		// "gone.app" is not installed, so it loads as an empty slot and is saved back as "null".
		PrefsHelper.setAppList(app(), "gone.app;com.b;null;null");
		MainActivity main = main();
		assertEquals("null;com.b;null;null", PrefsHelper.getAppList(main));
		slot(main, R.id.btn_icon_1_h).performClick();
		assertEquals(PopupBaseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void deleteClearsTheSlotAndTheAutoAppSettingOnlyIfItWasThatApp() {
		PrefsHelper.setAppList(app(), "com.a;com.b;null;null");
		MainActivity main = main();
		PrefsHelper.setExeAppAuto(main, true);
		PrefsHelper.setExeAppAutoPack(main, "com.b");
		// Deleting com.a leaves the auto-launch setting in place, because it names com.b, but the
		// toast is still shown.
		longPressAndChoose(main, R.id.btn_icon_1_h, R.id.btn_ok);
		assertEquals("null;com.b;null;null", PrefsHelper.getAppList(main));
		assertEquals("어플 설정이 해제되었습니다.", ShadowToast.getTextOfLatestToast());
		assertTrue(PrefsHelper.isExecAppAuto(main));
		// Slot 2 through its _v view holds com.b, the auto-launch app, so deleting it also clears
		// the flag and the stored package.
		longPressAndChoose(main, R.id.btn_icon_2_v, R.id.btn_ok);
		assertEquals("null;null;null;null", PrefsHelper.getAppList(main));
		assertFalse(PrefsHelper.isExecAppAuto(main));
		assertEquals("", PrefsHelper.getExecAppAutoPack(main));
	}

	@Test
	public void editOpensThePickerWithTheAppCheckedAndLongPressOnEmptyOpensThePicker() {
		PrefsHelper.setAppList(app(), "com.a;null;null;null");
		MainActivity main = main();
		// Cancel in the dialog opens the picker for the filled first slot.
		longPressAndChoose(main, R.id.btn_icon_1_v, R.id.btn_cancel);
		Intent picker = shadowOf(main).getNextStartedActivity();
		PopupBaseActivity popup = Robolectric.buildActivity(PopupBaseActivity.class, picker).setup().get();
		ListView list = popup.findViewById(R.id.lv_list);
		// Row 1 is com.a, the current app, which is shown checked.
		assertEquals(R.drawable.radiobtn_on, check(row(list, 1)));
		assertEquals(R.drawable.radiobtn_off, check(row(list, 0)));
		popup.findViewById(R.id.btn_ok).performClick();
		assertEquals("com.a", shadowOf(popup).getResultIntent().getStringExtra("PACKAGE"));
		// INDEX 0 identifies the first slot.
		assertEquals(0, shadowOf(popup).getResultIntent().getIntExtra("INDEX", -1));
		// another app chosen for the filled slot replaces it
		shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("INDEX", 0).putExtra("PACKAGE", "com.b"));
		assertEquals("com.b;null;null;null", PrefsHelper.getAppList(main));

		// The fourth slot is empty, so a long press goes straight to the picker with INDEX 3.
		slot(main, R.id.btn_icon_4_h).performLongClick();
		assertEquals(3, shadowOf(main).getNextStartedActivity().getIntExtra("INDEX", -1));
	}

	private static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static android.view.View slot(MainActivity main, int id) {
		// Each slot id names an included layout; the clickable part is its inner layout_main.
		return main.findViewById(id).findViewById(R.id.layout_main);
	}

	private static Drawable icon(MainActivity main, int id) {
		return ((ImageView) main.findViewById(id).findViewById(R.id.img_icon)).getDrawable();
	}

	private static android.view.View row(ListView list, int position) {
		// The row is built straight from the adapter, so the test does not depend on the ListView
		// being laid out.
		return list.getAdapter().getView(position, null, list);
	}

	private static int check(android.view.View row) {
		// Gives the drawable resource that the check image's background was created from.
		return shadowOf(row.findViewById(R.id.img_check).getBackground()).getCreatedFromResId();
	}

	private static void longPressAndChoose(MainActivity main, int slot, int button) {
		slot(main, slot).performLongClick();
		// The latest dialog is the one the long press just opened.
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
	}
}
