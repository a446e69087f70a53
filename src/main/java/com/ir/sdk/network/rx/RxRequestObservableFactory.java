package com.ir.sdk.network.rx;

import io.reactivex.Observable;

/**
 * 该类用于创建 Request Observable类
 */

public interface RxRequestObservableFactory {
    <T> Observable<T> createRequestObservable(RxRequest<T> request);
}
