package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (not served by Maven Central): a move of the map.
 */
public class MapStatusUpdate {
}
