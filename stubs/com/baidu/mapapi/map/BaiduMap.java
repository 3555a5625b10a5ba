package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK (not served by Maven Central): the map controller of a
 * {@link MapView}. It draws nothing; it keeps the settings, the last status it was moved to and
 * the overlays on it.
 */
public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private boolean indoorEnabled;

    BaiduMap() {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setIndoorEnable(boolean enabled) {
        indoorEnabled = enabled;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    /** Moves the map to the update's status at once (there is no animation to show). */
    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update.getMapStatus();
    }

    /** The last status the map was moved to, or null if it was never moved. */
    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    /** Removes every overlay. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
    }

    /** The overlays now on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(overlays));
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        overlay.map = null;
    }
}
