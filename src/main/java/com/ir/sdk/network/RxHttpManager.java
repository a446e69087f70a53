/*
 * Process-wide holder for one RxHttpEngine, created lazily through a nested holder class.
 * prepareNet installs the engine once, so a second call throws. getHttpEngine throws until
 * prepareNet has run.
 */
package com.ir.sdk.network;

import com.ir.sdk.network.rx.engine.RxHttpEngine;

import java.util.concurrent.atomic.AtomicReference;

public class RxHttpManager {

    private final AtomicReference<RxHttpEngine> mHttpEngineHook = new AtomicReference<>();

    private RxHttpManager() {
    }

    public static RxHttpManager getInstance() {
        return Holder.INSTANCE;
    }

    public static RxHttpManager prepareNet(RxHttpEngine engine) {
        // The atomic check-and-set means that, of two concurrent callers, only one installs its
        // engine.
        if (!(Holder.INSTANCE.mHttpEngineHook.compareAndSet(null, engine))) {
            throw new IllegalStateException("RxHttpEngine has set.");
        }
        return Holder.INSTANCE;
    }

    public static RxHttpEngine getHttpEngine() {
        if (Holder.INSTANCE.mHttpEngineHook.get() == null) {
            throw new RuntimeException("RxHttpEngine must be init before use.");
        }
        return Holder.INSTANCE.mHttpEngineHook.get();
    }

    private static final class Holder {

        private static final RxHttpManager INSTANCE = new RxHttpManager();
    }

}
