/*
 * Drives DialogHelper's static show and create methods in a fresh Activity and reads the built
 * AlertDialog back through Robolectric's shadow. While one dialog shows, every other request is
 * dropped and the create methods return null. Once a dialog has closed, the next request goes
 * through. Null text, labels or Activity make no dialog at all, and the resource forms resolve
 * their strings. The list form shows a single-choice list and hides a button whose label is empty.
 * tearDown dismisses whatever is still showing, so no dialog carries over into the next test.
 */
package com.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import com.pelterel.nfclauncher.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** DialogHelper keeps one dialog on screen and builds it from its arguments. */
@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {

	private Activity a;
	/**
	 * -99 matches none of the DialogInterface button constants, so a changed value proves the
	 * listener ran.
	 */
	private int clicked = -99;
	private final DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface d, int which) {
			clicked = which;
		}
	};

	@Before
	public void setUp() {
		a = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		// DialogHelper keeps the showing dialog between calls, so one left open would block the
		// next test's requests.
		DialogHelper.dismissDialog();
	}

	/**
	 * An AlertDialog button delivers its click through the main looper, so the looper is idled
	 * before the listener's effect is checked.
	 */
	private static void click(AlertDialog d, int which) {
		d.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsOneDialogAtATime() {
		DialogHelper.showDialog(a, "T", "M", "Yes", onClick);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals("T", shadowOf(d).getTitle().toString());
		assertEquals("M", shadowOf(d).getMessage().toString());
		// while it shows, every other request is dropped
		DialogHelper.showDialog(a, "X", "M", "Yes", onClick);
		DialogHelper.showDialogWithNegative(a, "X", "M", "Yes", onClick, "No", onClick);
		DialogHelper.showListDialog(a, "X", new String[] {"a"}, "Yes", onClick, "No", onClick, null);
		// The create forms also refuse while a dialog shows, and signal it with null.
		assertNull(DialogHelper.createDialog(a, "X", "M", "Yes", onClick));
		assertNull(DialogHelper.createDialogWithNegative(a, "X", "M", "Yes", onClick, "No", onClick));
		// No dialog was built for the dropped requests, so the latest dialog is still the first
		// one.
		assertSame(d, ShadowAlertDialog.getLatestAlertDialog());
		click(d, DialogInterface.BUTTON_POSITIVE);
		assertEquals(DialogInterface.BUTTON_POSITIVE, clicked);

		// a dialog closed elsewhere no longer blocks the next one
		AlertDialog two = DialogHelper.createDialogWithNegative(a, "T4", "M4", "Yes", onClick, "No", onClick);
		assertNotNull(two);
		assertEquals("T4", shadowOf(two).getTitle().toString());
		click(two, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(DialogInterface.BUTTON_NEGATIVE, clicked);

		// Null listeners still give a dialog, so the buttons can close it without a callback.
		DialogHelper.showDialogWithNegative(a, "T5", "M5", "Yes", null, "No", null);
		AlertDialog five = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(five.isShowing());
		DialogHelper.dismissDialog();
		assertFalse(five.isShowing());
	}

	@Test
	public void nullArgumentsShowNothing() {
		DialogHelper.showDialog(a, "T", null, "Yes", onClick);
		DialogHelper.showDialogWithNegative(a, "T", "M", "Yes", onClick, null, onClick);
		// A null Activity makes nothing, even with valid resource ids.
		DialogHelper.showDialogRes(null, R.string.app_name, R.string.app_name, android.R.string.ok, onClick);
		assertNull(DialogHelper.createDialog(a, null, "M", "Yes", onClick));
		assertNull(DialogHelper.createDialogWithNegative(a, "T", "M", null, onClick, "No", onClick));
		// Nothing was built by any call in this test, not just nothing shown.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void resourceFormsResolveTheStrings() {
		DialogHelper.showDialogRes(a, R.string.app_name, android.R.string.ok, android.R.string.cancel, onClick);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.app_name), shadowOf(d).getTitle().toString());
		// The message comes from android.R.string.ok and the positive label from
		// android.R.string.cancel, as passed in that order.
		assertEquals("OK", shadowOf(d).getMessage().toString());
		assertEquals("Cancel", d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		d.dismiss();
		DialogHelper.showDialogResWithNegative(a, R.string.app_name, android.R.string.ok, android.R.string.yes, onClick, android.R.string.no, onClick);
		d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		click(d, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(DialogInterface.BUTTON_NEGATIVE, clicked);
	}

	@Test
	public void listDialogShowsItemsAndReportsClicks() {
		final int[] picked = {-1};
		// The empty positive label hides that button, as checked below, while "No" keeps the
		// negative one.
		DialogHelper.showListDialog(a, "Pick", new String[] {"a", "b"}, "", onClick, "No", onClick, new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> p, View v, int pos, long id) {
				picked[0] = pos;
			}
		});
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(View.GONE, d.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
		assertEquals(View.VISIBLE, d.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		// The items are shown in a ListView set as the dialog's view; a click on position 1
		// reaches the item listener with pos 1.
		ListView lv = (ListView) shadowOf(d).getView();
		assertEquals(2, lv.getCount());
		assertEquals(ListView.CHOICE_MODE_SINGLE, lv.getChoiceMode());
		lv.performItemClick(null, 1, 1);
		assertEquals(1, picked[0]);
	}
}
