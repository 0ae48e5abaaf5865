/*
 * Tests LayoutScaler, which maps sizes from a 600 x 1024 design onto the screen's pixels,
 * horizontally by 320/600 and vertically by 470/1024 on the default screen. Screen size and
 * density are cached in static fields on first use, so later configuration changes are not seen
 * until the cache is cleared. The tests cover the plain conversions, recursive scaling of a view
 * tree, scaling by LayoutParams type, button margins chosen by position, and bitmap resizing.
 */
package com.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** LayoutScaler on Robolectric's 320 x 470 px screen against the 600 x 1024 design. */
@RunWith(RobolectricTestRunner.class)
public class LayoutScalerTest {

	private final Context c = RuntimeEnvironment.getApplication();

	@Before
	@After
	public void clearCache() {
		// The cached metrics are static, so they are zeroed before and after every test. This
		// makes the next call read the current configuration, which the hdpi test depends on.
		LayoutScaler.density = 0;
		LayoutScaler.screenWidth = 0;
		LayoutScaler.screenHeight = 0;
	}

	@Test
	public void scalesToTheScreenAndKeepsTheFirstMetrics() {
		// 300 * 320 / 600 = 160 and 512 * 470 / 1024 = 235.
		assertEquals(160, LayoutScaler.scaleToWidth(c, 300));
		assertEquals(235, LayoutScaler.scaleToHeight(c, 512));
		// 1.5 * 320 / 600 = 0.8, and 470 / 1024 ≈ 0.4590.
		assertEquals(0.8f, LayoutScaler.scaleWidth(c, 1.5f), 1e-4);
		assertEquals(0.4590f, LayoutScaler.scaleHeight(c, 1f), 1e-4);
		// Turning to landscape does not change the answers, because the 320 x 470 found on first
		// use stays cached.
		RuntimeEnvironment.setQualifiers("land");
		assertEquals(320, LayoutScaler.getScreenWidth(c));
		assertEquals(470, LayoutScaler.getScreenHeight(c));
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void convertsDpAndPx() {
		// hdpi has density 1.5, so 10 dp becomes 15 px and 30 px becomes 20 dp. The sp conversion
		// also divides by 1.5 at the default font scale.
		assertEquals(15, LayoutScaler.dpToPx(c, 10));
		assertEquals(20, LayoutScaler.pxToDp(c, 30));
		assertEquals(20f, LayoutScaler.pxToSp(c, 30), 0);
		// 100 dp = 150 px, then 480 / 600 and 705 / 1024 of it
		assertEquals(120, LayoutScaler.dpToScaledWidth(c, 100));
		// 150 * 705 / 1024 ≈ 103.27, which is cut to 103.
		assertEquals(103, LayoutScaler.dpToScaledHeight(c, 100));
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		// For an activity under this configuration, both methods return their input unchanged.
		assertEquals(150, LayoutScaler.designDpToPx(a, 150));
		assertEquals(3f, LayoutScaler.dipFloatToPx(a, 3f), 1e-4);
	}

	@Test
	public void scaleViewTreeScalesEveryChildsParams() {
		LinearLayout root = new LinearLayout(c);
		root.setPadding(600, 1024, 0, 0);
		View first = new View(c);
		View second = new View(c);
		for (View v : new View[] {first, second}) {
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(300, ViewGroup.LayoutParams.MATCH_PARENT);
			p.setMargins(-600, 1024, 0, 0);
			v.setPadding(0, 0, 60, 0);
			root.addView(v, p);
		}
		// The call scales the root's own padding and then, for each child, its LayoutParams and
		// padding.
		LayoutScaler.scaleViewTree(c, root);
		assertEquals(320, root.getPaddingLeft());
		assertEquals(470, root.getPaddingTop());
		LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) first.getLayoutParams();
		assertEquals(160, p.width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, p.height);
		// The sign is kept: -600 * 320 / 600 = -320.
		assertEquals(-320, p.leftMargin);
		assertEquals(470, p.topMargin);
		// Child padding is scaled too: 60 * 320 / 600 = 32.
		assertEquals(32, first.getPaddingRight());
		assertEquals(160, second.getLayoutParams().width);
		assertEquals(32, second.getPaddingRight());
	}

