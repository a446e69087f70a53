/*
 * Builds and caches one OkHttpClient for the process and offers helpers around it. getOkHttpClient
 * records the application context and the latest non-null INetConfig. On its first call it
 * assembles the client from a redirect-suppressing interceptor, a logging interceptor, a
 * header-stripping interceptor, the config's interceptors and timeouts. Later calls return the
 * same client, so a config passed after the first build does not change it. Other helpers parse
 * hosts-style text, resolve names through an optional fixed map, and save and read a string
 * through a content provider at a fixed URI.
 */
package com.ir.sdk.network.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.ir.sdk.network.config.INetConfig;
import com.ir.sdk.network.rx.engine.okhttp.LogInterceptor;
import com.ir.sdk.network.rx.engine.okhttp.TimeoutInterceptor;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpClientUtils {
    /**
     * Default timeouts in seconds: 10 for connect and read, 30 for write, used when the config
     * leaves a value null.
     */
    private static final int TIMEOUT10 = 10;
    private static final int TIMEOUT30 = 30;
    private static OkHttpClient sClient;
    private static INetConfig sConfig;
    private static Context sContext;
    /**
     * Lower-cased header names that survive when a request asks for custom headers to be removed;
     * names starting with a colon are HTTP/2 pseudo-headers.
     */
    private static final Set<String> RETAIN_HEAD_KEYS = new HashSet<String>();
    private static String CLASS_NAME = "OkHttpClientUtils";
    static {
        RETAIN_HEAD_KEYS.add(":method");
        RETAIN_HEAD_KEYS.add(":path");
        RETAIN_HEAD_KEYS.add(":authority");
        RETAIN_HEAD_KEYS.add(":scheme");
        RETAIN_HEAD_KEYS.add("cache-control");
        RETAIN_HEAD_KEYS.add("accept-encoding");
        RETAIN_HEAD_KEYS.add("user-agent");
        RETAIN_HEAD_KEYS.add("connection");
        RETAIN_HEAD_KEYS.add("host");

    }

    /**
     * Synchronized so concurrent first calls build only one client. The context and a non-null
     * config are stored even when the client already exists, but they only matter while building.
     */
    public static synchronized OkHttpClient getOkHttpClient(Context c, INetConfig config) {
        if (sContext == null) {
            sContext = c.getApplicationContext();
        }
        if (config != null) {
            sConfig = config;
        }
        if (sClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Network interceptors run in the order added: redirect check outermost, then logging,
            // then header removal, then config interceptors nearest the wire. The timeout
            // interceptor is an application interceptor, so it wraps the whole call, redirects
            // included.
            builder.addNetworkInterceptor(getRedirectInterceptor());
            builder.addNetworkInterceptor(new LogInterceptor());
            builder.addNetworkInterceptor(getRmHeaderInterceptor());
            builder.addInterceptor(new TimeoutInterceptor());

            if (sConfig != null && sConfig.interceptors() != null && sConfig.interceptors().size() > 0) {
                for (Interceptor ic : sConfig.interceptors()) {
                    builder.addNetworkInterceptor(ic);
                }
            }
            builder.connectTimeout(TIMEOUT10, TimeUnit.SECONDS).readTimeout(TIMEOUT10, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT30, TimeUnit.SECONDS);
            // Each non-null config timeout overrides its default; e.g. a readTimeout of 20 gives a
            // 20 s read while connect stays at 10 s.
            if (sConfig !=null && sConfig.connectTimeout()!=null) {
                builder.connectTimeout(sConfig.connectTimeout().intValue(),
                        TimeUnit.SECONDS);
            }
            if (sConfig !=null && sConfig.readTimeout()!=null) {
                builder.readTimeout(sConfig.readTimeout().intValue(),
                        TimeUnit.SECONDS);
            }
            if (sConfig !=null && sConfig.writeTimeout()!=null) {
                builder.writeTimeout(sConfig.writeTimeout().intValue(),
                        TimeUnit.SECONDS);
            }

            sClient = builder.build();
        }

        return sClient;
    }

    private static Interceptor getRmHeaderInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originRequest = chain.request();
                Request.Builder builder = originRequest.newBuilder();
                Headers headers = originRequest.headers();
                // Stripping happens only when the request carries REMOVE_CUSTOM_HEADER with the
                // exact value "true". The marker itself is then removed too, since it is not in
                // the retain set.
                String removeCustomHeaderFlag = originRequest.header("REMOVE_CUSTOM_HEADER");

                if (headers != null && "true".equals(removeCustomHeaderFlag)) {
                    for (String key : headers.names()) {

                        // The name is lower-cased before the lookup, so "User-Agent" is kept while
                        // e.g. "X-Token" is removed; removeHeader drops every value under that
                        // name.
                        if (!TextUtils.isEmpty(key) && !RETAIN_HEAD_KEYS.contains(key.toLowerCase())) {
                            builder.removeHeader(key);
                        }
                    }
                    originRequest = builder.build();
                }
                return chain.proceed(originRequest);
            }
        };
    }

    private static Interceptor getRedirectInterceptor() {
        return new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                boolean followRedirectEnable = true;
                // A Custom_FollowRedirect value of "false", in any case, turns redirect following
                // off for this request; any other value or no header leaves it on.
                String customFollowRedirect = request.header("Custom_FollowRedirect");
                if ("false".equalsIgnoreCase(customFollowRedirect)) {
                    followRedirectEnable = false;
                }
                Response response = chain.proceed(request);
                // Without a Location header OkHttp's redirect handling has no target, so the 3xx
                // response reaches the caller instead of being followed.
                if (!TextUtils.isEmpty(response.header("Location")) && !followRedirectEnable) {
                    response = response.newBuilder().removeHeader("Location").build();
                }
                return response;
            }
        };
    }

    /**
     * Maps host names to dotted IPv4 strings for forced resolution; as declared it is null, so
     * lookups go through system resolution.
     */
    private final static Map<String, String> dnsMap = null; // 用于强制Dns解析

    private static Dns getTestDns() {
        return new Dns() {
            @Override
            public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                if (dnsMap != null) {
                    String host = dnsMap.get(hostname);
                    if (!TextUtils.isEmpty(host)) {
                        // Only a value with exactly four dot-separated parts is used; each part is
                        // parsed to an int and masked to one byte, giving a single address. A
                        // non-numeric part throws NumberFormatException.
                        String[] hosts = host.split("\\.");
                        if (hosts != null) {
                            if (hosts.length == 4) {
                                byte[] hostBytes = new byte[4];
                                hostBytes[0] = (byte) (Integer.parseInt(hosts[0]) & 0xff);
                                hostBytes[1] = (byte) (Integer.parseInt(hosts[1]) & 0xff);
                                hostBytes[2] = (byte) (Integer.parseInt(hosts[2]) & 0xff);
                                hostBytes[3] = (byte) (Integer.parseInt(hosts[3]) & 0xff);
                                return Arrays.asList(InetAddress.getByAddress(hostBytes));
                            }
                        }
                    }
                }
                // Any host without a usable mapping resolves through InetAddress as usual.
                return Arrays.asList(InetAddress.getAllByName(hostname));
            }
        };
    }

    /**
     * Parses hosts-file style text. Each non-empty line is split on single spaces and its second
     * field maps to its first, so "address name" lines give name to address. Empty input gives
     * null, lines with fewer than two fields are skipped, and a repeated name keeps its last line.
     */
    private static synchronized HashMap<String, String> doOnHosts(String hoststr) {
        HashMap<String, String> hostMap = new HashMap<String, String>();
        if (TextUtils.isEmpty(hoststr)) {
            return null;
        }
        String[] hoststrs = hoststr.trim().split("\n");
        if (hoststrs == null) {
            return null;
        }
        for (String str : hoststrs) {
            if (TextUtils.isEmpty(str)) {
                continue;
            }
            String[] info = str.split(" ");
            if (info != null && info.length >= 2) {
                hostMap.put(info[1], info[0]);
            }
        }

        return hostMap;
    }

    /**
     * Both methods address the "string" path under this URI with the key hoststest.
     */
    private static final Uri BASE_URI = Uri.parse("content:///");
    public static void saveHostTest(Context c, String hostTest) {
        if (!TextUtils.isEmpty("hoststest")) {
            Uri uri = Uri.withAppendedPath(BASE_URI, "string");
            ContentValues values = new ContentValues();
            values.put("key", "hoststest");
            values.put("value", hostTest);
            try {
                // Any failure from the provider, including a missing one, is swallowed, so the
                // save is silently lost.
                c.getApplicationContext().getContentResolver().update(uri, values, null, null);
            } catch (Exception e) {
            }
        }
    }

    public static String getHostTest(Context context, String defValue) {
        Uri uri;
        String value = defValue;
        Cursor cursor = null;
        try {
            uri = Uri.withAppendedPath(BASE_URI, "string");
            // The key and default go as selection arguments; a null default is sent as the text
            // "null". The first row's value column is returned, and defValue is kept when there is
            // no row or any Throwable occurs.
            String[] selectionArgs = new String[]{"hoststest", String.valueOf(defValue)};
            cursor = context.getApplicationContext().getContentResolver()
                    .query(uri, null, null, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int valueIndex = cursor.getColumnIndex("value");

                value = cursor.getString(valueIndex);
            }
        } catch (Throwable e) {
        } finally {
            // Closing in finally releases the cursor even when reading fails.
            if (cursor != null) {
                cursor.close();
            }
        }
        return value;
    }
}
