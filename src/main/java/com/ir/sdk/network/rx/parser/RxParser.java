/*
 * Contract for response parsers: parse fills an RxResponse from its RxRequest, and setCookies maps
 * a result plus cookies to a result.
 */
package com.ir.sdk.network.rx.parser;

import com.ir.sdk.network.rx.RxRequest;
import com.ir.sdk.network.rx.RxResponse;

import java.util.List;

import okhttp3.Cookie;

public interface RxParser<T> {

    void parse(RxRequest<T> request, RxResponse<T> response) throws Throwable;

    T setCookies(T result, List<Cookie> cookies) throws Throwable;
}
