package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK (not served by Maven Central): where the map is centred and how
 * far it is zoomed in. Nothing is drawn, so nothing of it is kept.
 */
public class MapStatus {

    public static class Builder {

        public Builder target(LatLng target) {
            return this;
        }

        public Builder zoom(float zoom) {
            return this;
        }

        public MapStatus build() {
            return new MapStatus();
        }
    }
}
