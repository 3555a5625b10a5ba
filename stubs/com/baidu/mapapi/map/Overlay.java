package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (not served by Maven Central): something drawn on a
 * {@link BaiduMap}, created by BaiduMap.addOverlay.
 */
public abstract class Overlay {

    // The map this overlay is on; null once removed or cleared.
    BaiduMap map;
    private int zIndex;

    Overlay(int zIndex) {
        this.zIndex = zIndex;
    }

    /** Takes this overlay off its map; does nothing if it is no longer on one. */
    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public int getZIndex() {
        return zIndex;
    }
}
