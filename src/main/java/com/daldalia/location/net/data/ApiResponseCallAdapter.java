package com.daldalia.location.net.data;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.function.Function;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;

/**
 * Runs the call synchronously and returns the ApiResponse; any failure becomes ApiResponse.fail.
 */
public class ApiResponseCallAdapter implements CallAdapter<ApiResponse, ApiResponse> {

    @Override
    public Type responseType() {
        return ApiResponse.class;
    }

    @Override
    public ApiResponse adapt(Call<ApiResponse> call) {
        return execute(call, ApiResponse::fail);
    }

    /**
     * Shared by both adapters: executes the call and returns the parsed body of a 2xx response;
     * an HTTP error, an empty body or an exception gives fail(message) instead.
     */
    @SuppressWarnings("unchecked")
    static <T extends ApiResponse> T execute(Call<?> call, Function<String, T> fail) {
        try {
            Response<?> response = call.execute();
            if (!response.isSuccessful()) {
                return fail.apply(errorMessage(response));
            }
            Object body = response.body();
            if (body == null) {
                return fail.apply("服务器返回为空");
            }
            return (T) body;
        } catch (IOException | RuntimeException e) {
            String message = e.getMessage();
            return fail.apply(message == null || message.isEmpty() ? "网络错误" : message);
        }
    }

    /**
     * The envelope's message when the error body is one, else "HTTP <code>".
     */
    private static String errorMessage(Response<?> response) {
        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            try {
                ApiResponse envelope = new Gson().fromJson(errorBody.string(), ApiResponse.class);
                if (envelope != null && envelope.getMessage() != null) {
                    return envelope.getMessage();
                }
            } catch (IOException | RuntimeException ignored) {
                // not the envelope: fall back to the status code
            }
        }
        return "HTTP " + response.code();
    }
}
