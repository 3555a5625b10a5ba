package com.daldalia.location.net.res;

/**
 * Data of isCityFree: true when the app is free in that city.
 */
public class IsCityFreeRes {
    private boolean free;

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }
}
