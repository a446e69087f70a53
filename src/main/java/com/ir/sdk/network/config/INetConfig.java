/*
 * Optional client settings: a common header source, three nullable timeouts and extra
 * interceptors.
 */
package com.ir.sdk.network.config;

import com.ir.sdk.network.toolbox.ICommonHeader;

import java.util.List;

import okhttp3.Interceptor;

public interface INetConfig {

    ICommonHeader header();

    Integer connectTimeout();

    Integer writeTimeout();

    Integer readTimeout();

    List<Interceptor> interceptors();
}
