/*
 * Record of one oversized response or failed allocation: requested and available bytes, the limit,
 * the URL and the request parameters. json() renders it as a single string for the report
 * listener.
 */
package com.ir.sdk.network.monitor;

import java.util.Map;

/**
 * Assembly reportLog
 */
public class ReportLog {
    public long bytes2Allocate;
    public long bytesAvailable;
    /**
     * Filled by ResponseSizeChecker.checkBytesLimit when a response exceeds the bound; otherwise
     * 0.
     */
    public long sizeLimit;
    public String url;

    public Map<String, String> params;

    ReportLog(String url) {
        this.url = url;
    }

    /**
     * 设置需要申请的内存,已经可以申请到的内存
     */
    protected void setBytes(long size2Allocate, long sizeAvailable) {
        this.bytes2Allocate = size2Allocate;
        this.bytesAvailable = sizeAvailable;
    }

    /**
     * String form used with counts cut from an OutOfMemoryError message. A value that fails to
     * parse is printed and leaves its field unchanged, so the other value can still be set.
     */
    protected void setBytes(String size2Allocate, String sizeAvailable) {
        try {
            this.bytes2Allocate = Long.parseLong(size2Allocate);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            this.bytesAvailable = Long.parseLong(sizeAvailable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    /**
     * Joins entries as key=value pairs separated by &, in the map's iteration order. For example,
     * {a=1, b=2} gives a=1&b=2; null or empty gives an empty string.
     */
    private String params() {
        if (params == null || params.size() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        boolean isFirst = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!isFirst) {
                builder.append("&");
            }
            builder.append(entry.getKey()).append("=").append(entry.getValue());
            isFirst = false;
        }
        return builder.toString();
    }

    /**
     * Numbers are written bare, while url and params are wrapped in quotes and appended as they
     * are. A null url therefore appears as "null".
     */
    public String json() {
        StringBuilder json = new StringBuilder();
        json.append("{")
                .append("\"bytes2Allocate\":").append(bytes2Allocate)
                .append(",\"")
                .append("bytesAvailable\":").append(bytesAvailable)
                .append(",\"sizeLimit\":").append(sizeLimit)
                .append(",\"url\":").append("\"").append(url).append("\"")
                .append(",\"params\":").append("\"").append(params()).append("\"")
                .append("}");
        return json.toString();
    }


}
