package com.daldalia.location.net.req;

import com.daldalia.location.net.BaseReq;

/**
 * Body of the send-SMS-code call (POST /webapi/user/sendMessageCode).
 */
public class VerificationReq extends BaseReq {
    private String username;

    public VerificationReq(String username) {
        this.username = username;
    }
}
