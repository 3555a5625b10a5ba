package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (not served by Maven Central): makes map moves.
 */
public class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus mapStatus) {
        return new MapStatusUpdate();
    }
}
