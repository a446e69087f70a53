/*
 * Turns each RxRequest into a cold Observable backed by an RxOkhttpCall. The constructor copies
 * the builder's common-header provider onto the shared OkHttpHandler singleton, so the most
 * recently constructed factory determines the common headers for all calls.
 */
package com.ir.sdk.network.rx.engine.okhttp;

import com.ir.sdk.network.rx.RxHttpEngineBuilder;
import com.ir.sdk.network.rx.RxRequest;
import com.ir.sdk.network.rx.RxRequestObservableFactory;
import com.ir.sdk.network.rx.RxRequestOnSubscribe;
import com.ir.sdk.network.rx.RxRetryWithDelay;

import io.reactivex.Observable;

/**
 * @description: 创建 Observable 的工厂
 */
public class RxOkhttpRequestObservableFactory implements RxRequestObservableFactory {
    private RxHttpEngineBuilder mBuilder;
    private final OkHttpHandler mOkHttpHandler;

    public RxOkhttpRequestObservableFactory(RxHttpEngineBuilder builder) {
        this.mBuilder = builder;
        this.mOkHttpHandler = OkHttpHandler.getInstance();
        this.mOkHttpHandler.setCommonHeader(this.mBuilder.getCommonHeader());
    }

    /**
     * 创建请求 Observable，重试次数大于 1 时附加重试
     *
     * @return Observable
     */
    @Override
    public <T> Observable<T> createRequestObservable(RxRequest<T> rxRequest) {
        // The same call object serves every retry subscription, so retries reuse the request built
        // on the first attempt.
        RxOkhttpCall rxOkhttpCall = new RxOkhttpCall(mOkHttpHandler, rxRequest);
        int retryCount = rxRequest.getRetryTimes();
        // Retry is added only above one attempt. For example, retryTimes 3 gives
        // retryWhen(RxRetryWithDelay(3, 0L)), while 0 or 1 subscribe once.
        if (retryCount > 1) {
            return Observable.create(new RxRequestOnSubscribe<T>(rxOkhttpCall))
                    .retryWhen(new RxRetryWithDelay(retryCount, 0L));
        }
        return Observable.create(new RxRequestOnSubscribe<T>(rxOkhttpCall));
    }
}
