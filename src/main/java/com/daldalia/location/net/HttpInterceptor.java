/*
 * Logs each request and response that passes through the shared OkHttp client, and adds an
 * authentication header taken from APPConfig.getToken() to the outgoing request. Logging reads
 * only copies of the bodies, so the request that is sent and the response that is returned keep
 * their content. The method is synchronized, so calls on this one instance run one at a time, and
 * that includes the network call inside chain.proceed.
 */
package com.daldalia.location.net;

import com.daldalia.location.APPConfig;
import com.daldalia.location.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class HttpInterceptor implements Interceptor {
    @Override
    public synchronized Response intercept(Chain chain) throws IOException {
        Charset UTF8 = Charset.forName("utf-8");
        Request request = chain.request();
        LogUtils.d("url:"+request.url());

        Buffer buffer = new Buffer();

        if(request.body() != null){
            // writeTo copies the body bytes into a local buffer only for logging, and the request
            // still goes out with its own body.
            request.body().writeTo(buffer);
            LogUtils.d("body:"+buffer.readString(UTF8));
        }else {
            LogUtils.d("body == null:");
        }

        // newBuilder keeps the method, URL and body, and addHeader appends the header rather than
        // replacing one of the same name.
        Request newRequest = request.newBuilder()
                .addHeader("authentication",APPConfig.getToken())
                .build();

        Response response = chain.proceed(newRequest);

        try {
            //response
            for(String key :response.headers().names()){
                LogUtils.d(" header:"+key+"="+response.header(key));
            }

            // Binary download responses are not read, and only their Content-Disposition header is
            // logged.
            if("application/octet-stream".equals(response.header("Content-Type"))){
                LogUtils.d("response file: "+response.header("Content-Disposition") );
            }else {
                // peekBody with Long.MAX_VALUE copies the whole body, which leaves the original
                // unread for the caller's converter.
                ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                InputStreamReader reader = new InputStreamReader(responseBody.byteStream(), UTF8);

                BufferedReader bufferedReader = new BufferedReader(reader);
                String tempStr;
                StringBuilder builder = new StringBuilder();
                // Lines are joined with no separator, so the logged response appears on one line.
                tempStr = bufferedReader.readLine();
                do {
                    builder.append(tempStr);
                    tempStr = bufferedReader.readLine();
                } while (tempStr != null);
                LogUtils.d("response: " + builder.toString());
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.d(e.getMessage());
        }

        return response;
    }
}
