package com.daldalia.location.net.res;

/**
 * Data of getVerification: whether the SMS code was sent to username.
 */
public class VerificationRes {
    private String username;
    private boolean sent;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }
}
