package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (not served by Maven Central): something on a {@link BaiduMap},
 * made by BaiduMap.addOverlay.
 */
public abstract class Overlay {

    BaiduMap map;

    public void remove() {
        map.overlays.remove(this);
    }

    public void setZIndex(int zIndex) {
    }
}
