package com.daldalia.location.net.data;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * Runs the call synchronously and returns the DataResponse&lt;T&gt;; any failure becomes
 * DataResponse.fail. The response type is the full DataResponse&lt;T&gt; so Gson fills data.
 */
public class DataResponseCallAdapter<R> implements CallAdapter<R, DataResponse<?>> {

    private final Type returnType;

    public DataResponseCallAdapter(Type returnType) {
        this.returnType = returnType;
    }

    @Override
    public Type responseType() {
        return returnType;
    }

    @Override
    public DataResponse<?> adapt(Call<R> call) {
        return ApiResponseCallAdapter.execute(call, DataResponse::fail);
    }
}
