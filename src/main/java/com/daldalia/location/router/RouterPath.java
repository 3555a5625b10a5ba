package com.daldalia.location.router;

/**
 * ARouter paths; the first segment is the route group.
 */
public class RouterPath {

    public static class Setting {
        public static final String WEBACTIVITY = "/setting/WebActivity";
    }
}
