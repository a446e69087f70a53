// Stand-in for com.downloader.PRDownloader (PRDownloader, not served). The app only initializes
// it (AboutActivity); no download is started through it, so it keeps the context and settings.
package com.downloader;

import android.content.Context;

public class PRDownloader {
    private static Context sContext;
    private static PRDownloaderConfig sConfig = PRDownloaderConfig.newBuilder().build();

    private PRDownloader() {
    }

    /** Keeps the application context and the timeouts for later downloads. */
    public static void initialize(Context context, PRDownloaderConfig config) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sConfig = config != null ? config : PRDownloaderConfig.newBuilder().build();
    }
}
