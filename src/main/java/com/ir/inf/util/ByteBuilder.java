/*
 * Fills a caller-supplied byte array from front to back. Each add copies bytes at a cursor,
 * advances the cursor and returns the builder for chaining, and build returns that same array.
 * Writing past the end makes System.arraycopy throw.
 */
package com.ir.inf.util;

import com.ir.inf.ConvertUtils;

import java.nio.charset.StandardCharsets;

public class ByteBuilder {
    private final byte[] source;
    private int index = 0;

    public ByteBuilder(byte[] source) {
        this.source = source;
    }

    public ByteBuilder add(byte data) {
        byte[] b = new byte[1];
        b[0] = data;
        add(b, b.length);
        return this;
    }

    /**
     * When data is non-null, len is ignored and all of data is copied; a null array writes len
     * zero bytes instead.
     */
    public ByteBuilder add(byte[] data, int len) {
        if (data == null) {
            data = new byte[len];
        }
        System.arraycopy(data, 0, source, index, data.length);
        index += data.length;
        return this;
    }

    /**
     * Copies only the first len bytes of the converted value, and the int, double and float
     * overloads do the same.
     */
    public ByteBuilder add(short data, int len) {
        byte[] b = ConvertUtils.convertShort2Bytes(data);
        System.arraycopy(b, 0, source, index, len);
        index += len;
        return this;
    }

    public ByteBuilder add(int data, int len) {
        byte[] b = ConvertUtils.convertIntToBytes(data);
        System.arraycopy(b, 0, source, index, len);
        index += len;
        return this;
    }

    public ByteBuilder add(double data, int len) {
        byte[] b = ConvertUtils.convertDouble2Bytes(data);
        System.arraycopy(b, 0, source, index, len);
        index += len;
        return this;
    }

    public ByteBuilder add(float data, int len) {
        byte[] b = ConvertUtils.convertFloat2Bytes(data, false);
        System.arraycopy(b, 0, source, index, len);
        index += len;
        return this;
    }

    /**
     * A null array becomes len zero floats; otherwise the whole converted array is written.
     */
    public ByteBuilder add(float[] data, int len) {
        if (data == null) {
            data = new float[len];
        }
        byte[] b = ConvertUtils.floatArrayToByteArraySmallEnd(data);
        add(b, len);
        return this;
    }

    /**
     * Fixed-width field: "abc" with len 5 writes a, b, c, 0, 0, and longer text is cut at len
     * bytes.
     */
    public ByteBuilder addUTF8Str(String data, int len) {
        byte[] b = new byte[len];
        if (data == null) {
            add(b, len);
            return this;
        }
        byte[] b1 = data.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(b1, 0, b, 0, Math.min(b1.length, len));
        add(b, len);
        return this;
    }

    public ByteBuilder addASCII(String data, int len) {
        byte[] b = new byte[len];
        if (data == null) {
            add(b, len);
            return this;
        }
        // Each char keeps only its low 8 bits; characters past len are dropped.
        for (int i = 0; i < data.length(); i++) {
            if (i < len) {
                b[i] = (byte) data.charAt(i);
            }
        }
        add(b, len);
        return this;
    }

    /**
     * Variable length with no padding; null leaves the cursor unchanged.
     */
    public ByteBuilder add(String data) {
        if (data == null) {
            return this;
        }
        byte[] b = data.getBytes(StandardCharsets.UTF_8);
        add(b, b.length);
        return this;
    }

    public byte[] build() {
        return source;
    }


}
