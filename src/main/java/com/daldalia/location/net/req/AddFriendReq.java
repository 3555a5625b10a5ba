package com.daldalia.location.net.req;

import com.daldalia.location.net.BaseReq;

/**
 * Body of a friend request from username to friendUsername (POST /webapi/friend/sendFriendRequest).
 */
public class AddFriendReq extends BaseReq {
    private String username;
    private String friendUsername;

    public AddFriendReq(String username, String friendUsername) {
        this.username = username;
        this.friendUsername = friendUsername;
    }
}
