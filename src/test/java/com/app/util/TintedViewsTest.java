/*
 * Drives the tinted views with synthetic touch events on a 100 x 50 frame with a solid background.
 * Four views put a LightingColorFilter on their background while pressed and clear it when the
 * finger leaves the bounds, lifts or cancels. TintedTextView instead changes its ColorDrawable's
 * colour. In every case the view also ends up pressed.
 */
package com.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Tinted views tint their background while touched and still pass the touch on. */
@RunWith(RobolectricTestRunner.class)
public class TintedViewsTest {

	private final Context c = RuntimeEnvironment.getApplication();

	/**
	 * The event has both times 0, the given x, y = 10 and meta state 0.
	 */
	private static void touch(View v, int action, float x) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
	}

	/**
	 * A background is needed for the tint to land on. Clickable lets View's own touch handling
	 * track the pressed state, and the layout gives the bounds that the move tests check against.
	 */
	private static View sized(View v) {
		v.setBackground(new ColorDrawable(0xff336699));
		v.setClickable(true);
		v.layout(0, 0, 100, 50);
		return v;
	}

	@Test
	public void filterTintsFollowTheFinger() {
		View[] views = {new TintedButton(c, null), new TintedAltButton(c, null), new TintedImageButton(c, null), new TintedLayout(c, null)};
		// The multiplier used by each view in order: the image button darkens more, with 0xc8c8c8.
		// The add colour is checked as 0, so colours are only scaled.
		int[] multiply = {0xd6d6d6, 0xd6d6d6, 0xc8c8c8, 0xd6d6d6};
		for (int i = 0; i < views.length; i++) {
			View v = sized(views[i]);
			touch(v, MotionEvent.ACTION_DOWN, 10);
			assertEquals(multiply[i], ((LightingColorFilter) v.getBackground().getColorFilter()).getColorMultiply());
			assertEquals(0, ((LightingColorFilter) v.getBackground().getColorFilter()).getColorAdd());
			// returning false lets the view's own handling see the press
			assertTrue(v.isPressed());
			// x = 90 is still inside the 100 px width, so the tint stays; x = 150 is outside and
			// clears it.
			touch(v, MotionEvent.ACTION_MOVE, 90);
			assertEquals(multiply[i], ((LightingColorFilter) v.getBackground().getColorFilter()).getColorMultiply());
			touch(v, MotionEvent.ACTION_MOVE, 150);
			assertNull(v.getBackground().getColorFilter());
			touch(v, MotionEvent.ACTION_DOWN, 10);
			touch(v, MotionEvent.ACTION_UP, 10);
			assertNull(v.getBackground().getColorFilter());
			touch(v, MotionEvent.ACTION_DOWN, 10);
			touch(v, MotionEvent.ACTION_CANCEL, 10);
			assertNull(v.getBackground().getColorFilter());
		}
	}

	@Test
	public void textViewSwapsItsBackgroundColour() {
		View v = sized(new TintedTextView(c, null));
		touch(v, MotionEvent.ACTION_DOWN, 10);
		// While pressed the colour is 0xFFCCCCCC. After the finger leaves or lifts, the colour is
		// 0 rather than the original 0xff336699.
		assertEquals(0xFFCCCCCC, ((ColorDrawable) v.getBackground()).getColor());
		assertTrue(v.isPressed());
		touch(v, MotionEvent.ACTION_MOVE, 90);
		assertEquals(0xFFCCCCCC, ((ColorDrawable) v.getBackground()).getColor());
		touch(v, MotionEvent.ACTION_MOVE, 150);
		assertEquals(0, ((ColorDrawable) v.getBackground()).getColor());
		touch(v, MotionEvent.ACTION_DOWN, 10);
		touch(v, MotionEvent.ACTION_UP, 10);
		assertEquals(0, ((ColorDrawable) v.getBackground()).getColor());
	}
}
