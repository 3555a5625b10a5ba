package com.daldalia.location.net.req;

import com.daldalia.location.net.BaseReq;

/**
 * Body of the login call (POST /webapi/user/login).
 */
public class LoginReq extends BaseReq {
    private String username;
    private String password;

    public LoginReq(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
