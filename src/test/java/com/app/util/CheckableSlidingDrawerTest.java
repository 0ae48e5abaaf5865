/*
 * Builds a CheckableSlidingDrawer by hand in an Activity, with a handle and a content view wired
 * through the handle and content attributes. It then runs onFinishInflate by reflection, so the
 * drawer finds them as it would after layout inflation. Each state change is followed by two
 * seconds of virtual time so the drawer's animation settles. The recorded listener calls show that
 * checked means closed, that repeating the current state reports nothing, and that toggle flips
 * it.
 */
package com.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SlidingDrawer;
import com.pelterel.nfclauncher.R;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** CheckableSlidingDrawer is checked while closed and reports each settled state. */
@RunWith(RobolectricTestRunner.class)
public class CheckableSlidingDrawerTest {

	/**
	 * Two seconds of main-looper time is enough for the open or close animation to finish, so
	 * isOpened and isChecked read a settled state.
	 */
	private static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	@Test
	public void checkedMeansClosed() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		// The attributes name the ids given to the two views below; SlidingDrawer looks up its
		// handle and content by these ids.
		CheckableSlidingDrawer d = new CheckableSlidingDrawer(a, Robolectric.buildAttributeSet()
				.addAttribute(android.R.attr.handle, "@id/btn_ok")
				.addAttribute(android.R.attr.content, "@id/btn_cancel").build());
		View handle = new View(a);
		handle.setId(R.id.btn_ok);
		View content = new View(a);
		content.setId(R.id.btn_cancel);
		d.addView(handle, new ViewGroup.LayoutParams(-1, 40));
		d.addView(content, new ViewGroup.LayoutParams(-1, -1));
		// what inflation from a layout would call: it looks up the handle and the content
		Method finish = SlidingDrawer.class.getDeclaredMethod("onFinishInflate");
		finish.setAccessible(true);
		finish.invoke(d);
		// A fixed 300 by 400 size gives the drawer room to lay out and slide; the handle is 40
		// high.
		a.setContentView(d, new ViewGroup.LayoutParams(300, 400));
		final List<Boolean> states = new ArrayList<Boolean>();
		d.setOnCheckChangedListner(new CheckChangedListener() {
			public void onCheckChanged(View v, boolean checked) {
				states.add(checked);
			}
		});
		settle();
		// A new drawer is closed, which reads as checked, and the initial state is not reported to
		// the listener.
		assertTrue(d.isChecked());

		d.setChecked(false);
		settle();
		assertTrue(d.isOpened());
		assertFalse(d.isChecked());
		// The drawer is already open, so this call adds no entry; five calls therefore leave four
		// recorded states.
		d.setChecked(false);
		settle();
		d.toggle();
		settle();
		assertTrue(d.isChecked());
		d.toggle();
		settle();
		d.setChecked(true);
		settle();
		// The recorded states are: open gives false, the first toggle true, the second toggle
		// false, and setChecked(true) true.
		assertEquals("[false, true, false, true]", states.toString());
	}
}
