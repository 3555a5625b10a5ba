package com.daldalia.location.data.entity;

/**
 * A point of a friend's path, in degrees.
 */
public class LatlngPoint {
    public double lat;
    public double lng;

    public LatlngPoint(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
