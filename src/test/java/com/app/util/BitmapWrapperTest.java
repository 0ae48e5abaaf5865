/*
 * Checks, under Robolectric's native graphics, that BitmapWrapper holds its own copy of the bitmap
 * it is given, so later edits to the source and recycling it do not reach the wrapper. It also
 * checks that replacePixelColor swaps only exact ARGB matches and that, once recycled, the wrapper
 * returns null from both copyBitmap and replacePixelColor and accepts a second recycle without
 * throwing.
 */
package com.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** BitmapWrapper keeps its own copy and replaces exact colours. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapWrapperTest {

	@Test
	public void replacesExactColoursInItsOwnCopy() {
		Bitmap src = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
		src.setPixel(0, 0, 0xffff0000);
		src.setPixel(1, 0, 0x80ff0000);
		BitmapWrapper w = new BitmapWrapper(src);
		assertFalse(w.hasFailed());
		// The source turns green after wrapping, so the red read from the copy below proves that
		// the constructor copied it.
		src.setPixel(0, 0, 0xff00ff00);

		Bitmap out = w.replacePixelColor(0xffff0000, 0xff0000ff);
		assertEquals(0xff0000ff, out.getPixel(0, 0));
		assertEquals(0x80ff0000, out.getPixel(1, 0));
		Bitmap copy = w.copyBitmap();
		assertNotSame(copy, w.copyBitmap());
		// The copy is taken after replacePixelColor but still shows red, so the replacement lands
		// in the returned bitmap and not in the held one.
		assertEquals(0xffff0000, copy.getPixel(0, 0));

		w.setBitmap(src);
		assertEquals(0xff00ff00, w.copyBitmap().getPixel(0, 0));
		// setBitmap copied again, so recycling the source leaves the green pixel readable.
		src.recycle();
		assertEquals(0xff00ff00, w.copyBitmap().getPixel(0, 0));

		w.recycle();
		assertNull(w.copyBitmap());
		assertNull(w.replacePixelColor(0xffff0000, 0xff0000ff));
		w.recycle();
	}
}
