/*
 * Builds, once at class load, the single OkHttp client and Retrofit instance that every API
 * service shares. getService hands out proxies backed by them.
 */
package com.daldalia.location.net;

import com.daldalia.location.net.data.CommonCallAdapterFactory;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtils {


    private static final int DEFAULT_TIMEOUT = 1000 * 10;

    static Retrofit retrofit;

    static OkHttpClient httpClient;

    public final static String BASE_URL = "https://api.location-app.example:8082";

    /**
     * The system property that points the app at another server than BASE_URL, read once.
     */
    public final static String BASE_URL_PROPERTY = "location.api.url";

    public final static String API_PREFIX = "/webapi/";

    static {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // DEFAULT_TIMEOUT is 1000 * 10, so both the connect timeout and the read timeout are
        // 10,000 ms.
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        List<Interceptor> interceptors = builder.interceptors();
        // Emptying the list leaves HttpInterceptor as the only application interceptor.
        interceptors.clear();
        builder.addInterceptor(new HttpInterceptor());
        httpClient = builder.build();
        // The base URL comes from the system property if it is set when the class loads, and from
        // BASE_URL otherwise. Later changes to the property have no effect.
        retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, BASE_URL))
                .addConverterFactory(GsonConverterFactory.create()) // 增加返回值为Gson的支持(以实体类返回)
                .addCallAdapterFactory(new CommonCallAdapterFactory())
                .build();
    }


    public static <T> T getService(Class<T> service) {

        // Each call creates a new proxy over the shared Retrofit instance.
        return retrofit.create(service);
    }



}
