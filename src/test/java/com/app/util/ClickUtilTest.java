/*
 * Checks ClickUtil.preventDoubleClick on a view in an Activity: the first call returns true and
 * disables the view. Later calls fail until the main looper has run 1500 ms, after which the view
 * is enabled and accepted again.
 */
package com.app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ClickUtil lets one click through and blocks the view for 1500 ms. */
@RunWith(RobolectricTestRunner.class)
public class ClickUtilTest {

	@Test
	public void blocksRepeatClicksFor1500ms() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		View v = new View(a);
		a.setContentView(v);
		assertTrue(ClickUtil.preventDoubleClick(v));
		assertFalse(v.isEnabled());
		assertFalse(ClickUtil.preventDoubleClick(v));
		// At 1499 ms the view is still disabled; one more millisecond re-enables it, so the delay
		// is exactly 1500 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1499));
		assertFalse(v.isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertTrue(v.isEnabled());
		assertTrue(ClickUtil.preventDoubleClick(v));

		// A view that is already disabled is refused even though preventDoubleClick never touched
		// it.
		View off = new View(a);
		off.setEnabled(false);
		assertFalse(ClickUtil.preventDoubleClick(off));
	}
}
