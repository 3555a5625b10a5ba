package com.daldalia.location.net.req;

import com.daldalia.location.net.BaseReq;

/**
 * Body of the register call (POST /webapi/user/register); code is the SMS verification code.
 */
public class RegisterReq extends BaseReq {
    private String username;
    private String password;
    private String code;

    public RegisterReq(String username, String password, String code) {
        this.username = username;
        this.password = password;
        this.code = code;
    }
}
