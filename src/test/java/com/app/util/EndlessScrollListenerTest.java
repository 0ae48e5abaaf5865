/*
 * Puts an EndlessScrollListener on a three-row ListView, with a data source that pops queued
 * results and counts its loads. AsyncTask is made to run inline so each LoadMoreTask finishes
 * within the call and the main-looper idle that follows. setItemCounts decides whether the footer
 * shows. A scroll-idle state or a scroll to the last row then starts a load while the footer is
 * present. Every scroll state is passed on to the forwarded listener, and a failed result toasts
 * its message.
 */
package com.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import com.pelterel.nfclauncher.R;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** EndlessScrollListener's footer and its LoadMoreTask loads from a MoreDataSource. */
@RunWith(RobolectricTestRunner.class)
public class EndlessScrollListenerTest {

	private ListView lv;
	private EndlessScrollListener esl;
	private final ArrayDeque<MoreDataLoadResult> results = new ArrayDeque<MoreDataLoadResult>();
	private int loads, forwarded;

	@Before
	public void setUp() {
		// Running tasks on the calling thread keeps load order and counts deterministic; the main
		// looper still has to be idled for the results to be delivered.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			public void execute(Runnable r) {
				r.run();
			}
		});
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		lv = new ListView(a);
		lv.setAdapter(new ArrayAdapter<String>(a, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c"}));
		a.setContentView(lv);
		// An empty queue makes load return null, which stands for no result at all.
		esl = new EndlessScrollListener(a, lv, R.layout.dialog_cus_popup, new ScrollStateListener() {
			public void onScrollState(AbsListView view, int state) {
				forwarded++;
			}
		}, new MoreDataSource() {
			public MoreDataLoadResult load() {
				loads++;
				return results.poll();
			}
		});
	}

	/**
	 * The first idle settles layout; the second delivers the finished load back on the main
	 * thread.
	 */
	private void idleScroll() {
		shadowOf(Looper.getMainLooper()).idle();
		esl.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void loadsAtTheBottomUntilAllAreLoaded() {
		// 3 of 100 loaded calls for more, so true is returned and one footer is added.
		assertTrue(esl.setItemCounts(3, 100));
		assertEquals(1, lv.getFooterViewsCount());
		// 100 and 60 here are what the existing comment below reads as 60 of 100 loaded; the
		// second result reports all 100.
		results.add(new MoreDataLoadResult(0, null, 100, 60));
		results.add(new MoreDataLoadResult(0, null, 100, 100));
		idleScroll();
		assertEquals(1, loads);
		assertEquals(1, forwarded);
		// the stored counts (60 of 100) still call for more: the footer stays, the last row
		// selected loads again
		assertEquals(1, lv.getFooterViewsCount());
		lv.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		// First row 0, 3 visible of 3 means the last row is on screen, which starts the second
		// load.
		esl.onScroll(lv, 0, 3, 3);
		// a second scroll event before that load is in starts no other load
		esl.onScroll(lv, 0, 3, 3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, loads);
		// The second result reported 100 of 100, so scrolling to the bottom no longer loads.
		esl.onScroll(lv, 0, 3, 3);
		assertEquals(2, loads);
		// no footer: the idle state is not loaded, but still forwarded
		idleScroll();
		assertEquals(2, loads);
		assertEquals(2, forwarded);
	}

	@Test
	public void aFailedLoadToastsAndAllowsARetry() {
		// No result is queued, so the first idle load gets null.
		esl.setItemCounts(3, 100);
		// no result at all: no toast, and a retry is allowed
		idleScroll();
		assertNull(ShadowToast.getTextOfLatestToast());
		// A nonzero first value with a message makes a failed result whose text is toasted.
		results.add(new MoreDataLoadResult(5, "boom", 0, 0));
		results.add(new MoreDataLoadResult(0, null, 100, 100));
		idleScroll();
		assertEquals("boom", ShadowToast.getTextOfLatestToast());
		assertEquals(1, lv.getFooterViewsCount());
		// Three loads: null, the failure and this retry, so neither failure stopped further
		// loading.
		idleScroll();
		assertEquals(3, loads);
	}

	@Test
	public void footerShowsOnlyWhileMoreCanLoad() {
		esl.setItemCounts(0, 100);
		assertEquals(0, lv.getFooterViewsCount());
		// With the default threshold, 3 of 30 shows no footer; after setThreshold(10) the same
		// counts show one.
		esl.setItemCounts(3, 30);
		assertEquals(0, lv.getFooterViewsCount());
		esl.setThreshold(10);
		esl.setItemCounts(3, 30);
		assertEquals(1, lv.getFooterViewsCount());
		// All 30 loaded removes the footer.
		esl.setItemCounts(30, 30);
		assertEquals(0, lv.getFooterViewsCount());

		// Layout -1 and null listeners give a listener that refuses counts and never adds a
		// footer.
		EndlessScrollListener none = new EndlessScrollListener(lv.getContext(), lv, -1, null, null);
		assertFalse(none.setItemCounts(3, 100));
		assertEquals(0, lv.getFooterViewsCount());
	}
}
