/*
 * Entry points that build the HTTP engine and register it with RxHttpManager. The two working
 * overloads get an OkHttpClient from OkHttpClientUtils, set the common header, build the engine
 * and pass it to prepareNet. Any Throwable is swallowed, so a repeated call, whose prepareNet
 * throws, fails silently.
 */
package com.ir.sdk.network;

import android.content.Context;

import com.ir.sdk.network.config.INetConfig;
import com.ir.sdk.network.rx.RxHttpEngineBuilder;
import com.ir.sdk.network.toolbox.ICommonHeader;
import com.ir.sdk.network.utils.OkHttpClientUtils;

public class NetWorkInitialize {

    public static void initialize(Context app) {
        // Casting null to INetConfig selects the config overload, so the client is built without
        // custom settings.
        initialize(app, (INetConfig) null);
    }

    public static void initialize(Context app, ICommonHeader header) {
        try {
            RxHttpEngineBuilder builder = new RxHttpEngineBuilder(app);
            builder.setOkHttpClient(OkHttpClientUtils.getOkHttpClient(app, null));
            builder.setCommonHeader(header);
            RxHttpManager.prepareNet(builder.build());
        } catch (Throwable t) {
        }
    }

    public static void initialize(Context app, INetConfig config) {
        try {
            RxHttpEngineBuilder builder = new RxHttpEngineBuilder(app);
            builder.setOkHttpClient(OkHttpClientUtils.getOkHttpClient(app, config));
            builder.setCommonHeader(config == null ? null : config.header());
            RxHttpManager.prepareNet(builder.build());
        } catch (Throwable t) {
        }
    }

}
