/*
 * Applies a 3x3 weighted filter to a bitmap. A caller fills the public matrix, divisor and offset,
 * then passes the kernel to applyKernel. That method sums each pixel's neighbourhood per colour
 * channel, then scales and clamps the sum before writing it into a new bitmap.
 */
package com.app.util;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * 3x3 convolution helper.
 *
 */
public class ConvolutionKernel {

	public static final int SIZE = 3;
	
    public double[][] matrix;
	
	public double divisor = 1;
	public double offset = 0;
	
	public ConvolutionKernel(int size) {
		matrix = new double[size][size];
	}

	public void setMatrix(double[][] m) {
		for (int x = 0; x < SIZE; ++x )
			for (int y = 0; y < SIZE; ++y )
				matrix[x][y] = m[x][y];
	}

	public void fill(double value) {
		for (int x = 0; x < SIZE; ++x )
			for (int y = 0; y < SIZE; ++y )
				matrix[x][y] = value;
	}

	public static Bitmap applyKernel(Bitmap src, ConvolutionKernel kernel) {
		int w = src.getWidth();
		int h = src.getHeight();

		Bitmap dest = Bitmap.createBitmap(w, h, src.getConfig());

		int x, y, i, j, a;
		double r, g, b;

		int[][] bitmapMatrix = new int[ConvolutionKernel.SIZE][ConvolutionKernel.SIZE];

		// Each window starts at (x, y) and its result goes to its centre (x+1, y+1). The outermost
		// row and column on each side are never written and keep the fresh bitmap's initial
		// pixels. A bitmap narrower or shorter than 3 gets no writes at all.
		for (y = 0; y < h - 2; y++) {
			for (x = 0; x < w - 2; x++) {

				// read a NxN submatrix
				for (i = 0; i < ConvolutionKernel.SIZE; i++) {
					for (j = 0; j < ConvolutionKernel.SIZE; j++) {
						// The first index walks columns and the second walks rows, so matrix[i][j]
						// weights the pixel i columns right and j rows down of the window's
						// corner.
						bitmapMatrix[i][j] = src.getPixel(x + i, y + j);
					}
				}

				// center pixel
				r = g = b = a = 0;
				a = Color.alpha(bitmapMatrix[ConvolutionKernel.SIZE / 2][ConvolutionKernel.SIZE / 2]);
				
				for (i = 0; i < ConvolutionKernel.SIZE; i++) {
					for (j = 0; j < ConvolutionKernel.SIZE; j++) {
						// The double accumulator keeps each weighted term whole.
						r += Color.red(bitmapMatrix[i][j]) * kernel.matrix[i][j];
						g += Color.green(bitmapMatrix[i][j]) * kernel.matrix[i][j];
						b += Color.blue(bitmapMatrix[i][j]) * kernel.matrix[i][j];
					}
				}
				
				
				// The cast truncates before clamping: a sum of 300.7 with divisor 1 and offset 0
				// becomes 300, then 255.
				r = (int) (r / kernel.divisor + kernel.offset);
				
				if (r < 0) {
					r = 0;
				} else if (r > 255) {
					r = 255;
				}
				
				g = (int) (g / kernel.divisor + kernel.offset);
				if (g < 0) {
					g = 0;
				} else if (g > 255) {
					g = 255;
				}
				
				b = (int) (b / kernel.divisor + kernel.offset);
				if (b < 0) {
					b = 0;
				} else if (b > 255) {
					b = 255;
				}

				dest.setPixel(x + 1, y + 1, Color.argb(a, (int) r, (int) g, (int) b));
			}
		}

		return dest;
	}

}
