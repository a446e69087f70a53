/*
 * Fallback parts that RxHttpEngineBuilder.build uses when the caller supplies none: an
 * OkHttpClient, a common header source and an OOM report listener.
 */
package com.ir.sdk.network.rx;

import android.util.Log;

import com.ir.sdk.network.monitor.OOMReporter;
import com.ir.sdk.network.monitor.ReportLog;
import com.ir.sdk.network.toolbox.ICommonHeader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class RxHttpDefaultCreator {

    public static OkHttpClient creatDefaultOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Sets 60-second connect, write and read timeouts, with no automatic retry after a
        // connection failure.
        builder.connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false);
        return builder.build();
    }

    public static ICommonHeader createDefaultCommonHeader() {
        return new ICommonHeader() {

            @Override
            public Map<String, String> get(String url) {
                // Returns a new empty map on each call.
                return new HashMap<>();
            }
        };
    }

    public static OOMReporter.IReport creatDefaultOOMReporter() {
        return new OOMReporter.IReport() {
            @Override
            public void onSizeLimitHit(ReportLog content) {
                // Logs at info level under the tag http.
                Log.i("http", "limit-" + content.url + content.json());
            }

            @Override
            public long customResponseSize() {
                // 15 MB, which replaces OOMReporter's 10 MB default limit.
                return 15 * 1024 * 1024;
            }
        };
    }
}
