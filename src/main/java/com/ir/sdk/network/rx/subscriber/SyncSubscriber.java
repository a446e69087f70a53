/*
 * Observer that keeps the last value from onNext and any error from onError for a caller to read
 * afterward, while completion does nothing. isSuccessful checks only the error, so success can
 * come with a null result; reset clears both before reuse.
 */
package com.ir.sdk.network.rx.subscriber;

import io.reactivex.observers.ResourceObserver;

public class SyncSubscriber<T> extends ResourceObserver<T> {

    //region: Fields
    private T mResult;
    private Throwable mError;
    //endregion

    //region: Override Methods

    @Override
    public void onComplete() {
    }

    public void onCompleted() {
    }

    @Override
    public void onError(Throwable error) {
        mError = error;
    }

    @Override
    public void onNext(T result) {
        mResult = result;
    }

    //endregion

    //region: Getters and Setters
    public Throwable getError() {
        return mError;
    }

    public T getResult() {
        return mResult;
    }

    public void reset() {
        mResult = null;
        mError = null;
    }

    public boolean isSuccessful() {
        return mError == null;
    }

    //endregion
}
