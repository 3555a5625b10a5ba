/*
 * Holds the status envelope shared by every call. Gson fills code and message through the no-arg
 * constructor, and the factories build results locally.
 */
package com.daldalia.location.net.data;

/**
 * The envelope every call returns: {"code": int, "message": String}; code 200 means success.
 */
public class ApiResponse {
    private int code;
    private String message;

    public ApiResponse() {
    }

    public ApiResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean isSuccess() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Code -1 marks a failure produced on the client, as the call adapter does for HTTP or network
     * errors; it can never equal 200.
     */
    public static ApiResponse fail(String message) {
        return new ApiResponse(-1, message);
    }

    public static ApiResponse success() {
        return new ApiResponse(200, "success");
    }
}
