package com.daldalia.location.event;

/**
 * A friend push message: TITLE_ADD_FRIEND or TITLE_ACCEPT_FRIEND_REQUEST with its message.
 */
public class AddFriendEvent {
    private final String title;
    private final String message;

    public AddFriendEvent(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
