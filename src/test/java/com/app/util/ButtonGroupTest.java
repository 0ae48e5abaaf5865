/*
 * Builds a ButtonGroup over three plain buttons with a listener that records the last view it was
 * handed and counts the calls. It checks that a click, selectNext, selectPrevious and selectButton
 * each notify the listener and move the highlight, and that both ends wrap. It also checks that
 * clearSelection and setSelectedIndex change what is shown without notifying. The highlight is
 * read from text colour and background resource.
 */
package com.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import com.pelterel.nfclauncher.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ButtonGroup keeps one of its buttons selected. */
@RunWith(RobolectricTestRunner.class)
public class ButtonGroupTest {

	/**
	 * Pairs per button: index k * 2 is the normal background and k * 2 + 1 the selected one, so
	 * button 1 uses ont_msg_icon and ont_msg_icon_p.
	 */
	private static final int[] DRAWABLES = {R.drawable.ont_call_icon, R.drawable.ont_call_icon_p,
			R.drawable.ont_msg_icon, R.drawable.ont_msg_icon_p, R.drawable.ont_tmap_icon, R.drawable.ont_tmap_icon_p};

	private final Button[] b = new Button[3];
	private View selected;
	private int notified;

	/**
	 * Ids 1 to 3 are set because performClick routes by view; the buttons are rebuilt on each
	 * call, so every test starts with fresh views.
	 */
	private ButtonGroup group() {
		Context c = RuntimeEnvironment.getApplication();
		for (int i = 0; i < 3; i++) {
			b[i] = new Button(c);
			b[i].setId(i + 1);
		}
		return new ButtonGroup(b, DRAWABLES, new OnSelectListener() {
			public void onSelected(View v) {
				selected = v;
				notified++;
			}
		});
	}

	/** Checks that only button i looks selected (-1: none). */
	private void assertShows(int i) {
		for (int k = 0; k < 3; k++) {
			assertEquals(k == i ? Color.WHITE : Color.BLACK, b[k].getCurrentTextColor());
			// The selected button must show the second drawable of its pair, and every other
			// button the first.
			assertEquals(DRAWABLES[k * 2 + (k == i ? 1 : 0)], shadowOf(b[k].getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void clickSelectsAndNotifies() {
		ButtonGroup g = group();
		b[1].performClick();
		assertSame(b[1], selected);
		assertEquals(1, g.getSelectedIndex());
		assertShows(1);
		// The highlight goes but the index stays 1, so clearSelection changes only the look.
		g.clearSelection();
		assertShows(-1);
		assertEquals(1, g.getSelectedIndex());
	}

	@Test
	public void nextAndPreviousWrapAround() {
		ButtonGroup g = group();
		// With no earlier move, stepping back from the first button wraps to the last one, index
		// 2.
		g.selectPrevious();
		assertEquals(2, g.getSelectedIndex());
		assertSame(b[2], selected);
		g.selectNext();
		assertEquals(0, g.getSelectedIndex());
		assertShows(0);
		g.selectNext();
		assertSame(b[1], selected);
		g.selectButton(2);
		assertSame(b[2], selected);
		// Four notifications: selectPrevious, selectNext twice and selectButton; setSelectedIndex
		// below adds none.
		assertEquals(4, notified);
		g.setSelectedIndex(0);
		assertShows(0);
		assertEquals(0, g.getSelectedIndex());
		assertEquals(4, notified);
	}
}
