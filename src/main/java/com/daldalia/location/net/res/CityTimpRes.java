/*
 * Carries the weather fields Gson fills; it has no accessors.
 */
package com.daldalia.location.net.res;

/**
 * Data of getWeatherByCityid.
 */
public class CityTimpRes {
    private String cityId;
    private String city;
    private String weather;
    private String temperature;
}
