/*
 * Adapts a blocking RxCall into an Observable source. The source emits the single result of exec
 * and then completes, or it emits exec's error instead. Disposing the subscription cancels the
 * call.
 */
package com.ir.sdk.network.rx;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Cancellable;

public class RxRequestOnSubscribe<T> implements ObservableOnSubscribe<T> {
    private RxCall<T> mCall;

    public RxRequestOnSubscribe(RxCall<T> call) {
        mCall = call;
    }

    @Override
    public void subscribe(final ObservableEmitter<T> subscriber) throws Exception {
        // Registered before exec so that a dispose during the call reaches mCall.cancel.
        subscriber.setCancellable(new Cancellable() {
            @Override
            public void cancel() throws Exception {
                mCall.cancel();
            }
        });

        if (subscriber.isDisposed()) {
            return;
        }

        boolean success = true;
        try {
            T result = mCall.exec();

            if (!subscriber.isDisposed()) {
                subscriber.onNext(result);
            }
        } catch (Throwable e) {
            success = false;
            // Fatal errors such as virtual-machine errors are rethrown here instead of being
            // delivered through onError.
            Exceptions.throwIfFatal(e);

            if (!subscriber.isDisposed()) {
                subscriber.onError(e);
            }
        }

        if (success && !subscriber.isDisposed()) {
            subscriber.onComplete();
        }
    }
}
