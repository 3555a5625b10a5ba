package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (not served by Maven Central): a move of the map to a new
 * {@link MapStatus}.
 */
public class MapStatusUpdate {

    private final MapStatus mapStatus;

    MapStatusUpdate(MapStatus mapStatus) {
        this.mapStatus = mapStatus;
    }

    MapStatus getMapStatus() {
        return mapStatus;
    }
}
