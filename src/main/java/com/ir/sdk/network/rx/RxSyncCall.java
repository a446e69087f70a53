/*
 * Runs a request synchronously. It builds the request's observable once through the factory,
 * subscribes a SyncSubscriber and, after subscribe returns, reads back the stored result or
 * rethrows the stored error. cancel disposes that subscriber.
 */
package com.ir.sdk.network.rx;

import com.ir.sdk.network.rx.subscriber.SyncSubscriber;

import io.reactivex.Observable;

/**
 * 同步调用类
 */
public class RxSyncCall<T> implements RxCall<T> {
    private RxRequest<T> mRequest;
    private Observable<T> mRealCall;
    private SyncSubscriber<T> mSubscriber;
    private RxRequestObservableFactory mRequestFactory;


    public RxSyncCall(RxRequestObservableFactory requestFactory, RxRequest<T> request) {
        mRequestFactory = requestFactory;
        mRequest = request;
    }

    @Override
    public T exec() throws Throwable {
        // Returns null rather than failing when either dependency is missing.
        if(mRequestFactory == null || mRequest == null){
            return null;
        }

        //创建请求
        if (mRealCall == null) {
            mRealCall = mRequestFactory.createRequestObservable(mRequest);
        }

        // A disposed subscriber, for example after cancel, is replaced so the next exec can still
        // run; reset then clears any previous outcome.
        if (mSubscriber == null || mSubscriber.isDisposed()) {
            mSubscriber = new SyncSubscriber<>();
        }

        mSubscriber.reset();

        mRealCall.subscribe(mSubscriber);

        if (mSubscriber.isSuccessful()) {
            return mSubscriber.getResult();
        } else {
            //抛出异常
            throw mSubscriber.getError();
        }
    }

    @Override
    public void cancel() {
        if (mSubscriber != null && !mSubscriber.isDisposed()) {
            mSubscriber.dispose();
        }
    }
}
