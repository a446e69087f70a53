/*
 * Applies a per-request timeout read from the request tag that RequestAdapter.setTagParams
 * attaches. If the tag is a Map with a positive integer under "timeout", that many seconds replace
 * the read, connect and write timeouts for this call only. Otherwise the request proceeds with the
 * client's settings. OkHttp allows changing timeouts on the chain only in an application
 * interceptor.
 */
package com.ir.sdk.network.rx.engine.okhttp;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @description: 超时拦截器，超时时间（秒）取自请求 tag 中的 "timeout"
 */
public class TimeoutInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A missing or non-Map tag skips the lookup entirely.
        if (!(request.tag() instanceof Map)) {
            return chain.proceed(request);
        }
        int newReadTimeout = -1;
        try {
            Map<String, String> paramsMap = (Map<String, String>) request.tag();
            if (paramsMap != null && paramsMap.size() > 0) {
                if (paramsMap.containsKey("timeout")) {
                    Object timeout = paramsMap.get("timeout");
                    if (timeout != null) {
                        // A non-numeric value such as "abc" throws here and is caught below,
                        // leaving -1, so the request keeps the client's defaults.
                        newReadTimeout = Integer.parseInt(timeout.toString());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (newReadTimeout <= 0) {
            return chain.proceed(request);
        }
        // A tag of "15" yields 15 seconds for the read, connect and write timeouts.
        return chain.withReadTimeout(newReadTimeout, TimeUnit.SECONDS)
                .withConnectTimeout(newReadTimeout, TimeUnit.SECONDS)
                .withWriteTimeout(newReadTimeout, TimeUnit.SECONDS)
                .proceed(request);
    }
}
