package com.ir.sdk.network.rx.engine;

import com.ir.sdk.network.rx.RxCall;
import com.ir.sdk.network.rx.RxRequest;

import io.reactivex.Observable;

/**
 * exec may subscribe on the engine's network scheduler. execWithNoScheduler runs on whichever
 * thread subscribes.
 */
public interface RxHttpEngine {

    /**
     * 执行请求，返回一个可观察的请求类
     * @param request
     * @param <T>
     * @return
     */
    <T> Observable<T> exec(RxRequest<T> request);

    /**
     * 用于同步调用
     * @param request
     * @param <T>
     * @return
     */
    <T> RxCall<T> execSync(RxRequest<T> request);


    <T> Observable<T> execWithNoScheduler(RxRequest<T> request);
}
