/*
 * Scales a bitmap to an exact pixel size with a matrix, stretching it when the aspect ratios
 * differ.
 */
package com.daldalia.location.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtils {

    /**
     * The bitmap scaled to newWidth x newHeight pixels.
     */
    public static Bitmap zoomImg(Bitmap bitmap, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        // Separate x and y factors: 200x100 to 100x100 gives 0.5 and 1.0; the true flag in
        // createBitmap turns on filtering.
        matrix.postScale((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
