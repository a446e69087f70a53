/*
 * Runs one RxRequest through OkHttp as an RxCall. exec builds or refreshes the OkHttp request,
 * executes it through the shared handler, and either rethrows the recorded exception or parses the
 * response. One BaseOkHttpEntity is reused across runs, so a later exec starts from the previous
 * request, and cancel works on the call stored there.
 */
package com.ir.sdk.network.rx.engine.okhttp;

import com.ir.sdk.network.rx.RxCall;
import com.ir.sdk.network.rx.RxRequest;

import okhttp3.Request;

/**
 * okhttp 执行请求 和解析 响应
 */
public class RxOkhttpCall<T> implements RxCall<T> {

    private BaseOkHttpEntity entity;
    private OkHttpHandler mOkHttpHandler;
    private RxRequest<T> mRxRequest;

    public RxOkhttpCall(OkHttpHandler okHttpHandler, RxRequest<T> rxRequest) {
        this.mOkHttpHandler = okHttpHandler;
        this.mRxRequest = rxRequest;
        this.entity = new BaseOkHttpEntity();
    }

    @Override
    public T exec() throws Throwable {
        // The previous request is read before clearing so that a repeat run keeps it instead of
        // rebuilding from scratch.
        Request request = entity.getRequest();
        // Clearing first stops a response or exception from the previous run from being mistaken
        // for this run's result.
        clearEntity(entity);
        if (request == null) {
            // Common headers are looked up per URL from the handler's provider, which must be set
            // before exec.
            request = RequestAdapter.getOkhttpRequest(mRxRequest, mOkHttpHandler.getCommonHeader().get(mRxRequest.getUrl()));
        } else {
            request = RequestAdapter.updateRequest(mRxRequest, request, mOkHttpHandler.getCommonHeader().get(mRxRequest.getUrl()));
        }
        entity.setRequest(request);
        OkHttpHandler.getInstance().doRequest(entity);
        if (entity.getException() != null) {
            throw entity.getException();
        } else {
            return RequestAdapter.parseResponse(mRxRequest, entity);
        }
    }

    @Override
    public void cancel() {
        // Only a live, not-yet-cancelled call is cancelled; afterwards the entity reference is
        // dropped.
        if (entity != null && entity.getCall() != null && !entity.getCall().isCanceled()) {
            entity.getCall().cancel();
            entity = null;
        }
    }

    private void clearEntity(BaseOkHttpEntity entity) {
        if (entity != null) {
            entity.setCall(null);
            entity.setException(null);
            entity.setRequest(null);
            entity.setResponse(null);
        }
    }
}
