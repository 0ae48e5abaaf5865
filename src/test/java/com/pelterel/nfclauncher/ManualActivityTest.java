/*
 * Walks the manual screen's two guide pages in portrait and landscape, checking the image shown,
 * the prev and next visibility, and that close finishes the activity.
 */
package com.pelterel.nfclauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The two-page guide. */
@RunWith(RobolectricTestRunner.class)
public class ManualActivityTest {

	/**
	 * Finds the current page by its position and asserts its guide image and the visibility of the
	 * prev and next buttons.
	 */
	private static void assertPage(ManualActivity manual, int guide, int prevVisibility, int nextVisibility) {
		// the pager keeps both pages; the current one lies at its item's place
		ViewPager pager = manual.findViewById(R.id.pager_view);
		ImageView image = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			// A child is the current page when its left edge equals the current item times the
			// pager width; in a pager 480 wide, page 1 sits at left 480.
			if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
				image = pager.getChildAt(i).findViewById(R.id.img_guide);
			}
		}
		assertEquals(guide, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals(prevVisibility, manual.findViewById(R.id.btn_prev).getVisibility());
		assertEquals(nextVisibility, manual.findViewById(R.id.btn_next).getVisibility());
	}

	@Test
	public void nextAndPrevSwitchPortraitPagesAndCloseFinishes() {
		ManualActivity manual = Robolectric.buildActivity(ManualActivity.class).setup().get();
		// On the first page prev is hidden and next is shown; on the second page it is the
		// reverse.
		assertPage(manual, R.drawable.guide_v_01, View.GONE, View.VISIBLE);
		manual.findViewById(R.id.btn_next).performClick();
		assertPage(manual, R.drawable.guide_v_02, View.VISIBLE, View.GONE);
		manual.findViewById(R.id.btn_prev).performClick();
		assertPage(manual, R.drawable.guide_v_01, View.GONE, View.VISIBLE);
		manual.findViewById(R.id.btn_close).performClick();
		assertTrue(manual.isFinishing());
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeShowsLandscapePages() {
		// The land qualifier makes the same flow show the h guide drawables in place of the v
		// ones.
		ManualActivity manual = Robolectric.buildActivity(ManualActivity.class).setup().get();
		assertPage(manual, R.drawable.guide_h_01, View.GONE, View.VISIBLE);
		manual.findViewById(R.id.btn_next).performClick();
		assertPage(manual, R.drawable.guide_h_02, View.VISIBLE, View.GONE);
	}
}
