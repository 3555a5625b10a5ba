package com.daldalia.location.net.res;

/**
 * Data of register: the new account's name.
 */
public class RegisterRes {
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
