/*
 * Per-request guard that compares a response's byte count with the smaller of the configured limit
 * and the heap still available. It records the figures in a ReportLog and forwards that log
 * through OOMReporter. The constructor calls OOMReporter.singleton(), so it throws unless
 * OOMReporter.with has already run, as RxHttpEngineBuilder.build does.
 */
package com.ir.sdk.network.monitor;

import java.util.Map;

/**
 * response content length detector
 */

public class ResponseSizeChecker {
    /**
     * Character offsets of the OutOfMemoryError message from which report() locates the requested
     * and free byte counts.
     */
    private static int ALLOCATE_START = 21;
    private static int ALLOCATE_END = 30;
    private static int FREE_START = 52;
    private static int FREE_END = 60;

    private boolean outOfLimit;
    private long limit;
    private ReportLog mLog;

    public ResponseSizeChecker(String url, Map<String, String> params) {
        mLog = new ReportLog(url);
        mLog.setParams(params);
        limit = OOMReporter.singleton().memLimit();
    }

    /**
     * 检测预计申请内存数据
     */
    public boolean checkBytesLimit(long bytes2Allocate) {
        long available = OOMReporter.singleton().memCanBeAllocated();
        // The stricter bound wins: with a 10 MB limit and 4 MB free, a 5 MB response is out of
        // limit.
        outOfLimit = (bytes2Allocate > Math.min(limit, available));
        if (outOfLimit) {
            mLog.setBytes(bytes2Allocate, available);
            mLog.sizeLimit = limit;
        }
        return outOfLimit;
    }

    public boolean isOutOfLimit() {
        return outOfLimit;
    }

    /**
     * OOM 情况下内存大小上报处理
     */
    public void report(OutOfMemoryError... error) {
        ReportLog srcLogObj = mLog;
        if (error != null && error.length > 0) {
            String message = error[0].getMessage();
            // A message without a space after either count throws StringIndexOutOfBoundsException
            // before anything is reported.
            int allocateEnd = message.indexOf(' ', ALLOCATE_START);
            String allocated = message.substring(ALLOCATE_START, allocateEnd);
            // Moves the free-count start by however far the allocation count ends from the assumed
            // offset. For example, a count ending at 31 instead of 30 moves the start from 52 to
            // 53.
            int freeStart = allocateEnd + FREE_START - ALLOCATE_END;
            String freed = message.substring(freeStart, message.indexOf(' ', freeStart));
            srcLogObj.setBytes(allocated, freed);
        }
        // Sends the log even without an error, carrying whatever checkBytesLimit last recorded.
        OOMReporter.singleton().report(srcLogObj);
    }

    /**
     * 简单映射成一个可抛出异常
     */
    public Throwable throwable() {
        // Only the URL goes into the message; the byte counts stay in the log.
        return new Throwable("Response length out of limit: " + mLog.url);
    }

    /**
     * 本能力暂不提供
     */
    public void dump(long size) {
    }

}
