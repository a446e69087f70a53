// Stand-in for com.dianping.logan.SendLogCallback (Meituan-Dianping Logan, not served).
package com.dianping.logan;

/** Result of uploading one day's log: the HTTP status code (-1 when no request was made) and the response body. */
public interface SendLogCallback {
    void onLogUpload(int statusCode, byte[] data);
}
