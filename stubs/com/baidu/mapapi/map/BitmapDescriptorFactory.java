package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.mapapi.SDKInitializer;

/**
 * Stand-in for the Baidu map SDK (not served by Maven Central): makes marker images.
 */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }

    /** Decodes a drawable with the context given to SDKInitializer.initialize. */
    public static BitmapDescriptor fromResource(int resId) {
        return fromBitmap(BitmapFactory.decodeResource(SDKInitializer.getContext().getResources(), resId));
    }
}
