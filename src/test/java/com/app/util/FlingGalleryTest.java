/*
 * Puts a FlingGallery with four items in an Activity and calls onFling directly with a made-up
 * down and up event. It then steps the main looper while moving the clock 10 ms at a time until
 * the scroll ends. Every fling, short or long, slow or fast, moves the selection by one item. A
 * leftward swipe with negative velocity goes to the next item and a rightward one to the previous.
 */
package com.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A fling on FlingGallery moves exactly one item, against the swipe direction. */
@RunWith(RobolectricTestRunner.class)
public class FlingGalleryTest {

	/**
	 * The down and up events are 50 ms apart at y 10, and only the X velocity is passed; onFling
	 * must return true for a handled fling.
	 */
	private static void fling(FlingGallery g, float fromX, float toX, float velocity) {
		assertTrue(g.onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 10, 0),
				MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, toX, 10, 0), velocity, 0));
		// the scroll reposts itself at once, so the clock must move between its steps
		for (int i = 0; i < 200; i++) {
			SystemClock.sleep(10);
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
	}

	@Test
	public void flingMovesOneItem() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		FlingGallery g = new FlingGallery(a, null);
		g.setAdapter(new ArrayAdapter<String>(a, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c", "d"}));
		a.setContentView(g, new ViewGroup.LayoutParams(300, 100));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, g.getSelectedItemPosition());
		// Leftward by 100 px at -5000 moves from item 0 to item 1.
		fling(g, 200, 100, -5000);
		assertEquals(1, g.getSelectedItemPosition());
		// A longer, faster swipe still moves one item, to 2.
		fling(g, 200, 10, -9000);
		assertEquals(2, g.getSelectedItemPosition());
		// Rightward at +5000 goes back one item, to 1.
		fling(g, 100, 200, 5000);
		assertEquals(1, g.getSelectedItemPosition());
	}
}
