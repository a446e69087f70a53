/*
 * Wraps an input stream and reports progress to an RxCountListener after each read that returns
 * data, passing bytes so far and the expected total. A start offset lets a resumed download count
 * on from where it stopped.
 */
package com.ir.sdk.network.utils;

import com.ir.sdk.network.rx.RxCountListener;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class RxCountInputStream extends FilterInputStream {
    private long mTotalSize = 0;
    private long mDownloadedSize = 0;
    private RxCountListener mCountListener;
    public RxCountInputStream(InputStream in, long totalSize, RxCountListener listener) {
        this(in, 0, totalSize, listener);
    }
    public RxCountInputStream(InputStream in, long startSize, long totalSize, RxCountListener listener) {
        super(in);
        // A negative offset counts as 0. Both counts include the offset; e.g. start 100 with 900
        // remaining reports from 100 toward 1000.
        if (startSize < 0) {
            startSize = 0;
        }
        mTotalSize = totalSize + startSize;
        mDownloadedSize = startSize;
        mCountListener = listener;
    }
    @Override
    public int read() throws IOException {
        int read = in.read();
        if (read != -1) {
            mDownloadedSize++;
            if (mCountListener != null) {
                mCountListener.onDownloadChange(mDownloadedSize, mTotalSize);
            }
        }
        return read;
    }
    @Override
    public int read(byte[] buffer, int index, int numberOfBytes) throws IOException {
        int readed = in.read(buffer, index, numberOfBytes);
        // Reaching the end (-1) adds nothing and triggers no callback, while a read of 0 bytes
        // still reports the unchanged count.
        if (readed != -1) {
            mDownloadedSize += readed;
            if (mCountListener != null) {
                mCountListener.onDownloadChange(mDownloadedSize, mTotalSize);
            }
        }
        return readed;
    }
}
