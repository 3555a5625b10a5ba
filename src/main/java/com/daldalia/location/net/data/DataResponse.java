package com.daldalia.location.net.data;

/**
 * The envelope with a payload: {"code": int, "message": String, "data": T}.
 */
public class DataResponse<T> extends ApiResponse {
    private T data;

    public DataResponse() {
    }

    public DataResponse(int code, String message, T data) {
        super(code, message);
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public static DataResponse<?> fail(String message) {
        return new DataResponse<>(-1, message, null);
    }
}
