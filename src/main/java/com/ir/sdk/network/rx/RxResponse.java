/*
 * Plain holder for one response's status code, headers, content length and type, plus either a
 * parsed result or the raw body stream; callers set the public fields directly.
 */
package com.ir.sdk.network.rx;

import java.io.InputStream;
import java.util.Map;

public class RxResponse<T> {

    public  int statusCode;
    public  long contentLength;
    public  String contentType;
    public  Map<String,String> headers;

    public  T result;

    public InputStream in;


    public RxResponse(){
    }

    public RxResponse(int statusCode, Map<String, String> headers, long contentLength){
        this.statusCode = statusCode;
        this.contentLength = contentLength;
        this.headers = headers;
    }
}
