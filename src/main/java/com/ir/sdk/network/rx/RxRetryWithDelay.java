/*
 * Meant for retryWhen: each upstream error becomes a timer that resubscribes after mDelay
 * milliseconds until the retry budget is spent, and after that the error passes through.
 */
package com.ir.sdk.network.rx;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * 实现重试，这里需要注意时限
 */
public class RxRetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {
    private final int mMaxRetryTimes;
    private long mDelay;

    /**
     * Shared by every subscription that uses this instance and never reset. With maxRetryTimes 2,
     * the first two errors are retried and the third is emitted.
     */
    private int mCurrentRetryTime = 0;


    public RxRetryWithDelay(int maxRetryTimes, long delay) {
        super();
        mMaxRetryTimes = maxRetryTimes;
        mDelay =  delay > 0 ? delay : 10;    //最少添加10毫秒延时
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> attempts) throws Exception {
        return  attempts.flatMap((Function<Throwable, Observable<?>>) throwable -> {
            if (mCurrentRetryTime < mMaxRetryTimes) {
                mCurrentRetryTime++;
                return Observable.timer(mDelay, TimeUnit.MILLISECONDS);
            } else {
                return Observable.error(throwable);
            }
        });
    }
}
