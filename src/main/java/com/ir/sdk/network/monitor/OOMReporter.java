/*
 * Process-wide reporter for responses too large to load into memory. with() creates the single
 * instance under double-checked locking, and later calls return it while ignoring their argument.
 * singleton() throws until with() has run. ResponseSizeChecker reads its limit and free heap and
 * sends ReportLogs through it.
 */
package com.ir.sdk.network.monitor;

public class OOMReporter {

    private static final long DEFAULT_BYTES_LIMIT = 10 * 1024 * 1024;
    private static volatile OOMReporter sReporter;
    private IReport mListener;
    /**
     * Stays 0 when there is no listener; any value not above 0 makes memLimit fall back to 10 MB.
     */
    private long customSizeLimit;

    static OOMReporter singleton() {
        if (sReporter == null) {
            throw new IllegalStateException("Must Initialize OOMReporter before using singleton()");
        }
        return sReporter;
    }

    public static OOMReporter with(IReport report) {
        if (sReporter == null) {
            synchronized (OOMReporter.class) {
                if (sReporter == null) {
                    sReporter = new OOMReporter(report);
                }
            }
        }
        return sReporter;
    }

    private OOMReporter(IReport report) {
        mListener = report;
        if (report != null) {
            customSizeLimit = report.customResponseSize();
        }
    }

    protected long memCanBeAllocated() {
        Runtime info = Runtime.getRuntime();
        // Heap in use is total minus free, so the result is how far the heap can still grow. For
        // example, a 256 MB max with 100 MB in use gives 156 MB.
        long allocated = info.totalMemory() - info.freeMemory();
        return info.maxMemory() - allocated;
    }

    /**
     * 返回内存分配的上限
     */
    protected long memLimit() {
        return this.customSizeLimit > 0 ? this.customSizeLimit : DEFAULT_BYTES_LIMIT;
    }

    /**
     * 上报预警日志
     */
    protected void report(ReportLog content) {
        if (mListener != null) {
            // Exceptions from the listener are printed and swallowed so they do not reach the
            // caller.
            try {
                mListener.onSizeLimitHit(content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface IReport {
        /**
         * 自定义上报方式或日志
         *
         * @param content [url : params]
         */
        void onSizeLimitHit(ReportLog content);

        /**
         * 自定义响应大小,通常要根据设备情况自动返回
         *
         * @return 默认:10M(Byte)
         */
        long customResponseSize();
    }
}
