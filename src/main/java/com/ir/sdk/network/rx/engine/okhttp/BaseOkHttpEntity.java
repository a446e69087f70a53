/*
 * Mutable holder for one OkHttp exchange. The caller sets the request, and OkHttpHandler.doRequest
 * fills in the call plus either a response or an exception through the package-private setters.
 * RxOkhttpCall clears it before each run.
 */
package com.ir.sdk.network.rx.engine.okhttp;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class BaseOkHttpEntity {

    private Call mCall;

    private Request mRequest;
    private Response mResponse;
    private Exception mException;

    public void setRequest(Request request) {
        this.mRequest = request;
    }

    public Response getResponse() {
        return mResponse;
    }

    public Exception getException() {
        return mException;
    }

    public Call getCall() {
        return mCall;
    }

    Request getRequest() {
        return mRequest;
    }

    void setResponse(Response response) {
        mResponse = response;
    }

    void setException(Exception exception) {
        mException = exception;
    }

    void setCall(Call call) {
        mCall = call;
    }

}
