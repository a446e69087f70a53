/*
 * Turns a response body into a typed result: the final parse(request, response) reads the stream
 * into bytes with a size checker built from the request URL and params, decodes UTF-8, and stores
 * what the subclass's parse(String) returns in response.result.
 */
package com.ir.sdk.network.rx.parser;

import android.util.Log;

import com.ir.sdk.network.monitor.ResponseSizeChecker;
import com.ir.sdk.network.rx.RxRequest;
import com.ir.sdk.network.rx.RxResponse;
import com.ir.sdk.network.toolbox.IAbsJsonParser;
import com.ir.sdk.network.utils.RxIoUtils;

import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.Cookie;

import org.json.JSONException;

public abstract class RxJsonStringParser<T> implements RxParser<T>, IAbsJsonParser<T> {

    @Override
    public final void parse(RxRequest<T> request, RxResponse<T> response) throws Throwable {
        response.in = RxIoUtils.getInputStream(response.in, response.headers);
        ResponseSizeChecker rsc = new ResponseSizeChecker(request.getUrl(),
                request.getParams());
        byte[] buf = RxIoUtils.getBytes(response.in, rsc);
        // When the checker flags the body as over its limit it reports instead, and
        // response.result is never assigned.
        if (rsc.isOutOfLimit()) {
            rsc.report();
        } else {
            rsc.dump(buf.length);
            String content = new String(buf, StandardCharsets.UTF_8);
            Log.d("NetWorkSDK", "RxJsonStringParser|return string=" + content);
            response.result = parse(content);
        }

    }

    @Override
    public abstract T parse(String response) throws JSONException;

    @Override
    public T setCookies(T result, List<Cookie> cookies) throws Throwable {
        return result;
    }
}
