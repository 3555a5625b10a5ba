package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK (not served by Maven Central): builds a {@link Polyline}. Width
 * and colours are not drawn.
 */
public class PolylineOptions extends OverlayOptions {

    private List<LatLng> points;

    public PolylineOptions width(int width) {
        return this;
    }

    public PolylineOptions colorsValues(List<Integer> colors) {
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Polyline(new ArrayList<>(points));
    }
}
