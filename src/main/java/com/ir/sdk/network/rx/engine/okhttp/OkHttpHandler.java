/*
 * Process-wide singleton that owns the OkHttpClient and the common-header provider and runs
 * requests synchronously. RxOkhttpCall builds a request into a BaseOkHttpEntity, and doRequest
 * turns it into a Call and records the outcome in that entity. The client is created lazily unless
 * setOkHttpClient supplied one.
 */
package com.ir.sdk.network.rx.engine.okhttp;

import com.ir.sdk.network.toolbox.ICommonHeader;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpHandler {
    private OkHttpClient mClient;

    private ICommonHeader mCommonHeader;

    private OkHttpHandler() {
    }

    public ICommonHeader getCommonHeader() {
        return mCommonHeader;
    }

    public void setCommonHeader(ICommonHeader mCommonHeader) {
        this.mCommonHeader = mCommonHeader;
    }

    public void setOkHttpClient(OkHttpClient mOkHttpClient) {
        this.mClient = mOkHttpClient;
    }

    public final static OkHttpHandler getInstance() {
        return OkHttpClientHolder.instance;
    }

    public OkHttpClient getClient() {
        return mClient;
    }

    /**
     * Blocks the calling thread until the response arrives or execute fails; any exception is
     * stored in the entity instead of being thrown.
     */
    public void doRequest(BaseOkHttpEntity param) {
        Call call = genCall(param);
        if (call == null) {
            param.setException(new Exception(OkHttpHandler.class.getSimpleName() + ":call is empty!"));
        } else {
            // The call is stored before execute so that RxOkhttpCall.cancel, running on another
            // thread, can reach the in-flight call.
            param.setCall(call);
            try {
                Response response = call.execute();
                param.setResponse(response);
            } catch (Exception e) {
                param.setException(e);
            }
        }
    }


    private Call genCall(BaseOkHttpEntity param) {
        if (param == null) {
            return null;
        }
        Request request = param.getRequest();
        if (request == null) {
            return null;
        }
        // Without a client from setOkHttpClient, the default client carries only the logging
        // network interceptor. A client set later replaces this one for subsequent calls.
        if (mClient == null) {
            mClient = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new LogInterceptor())
                    .build();
        }
        return mClient.newCall(request);
    }

    @Deprecated
    public static void setClient(final OkHttpClient client) {
    }


    /**
     * The holder idiom creates the instance on first getInstance call, relying on class
     * initialization for thread safety.
     */
    private static class OkHttpClientHolder {
        private static final OkHttpHandler instance = new OkHttpHandler();
    }

}
