package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (not served by Maven Central): describes an overlay, which
 * BaiduMap.addOverlay makes from it.
 */
public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
