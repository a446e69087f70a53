// Stand-in for com.downloader.PRDownloaderConfig (PRDownloader, not served): the timeouts the
// downloader uses, made with newBuilder()...build().
package com.downloader;

public class PRDownloaderConfig {
    /** Milliseconds; used when the builder sets none. */
    static final int DEFAULT_READ_TIMEOUT_IN_MILLS = 20_000;
    static final int DEFAULT_CONNECT_TIMEOUT_IN_MILLS = 20_000;

    final int readTimeout;
    final int connectTimeout;

    private PRDownloaderConfig(Builder builder) {
        readTimeout = builder.readTimeout;
        connectTimeout = builder.connectTimeout;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        int readTimeout = DEFAULT_READ_TIMEOUT_IN_MILLS;
        int connectTimeout = DEFAULT_CONNECT_TIMEOUT_IN_MILLS;

        /** Read timeout in milliseconds. */
        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        /** Connect timeout in milliseconds. */
        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(this);
        }
    }
}
