/*
 * Collects the parts of the HTTP engine and wires them together in build(). build() fills defaults
 * for anything unset, creates the request observable factory and makes sure the OkHttpClient has a
 * LogInterceptor. It then gives the client to OkHttpHandler, initialises OOMReporter and
 * NetworkHook, and returns an RxHttpEngineImpl built from this builder. Setters must be called
 * before build(), because the engine and factory read the getters.
 */
package com.ir.sdk.network.rx;

import android.content.Context;

import com.ir.sdk.network.monitor.OOMReporter;
import com.ir.sdk.network.rx.engine.RxHttpEngine;
import com.ir.sdk.network.rx.engine.impl.RxHttpEngineImpl;
import com.ir.sdk.network.rx.engine.okhttp.LogInterceptor;
import com.ir.sdk.network.rx.engine.okhttp.OkHttpHandler;
import com.ir.sdk.network.rx.engine.okhttp.RxOkhttpRequestObservableFactory;
import com.ir.sdk.network.toolbox.ICommonHeader;
import com.ir.sdk.network.utils.NetworkHook;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class RxHttpEngineBuilder {
    public static final long DEFAULT_TIMEOUT = 30000;
    private int httpEngineType = 0;
    private OkHttpClient mOkHttpClient;
    /**
     * Stays null unless a setter is called; build() supplies no default.
     */
    private Scheduler networkScheduler;
    private long defaultTimeout = DEFAULT_TIMEOUT;
    private Context context;
    private String defaultCacheDir;
    private ICommonHeader commonHeader;
    private OOMReporter.IReport mReporter;
    private RxRequestObservableFactoryCreator rxRequestObservableFactoryCreator;

    /**
     * Null until build() runs, because the creator is handed the builder itself.
     */
    private RxRequestObservableFactory requestObservableFactory;

    private static final RxRequestObservableFactoryCreator DEFAULT_REQUEST_FACTORY_CREATOR = new RxRequestObservableFactoryCreator() {
        @Override
        public RxRequestObservableFactory create(RxHttpEngineBuilder builder) {
            return new RxOkhttpRequestObservableFactory(builder);
        }
    };

    public RxHttpEngineBuilder(Context context) {
        // Stores the application context, so an Activity passed in is not retained.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public String getCacheDir() {
        return defaultCacheDir;
    }

    public RxHttpEngineBuilder setCacheDir(String defaultCacheDir) {
        this.defaultCacheDir = defaultCacheDir;
        return this;
    }

    public ICommonHeader getCommonHeader() {
        // Creates the default header source lazily; after setCommonHeader(null), the next get
        // creates it again.
        if (commonHeader == null) {
            commonHeader = RxHttpDefaultCreator.createDefaultCommonHeader();
        }
        return commonHeader;
    }

    public RxHttpEngineBuilder setCommonHeader(ICommonHeader commonHeader) {
        this.commonHeader = commonHeader;
        return this;
    }

    public long getTimeout() {
        return defaultTimeout;
    }

    public RxHttpEngineBuilder setTimeout(long timeout) {
        defaultTimeout = timeout;
        return this;
    }

    public RxHttpEngineBuilder setNetworkScheduler(Executor executor) {
        // Wraps a plain Executor as an RxJava Scheduler.
        networkScheduler = Schedulers.from(executor);
        return this;
    }

    public RxHttpEngineBuilder setNetworkScheduler(Scheduler scheduler) {
        networkScheduler = scheduler;
        return this;
    }

    public Scheduler getNetworkScheduler() {
        return networkScheduler;
    }

    public RxHttpEngineBuilder setRxRequestObservableFactory(RxRequestObservableFactoryCreator factoryCreator) {
        rxRequestObservableFactoryCreator = factoryCreator;
        return this;
    }

    public RxRequestObservableFactory getRequestObservableFactory() {
        return requestObservableFactory;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public RxHttpEngineBuilder setOkHttpClient(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
        return this;
    }

    public OOMReporter.IReport getOOMReporter() {
        return mReporter;
    }

    public RxHttpEngineBuilder setOOMReporter(OOMReporter.IReport reporter) {
        mReporter = reporter;
        return this;
    }

    public RxHttpEngine build() {
        // A zero or negative timeout falls back to 30000.
        if (defaultTimeout <= 0) {
            defaultTimeout = DEFAULT_TIMEOUT;
        }
        if (rxRequestObservableFactoryCreator == null) {
            rxRequestObservableFactoryCreator = DEFAULT_REQUEST_FACTORY_CREATOR;
        }
        // Runs before the default client is filled in, so getOkHttpClient can still return null
        // inside create.
        requestObservableFactory = rxRequestObservableFactoryCreator.create(this);


        if (mOkHttpClient == null) {
            mOkHttpClient = RxHttpDefaultCreator.creatDefaultOkHttpClient();
        }
        boolean existNetLog = false;
        // Prevents a client that already has a LogInterceptor from getting a second one.
        for (Interceptor interceptor : mOkHttpClient.networkInterceptors()) {
            if (interceptor instanceof LogInterceptor) {
                existNetLog = true;
                break;
            }
        }
        if (!existNetLog) {
            // Builds a copy with the interceptor added; the client passed to setOkHttpClient stays
            // unchanged, and getOkHttpClient returns the copy.
            mOkHttpClient = mOkHttpClient.newBuilder().addNetworkInterceptor(new LogInterceptor()).build();
        }
        // OkHttpHandler receives the final client, including the log interceptor.
        OkHttpHandler.getInstance().setOkHttpClient(mOkHttpClient);

        if (mReporter == null) {
            mReporter = RxHttpDefaultCreator.creatDefaultOOMReporter();
        }
        // Only the first with() call takes effect, so a reporter set on a later builder is
        // ignored.
        OOMReporter.with(mReporter);
        NetworkHook.init(getContext());
        // The engine receives the builder itself and reads its settings through the getters.
        return new RxHttpEngineImpl(this);
    }

    public RxHttpEngineBuilder setHttpEngine(int type) {
        return this;
    }

    public interface RxRequestObservableFactoryCreator {
        RxRequestObservableFactory create(RxHttpEngineBuilder builder);
    }

    /**
     * Engine type constants; build() uses the OkHttp factory unless a different creator is set.
     */
    public static class Type {
        public static final int TYPE_OKHTTP = 1;
        public static final int TYPE_VOLLEY = 0;

    }
}
