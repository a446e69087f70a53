/*
 * Pass-through parser: parse leaves the response exactly as given, without reading its stream, and
 * setCookies returns the result unchanged.
 */
package com.ir.sdk.network.rx.parser;

import com.ir.sdk.network.rx.RxRequest;
import com.ir.sdk.network.rx.RxResponse;

import java.util.List;

import okhttp3.Cookie;

public class RxStreamParser<T> implements RxParser<T> {

    @Override
    public void parse(RxRequest<T> request, RxResponse<T> response) throws Throwable {

    }

    @Override
    public T setCookies(T result, List<Cookie> cookies) throws Throwable {
        return result;
    }
}
