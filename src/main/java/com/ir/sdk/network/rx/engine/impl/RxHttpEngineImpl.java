/*
 * Turns requests into observables through the builder's factory. exec adds subscribeOn with the
 * network scheduler when one is configured, and execWithNoScheduler returns the bare observable.
 * execSync wraps the same factory in an RxSyncCall.
 */
package com.ir.sdk.network.rx.engine.impl;

import com.ir.sdk.network.rx.RxCall;
import com.ir.sdk.network.rx.RxHttpEngineBuilder;
import com.ir.sdk.network.rx.RxRequest;
import com.ir.sdk.network.rx.RxSyncCall;
import com.ir.sdk.network.rx.engine.RxHttpEngine;

import io.reactivex.Observable;

public class RxHttpEngineImpl implements RxHttpEngine {
    private final RxHttpEngineBuilder mBuilder;

    public RxHttpEngineImpl(final RxHttpEngineBuilder config) {
        this.mBuilder = config;
    }

    @Override
    public <T> Observable<T> exec(final RxRequest<T> request) {
        Observable<T> observable = mBuilder.getRequestObservableFactory().createRequestObservable(request);
        // Without a configured scheduler no subscribeOn is added, so threading is left to the
        // factory's observable and the subscriber.
        if (mBuilder.getNetworkScheduler() != null) {
            observable = observable.subscribeOn(mBuilder.getNetworkScheduler());
        }

        return observable;
    }

    @Override
    public <T> RxCall<T> execSync(RxRequest<T> request) {
        return new RxSyncCall<>(mBuilder.getRequestObservableFactory(), request);
    }

    @Override
    public <T> Observable<T> execWithNoScheduler(RxRequest<T> request) {
        return mBuilder.getRequestObservableFactory().createRequestObservable(request);
    }
}
