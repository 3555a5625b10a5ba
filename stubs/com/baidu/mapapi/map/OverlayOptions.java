package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (not served by Maven Central): the description of an overlay,
 * turned into the overlay itself by BaiduMap.addOverlay.
 */
public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
