package com.ir.sdk.util;

import android.graphics.Bitmap;

import com.ir.inf.ConvertUtils;

/**
 * Bitmap helpers for the thermal analysis. Pixel byte arrays hold 3 bytes per pixel, row by row,
 * in the channel order of InfUtil.paletteBytes (red, green, blue), so palette colours and
 * visible-light pixels can be mixed byte by byte and turned back with rgb2Bitmap.
 */
public class IBitmapUtil {

    /**
     * A copy scaled by scale in both directions (filtered). The size is truncated like the
     * caller's view size (e.g. 256 x 4.21875 = 1080). Null gives null.
     */
    public static Bitmap scaleBitMap(Bitmap bitmap, float scale) {
        if (bitmap == null) {
            return null;
        }
        int w = Math.max(1, (int) (bitmap.getWidth() * scale));
        int h = Math.max(1, (int) (bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /**
     * The pixels as 3 bytes each (width * height * 3). Despite the name, the bytes come in the
     * same red, green, blue order that the palette table and rgb2Bitmap use, so a fused or
     * picture-in-picture image keeps its colours. Null gives null.
     */
    public static byte[] bitmap2bgr(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] out = new byte[pixels.length * 3];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            out[i * 3] = (byte) ((p >> 16) & 0xFF);
            out[i * 3 + 1] = (byte) ((p >> 8) & 0xFF);
            out[i * 3 + 2] = (byte) (p & 0xFF);
        }
        return out;
    }

    /**
     * An opaque ARGB_8888 bitmap from 3-byte red, green, blue pixels.
     */
    public static Bitmap rgb2Bitmap(byte[] rgb, int width, int height) {
        return ConvertUtils.convertRGBBytes2Bitmap(rgb, width, height);
    }
}
