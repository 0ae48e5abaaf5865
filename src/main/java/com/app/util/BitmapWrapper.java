package com.app.util;

import android.graphics.Bitmap;

/**
 * A tiny wrapper for bitmap.
 *
 */
public class BitmapWrapper {

    Bitmap bitmap;

    boolean copyFailed = false;

    public BitmapWrapper(Bitmap bmp) {
        // Copying keeps the wrapper independent of the caller's bitmap. copy returns null when it
        // cannot allocate, and that is recorded in copyFailed.
        bitmap = bmp.copy(bmp.getConfig(), bmp.isMutable());
        if(bitmap == null){
            copyFailed = true;
        }
    }

    public void setBitmap(Bitmap bmp) {
        bitmap = bmp.copy(bmp.getConfig(), bmp.isMutable());
        if(bitmap == null){
            copyFailed = true;
        }else{
            copyFailed = false;
        }
    }
    
    public boolean hasFailed() {
        return copyFailed;
    }
    
    public Bitmap replacePixelColor(int originalColor, int newColor) {
        if (bitmap != null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int rgb[] = new int[w * h];
            bitmap.getPixels(rgb, 0, w, 0, 0, w, h);

            // iterate over the pixels and replace the background color
            for (int i = 0; i < rgb.length; i++) {
                // Comparison is an exact ARGB int match, so a colour that differs only in alpha is
                // not replaced.
                rgb[i] = (rgb[i] == originalColor) ? newColor : rgb[i];
            }
            // construct a new bitmap from the modified array
            Bitmap bmp = Bitmap.createBitmap(w, h, bitmap.getConfig());
            bmp.setPixels(rgb, 0, w, 0, 0, w, h);
            return bmp;
        }
        return null;
    }

    /**
     * Get a copy of the bitmap
     *
     * @return the copy, or null if there is no bitmap
     */
    public Bitmap copyBitmap() {
        if (bitmap == null) {
            return null;
        }
        return bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
    }

    /**
     * Releases the memory used by the bitmap.
     */
    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            // Only cleared after recycling, so later calls see null and return null.
            bitmap = null;
        }
    }

}