	@Test
	public void scaleParamsPerParamsType() {
		View v = new View(c);
		v.setPadding(600, 0, 0, 0);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(600, 1024);
		lp.setMargins(0, 0, 600, 1024);
		// For LinearLayout params, all four margins are scaled along with the size and the view's
		// padding.
		LayoutScaler.scaleParams(c, v, lp);
		assertEquals(320, lp.width);
		assertEquals(470, lp.height);
		assertEquals(320, lp.rightMargin);
		assertEquals(470, lp.bottomMargin);
		assertEquals(320, v.getPaddingLeft());

		FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(600, -2);
		fp.setMargins(600, 1024, 0, 0);
		LayoutScaler.scaleParams(c, v, fp);
		assertEquals(320, fp.width);
		// The negative special size -2 (WRAP_CONTENT) passes through unscaled, while the positive
		// width is scaled.
		assertEquals(-2, fp.height);
		assertEquals(320, fp.leftMargin);
		assertEquals(470, fp.topMargin);

		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(-1, 1024);
		rp.setMargins(600, 0, 0, 1024);
		LayoutScaler.scaleParams(c, v, rp);
		// The special size -1 (MATCH_PARENT) is left as is.
		assertEquals(-1, rp.width);
		assertEquals(470, rp.height);
		assertEquals(320, rp.leftMargin);
		assertEquals(470, rp.bottomMargin);

		// the plain ViewGroup form scales padding once
		v.setPadding(600, 0, 0, 0);
		ViewGroup.LayoutParams gp = new ViewGroup.LayoutParams(600, -1);
		// Plain ViewGroup params carry no margins, so only the size and the view's padding change.
		LayoutScaler.scaleParams(c, v, gp);
		assertEquals(320, gp.width);
		assertEquals(-1, gp.height);
		assertEquals(320, v.getPaddingLeft());
	}

	@Test
	public void layoutButtonScalesSizeAndTheChosenMargins() {
		Button b = new Button(c);
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(600, ViewGroup.LayoutParams.MATCH_PARENT);
		p.setMargins(600, 1024, 600, 1024);
		// For POSITION_TOP_RIGHT, only the top and right margins are scaled; left and bottom keep
		// their design values. The params are also set on the button.
		LayoutScaler.layoutButton(c, b, p, LayoutScaler.POSITION_TOP_RIGHT);
		assertEquals(320, p.width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, p.height);
		assertEquals(470, p.topMargin);
		assertEquals(320, p.rightMargin);
		assertEquals(600, p.leftMargin);
		assertEquals(1024, p.bottomMargin);
		assertTrue(b.getLayoutParams() == p);

		p = new RelativeLayout.LayoutParams(600, 1024);
		p.setMargins(600, 1024, 600, 1024);
		// For POSITION_BOTTOM_LEFT, the opposite pair is scaled: left and bottom.
		LayoutScaler.layoutButton(c, b, p, LayoutScaler.POSITION_BOTTOM_LEFT);
		assertEquals(320, p.leftMargin);
		assertEquals(470, p.bottomMargin);
		assertEquals(600, p.rightMargin);
		assertEquals(1024, p.topMargin);
	}

	@Test
	public void scaleAndShrinkBitmapRecycleTheInput() {
		Bitmap src = Bitmap.createBitmap(600, 1024, Bitmap.Config.ARGB_8888);
		// The result has the screen's fraction of the source size, and the source is recycled, so
		// callers must not use it afterwards.
		Bitmap out = LayoutScaler.scaleBitmap(c, src);
		assertEquals(320, out.getWidth());
		assertEquals(470, out.getHeight());
		assertTrue(src.isRecycled());
		src = Bitmap.createBitmap(1200, 2048, Bitmap.Config.ARGB_8888);
		// shrinkBitmap gives a quarter of what scaling alone would give: 1200 → 640 → 160 and 2048
		// → 940 → 235.
		out = LayoutScaler.shrinkBitmap(c, src);
		assertEquals(160, out.getWidth());
		assertEquals(235, out.getHeight());
		assertTrue(src.isRecycled());
	}
}
