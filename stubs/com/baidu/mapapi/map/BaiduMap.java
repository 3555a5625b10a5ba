package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK (not served by Maven Central): the map controller of a
 * {@link MapView}. It draws nothing and only keeps the overlays on it.
 */
public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    final List<Overlay> overlays = new ArrayList<>();

    BaiduMap() {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setIndoorEnable(boolean enabled) {
    }

    public void setMapType(int mapType) {
    }

    public void animateMapStatus(MapStatusUpdate update) {
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        overlays.clear();
    }

    /** The overlays now on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return List.copyOf(overlays);
    }
}
