/*
 * ResourceObserver base in which both onCompleted and onError end by calling the empty onFinish
 * hook. onCompleted disposes first, while onError prints the error message first.
 */
package com.ir.sdk.network.rx;

import io.reactivex.observers.ResourceObserver;

public abstract class ISubscriber<T> extends ResourceObserver<T> {

    public void onCompleted() {
        dispose();
        onFinish();
    }

    @Override
    public void onError(Throwable t) {
        System.out.println(t.getMessage());
        onFinish();
    }

    public void onFinish() {

    }
}
