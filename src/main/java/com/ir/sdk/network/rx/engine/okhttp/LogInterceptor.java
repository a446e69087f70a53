/*
 * Logs each request's URL, method, headers and the response through android.util.Log under the
 * "NetWorkSDK" tag. OkHttpHandler installs it as a network interceptor, so it sees headers that
 * OkHttp adds and logs each redirect hop separately.
 */
package com.ir.sdk.network.rx.engine.okhttp;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * okhttp 日志打印
 */
public class LogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d("NetWorkSDK", String.format("[Request] requestUrl: %s\n method: %s\n headers: %s\n request: %s\n",
                request.url().toString(), request.method(), request.headers().toString(), request));
        // Logging happens on both sides of proceed, so a failing request logs only its request
        // line before the IOException propagates.
        Response response = chain.proceed(request);
        Log.d("NetWorkSDK", String.format("response = %s\n ", response.toString()));
        return response;
    }
}
