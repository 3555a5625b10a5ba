package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK (not served by Maven Central): the coordinate systems a
 * position can be given in (Baidu's own, or the Chinese national GCJ-02).
 */
public enum CoordType {
    BD09LL,
    GCJ02
}
