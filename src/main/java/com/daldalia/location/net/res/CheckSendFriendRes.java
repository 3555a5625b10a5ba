package com.daldalia.location.net.res;

/**
 * Data of checkSendFriendRequest: 0 the number has no account, 1 already a friend or already asked,
 * 2 a request may be sent.
 */
public class CheckSendFriendRes {
    private int check;

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }
}
