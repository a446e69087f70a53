/*
 * Turns HTTP response streams into bytes and handles gzip based on headers. getBytes drains a
 * stream into memory, optionally stopping once a ResponseSizeChecker reports its limit.
 * headersToMap produces the lower-cased header map that isGzipContent and getInputStream read to
 * decide whether to wrap a stream in GZIPInputStream. The isGZipped overloads instead test the
 * first two bytes for the gzip signature.
 */
package com.ir.sdk.network.utils;

import com.ir.sdk.network.monitor.ResponseSizeChecker;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import okhttp3.Headers;

public class RxIoUtils {
    /**
     * A null stream yields an empty array; the input stream is not closed by this method.
     */
    public static byte[] getBytes(InputStream in, ResponseSizeChecker checker) throws IOException {
        byte[] data = null;
        if (in == null) {
            return new byte[0];
        }
        ByteArrayOutputStream bais = null;
        try {
            bais = new ByteArrayOutputStream(8192);
            byte[] buf = new byte[8192];
            int len = 0;
            // The checker sees the size the buffer would reach with this chunk. Once it returns
            // true the loop ends without writing that chunk, so the result is cut short; e.g. if
            // 16384 trips it, only the first 8192-byte chunk is kept.
            while ((len = in.read(buf, 0, 8192)) != -1
                    && (checker == null || !checker.checkBytesLimit(bais.size() + len))) {
                bais.write(buf, 0, len);
            }
            bais.flush();
            data = bais.toByteArray();
        } finally {
            if (bais != null) {
                bais.close();
            }
        }
        return data;
    }
    public static byte[] getBytes(InputStream in) throws IOException {
        byte[] data = null;
        if (in == null) {
            return new byte[0];
        }
        ByteArrayOutputStream bais = null;
        try {
            bais = new ByteArrayOutputStream(8192);
            byte[] buf = new byte[8192];
            int len = 0;
            while ((len = in.read(buf, 0, 8192)) != -1) {
                bais.write(buf, 0, len);
            }
            bais.flush();
            data = bais.toByteArray();
        } finally {
            if (bais != null) {
                bais.close();
            }
        }
        return data;
    }
    public static Map<String, String> headersToMap(Headers headers) {
        Map<String, String> headerMap = new HashMap<String, String>();
        if (headers == null) {
            return headerMap;
        }
        // Names are lower-cased, so repeated headers merge: the first value wins, except
        // set-cookie, whose values are joined with '>' in order, e.g. "a=1>b=2".
        for (int i = 0, size = headers.size(); i < size; i++) {
            String headerKey = headers.name(i).toLowerCase();
            String value = headerMap.get(headerKey);
            if (value == null) {
                value = headers.value(i);
            } else if ("set-cookie".equals(headerKey)) {
                value = String.format("%s>%s", value, headers.value(i));
            }
            headerMap.put(headerKey, value);
        }
        return headerMap;
    }
    public static InputStream getInputStream(InputStream in, Map<String, String> headers)
            throws IOException {
        // Wraps only when content-encoding contains gzip and the stream is not already a
        // GZIPInputStream. The GZIPInputStream constructor reads the gzip header, so it can throw
        // IOException here.
        if (isGzipContent(headers) && !(in instanceof GZIPInputStream)) {
            in = new GZIPInputStream(in);
        }
        return in;
    }
    public static boolean isGzipContent(Map<String, String> headers) {
        String contentEncoding = headers == null ? null : headers.get("content-encoding");
        return contentEncoding != null && contentEncoding.contains("gzip");
    }
    public static boolean isGZipped(InputStream is) {
        if (!is.markSupported()) {
            is = new BufferedInputStream(is);
        }
        is.mark(2);
        boolean isGZipped = false;
        try {
            // The first two bytes are combined low byte first and compared to GZIP_MAGIC, and
            // reset rewinds is after the peek. At end of stream read() gives -1, which masks to
            // 0xffff and never matches.
            int magic = (is.read() & 0xff) | (is.read() << 8 & 0xff00);
            is.reset();
            isGZipped = (magic == GZIPInputStream.GZIP_MAGIC);
        } catch (IOException ignore) {
        }
        return isGZipped;
    }
    public static boolean isGZipped(File file) {
        boolean isGZipped = false;
        try {
            RandomAccessFile raf = new RandomAccessFile(file, "r");
            // A file shorter than two bytes reads -1, giving 0xffff after masking, which never
            // matches. Any error, including a missing file, yields false.
            int magic = (raf.read() & 0xff) | (raf.read() << 8 & 0xff00);
            raf.close();
            isGZipped = (magic == GZIPInputStream.GZIP_MAGIC);
        } catch (Throwable ignore) {
            isGZipped = false;
        }
        return isGZipped;
    }
}
