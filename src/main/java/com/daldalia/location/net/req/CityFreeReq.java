package com.daldalia.location.net.req;

import com.daldalia.location.net.BaseReq;

/**
 * Body of the is-this-city-free check (POST /webapi/config/findConfigAddress).
 */
public class CityFreeReq extends BaseReq {
    private String city;

    public CityFreeReq(String city) {
        this.city = city;
    }
}
