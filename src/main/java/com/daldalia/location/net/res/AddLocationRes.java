package com.daldalia.location.net.res;

/**
 * Data of addLocation: the id of the stored record.
 */
public class AddLocationRes {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
