/*
 * Request run synchronously by exec, which may throw any Throwable, with a cancel hook.
 */
package com.ir.sdk.network.rx;

public interface RxCall<T> {
    T exec() throws Throwable;

    void cancel();
}
