/*
 * Runs ConvolutionKernel.applyKernel on small solid-grey bitmaps under native graphics. It checks
 * that inner pixels are the weighted sum over the 3 by 3 neighbourhood divided by the divisor,
 * that border pixels stay zero, that each channel clamps to 0..255 while alpha is copied from the
 * centre pixel, and which neighbour each matrix cell weights.
 */
package com.app.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** ConvolutionKernel.applyKernel on real pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConvolutionKernelTest {

	/**
	 * level * 0x010101 copies one byte into red, green and blue, so level 100 gives 0xff646464 and
	 * level 10 gives 0xff0a0a0a.
	 */
	private static Bitmap grey(int w, int h, int level) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(0xff000000 | level * 0x010101);
		return b;
	}

	@Test
	public void boxBlurDividesOffsetsAndLeavesTheBorder() {
		ConvolutionKernel k = new ConvolutionKernel(ConvolutionKernel.SIZE);
		k.fill(1);
		k.divisor = 9;
		Bitmap out = ConvolutionKernel.applyKernel(grey(4, 3, 100), k);
		// 9 * 100 / 9 on every channel of the inner pixels: the default offset is neutral
		assertEquals(0xff646464, out.getPixel(1, 1));
		assertEquals(0xff646464, out.getPixel(2, 1));
		// The one-pixel frame is never computed and stays 0, which is transparent black, on all
		// four sides.
		assertEquals(0, out.getPixel(0, 1));
		assertEquals(0, out.getPixel(3, 1));
		assertEquals(0, out.getPixel(1, 0));
		assertEquals(0, out.getPixel(1, 2));
		// each weighted term counts whole: 9 * 2.5 / 2.25
		k.fill(0.25);
		k.divisor = 2.25;
		assertEquals(0xff0a0a0a, ConvolutionKernel.applyKernel(grey(3, 3, 10), k).getPixel(1, 1));
	}

	@Test
	public void clampsAndKeepsTheCentreAlpha() {
		ConvolutionKernel k = new ConvolutionKernel(ConvolutionKernel.SIZE);
		k.fill(1);
		k.offset = 0;
		Bitmap src = grey(3, 3, 100);
		src.setPixel(1, 1, 0x80646464);
		// Nine weights of 1 on 100 give 900 per channel, clamped to 255, while alpha 0x80 comes
		// from the centre pixel.
		assertEquals(0x80ffffff, ConvolutionKernel.applyKernel(src, k).getPixel(1, 1));
		k.fill(-1);
		// -900 clamps to 0 and the centre alpha is kept again.
		assertEquals(0x80000000, ConvolutionKernel.applyKernel(src, k).getPixel(1, 1));
	}

	@Test
	public void matrixIsIndexedByColumnThenRow() {
		Bitmap src = grey(3, 3, 0);
		src.setPixel(0, 1, 0xff102030);
		src.setPixel(1, 0, 0xff405060);
		ConvolutionKernel k = new ConvolutionKernel(ConvolutionKernel.SIZE);
		// A zero offset makes the output the raw weighted sum, so one weight of 1 copies a single
		// neighbour exactly.
		k.offset = 0;
		// matrix[0][1]: the left neighbour (x - 1, y)
		k.setMatrix(new double[][] {{0, 1, 0}, {0, 0, 0}, {0, 0, 0}});
		assertEquals(0xff102030, ConvolutionKernel.applyKernel(src, k).getPixel(1, 1));
	}
}
