package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK (not served by Maven Central): builds a {@link Polyline}. Width
 * and colours are accepted but not drawn.
 */
public class PolylineOptions extends OverlayOptions {

    private int width;
    private List<Integer> colors;
    private List<LatLng> points;

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    /** Colours along the line (a gradient in the real SDK). */
    public PolylineOptions colorsValues(List<Integer> colors) {
        this.colors = colors;
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Polyline(new ArrayList<>(points), 0);
    }
}
