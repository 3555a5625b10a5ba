package com.daldalia.location.net.req;

import com.daldalia.location.net.BaseReq;

/**
 * Body of a location upload (POST /webapi/location/addLocationRecord); lat and lon as decimal strings.
 */
public class AddLocaitonReq extends BaseReq {
    private String username;
    private String lat;
    private String lon;
    private String address;

    public AddLocaitonReq(String username, String lat, String lon, String address) {
        this.username = username;
        this.lat = lat;
        this.lon = lon;
        this.address = address;
    }
}
