package com.ir.inf.util;

import com.ir.inf.ConvertUtils;
import com.ir.inf.InfData;

import java.io.File;

/**
 * Helpers for the thermal files: finding the files that belong together, turning temperatures
 * into 8-bit gray levels, the pseudo-colour palettes, and recalculating temperatures after a
 * measurement parameter has changed.
 */
public class InfUtil {

    /** Number of palettes in {@link #paletteBytes}. */
    public static final int PALETTE_COUNT = 20;
    /** Bytes per palette: 256 gray levels with 4 bytes each. */
    public static final int PALETTE_SIZE = 256 * 4;

    /**
     * All palettes one after the other. Entry {@code paletteIdx * 1024 + y * 4 + c} is channel c
     * (0 red, 1 green, 2 blue, 3 alpha) of gray level y (0 coldest .. 255 hottest). Palette indices
     * follow the device order: 0 white hot, 1 black hot, 2 rainbow, 3 rainbow HC, 4 iron, 5 lava,
     * 6 sky, 7 mid grey, 8 RdGy, 9 PuOr, 10 special, 11 red, 12 ice fire, 13 green-red,
     * 14 special2, 15 red hot, 16 green hot, 17 blue hot, 18 green, 19 blue.
     */
    public static byte[] paletteBytes = new byte[PALETTE_COUNT * PALETTE_SIZE];

    /** Colour version the table was last built for; -1 before the first build. */
    private static int paletteColorVersion = -1;

    static {
        getPaletteBytes(0);
    }

    /** Name endings of a 国网 pair. */
    private static final String GW_IR_END = "-IR.jpg";
    private static final String GW_DC_END = "-DC.jpg";

    /** Recalculation types passed by the analysis screen. */
    private static final String TYPE_EMISSIVITY = "辐射率";
    private static final String TYPE_AMBIENT_TEMP = "环境温度";
    private static final String TYPE_DISTANCE = "距离";

    /** 0 °C in kelvin, for the radiometric formulas. */
    private static final double KELVIN = 273.15;
    /**
     * Extinction coefficient of air in the 8-14 µm band, per metre, for the Beer-Lambert
     * transmittance tau = exp(-ALPHA * distance). 0.004 /m gives tau 0.98 at 5 m and 0.67 at 100 m.
     */
    private static final double ALPHA = 0.004;

    /**
     * The 国网 pair for a path ending in -IR.jpg or -DC.jpg: {dc file, ir file}. Any other path has
     * its extension replaced, so "x.jpg" gives {x-DC.jpg, x-IR.jpg}. The files need not exist; the
     * array is always fresh and may be written to. A null path gives null.
     */
    public static File[] getInfFiles(String path) {
        if (path == null) {
            return null;
        }
        String base;
        if (path.endsWith(GW_IR_END)) {
            base = path.substring(0, path.length() - GW_IR_END.length());
        } else if (path.endsWith(GW_DC_END)) {
            base = path.substring(0, path.length() - GW_DC_END.length());
        } else {
            base = stripExtension(path);
        }
        return new File[]{new File(base + GW_DC_END), new File(base + GW_IR_END)};
    }

    /**
     * The IRG pair for X.jpg or X.irg: {X.irg, X.jpg}, the order InfData.loadIRGFile takes. The
     * files need not exist. A null file gives null.
     */
    public static File[] getIRGFiles(File file) {
        if (file == null) {
            return null;
        }
        String base = stripExtension(file.getAbsolutePath());
        return new File[]{new File(base + ".irg"), new File(base + ".jpg")};
    }

    /**
     * True when the array holds at least two files and the first two both exist as files, so the
     * pair can be loaded.
     */
    public static boolean checkInfFileSimple(File[] files) {
        if (files == null || files.length < 2) {
            return false;
        }
        for (int i = 0; i < 2; i++) {
            if (files[i] == null || !files[i].isFile()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Gray levels from temperatures: the coldest pixel gives 0 and the hottest 255, linearly in
     * between. A flat image gives all 0. Returns w*h bytes; null temperatures give null.
     */
    public static byte[] tempsToY(int w, int h, float[] temps) {
        if (temps == null || w <= 0 || h <= 0) {
            return null;
        }
        int len = Math.min(w * h, temps.length);
        byte[] y = new byte[w * h];
        if (len == 0) {
            return y;
        }
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (int i = 0; i < len; i++) {
            float t = temps[i];
            if (t < min) min = t;
            if (t > max) max = t;
        }
        float span = max - min;
        if (span <= 0) {
            return y;
        }
        for (int i = 0; i < len; i++) {
            int v = Math.round((temps[i] - min) * 255f / span);
            if (v < 0) v = 0;
            if (v > 255) v = 255;
            y[i] = (byte) v;
        }
        return y;
    }

    /**
     * Builds {@link #paletteBytes} for the given colour version and returns it. Only one
     * generation of palettes is defined here, so every version gets the same 20 ramps; the table
     * is rebuilt only when the version changes.
     */
    public static synchronized byte[] getPaletteBytes(int colorVersion) {
        if (paletteColorVersion == colorVersion) {
            return paletteBytes;
        }
        byte[] table = new byte[PALETTE_COUNT * PALETTE_SIZE];
        for (int p = 0; p < PALETTE_COUNT; p++) {
            for (int y = 0; y < 256; y++) {
                int rgb = paletteColor(p, y / 255f);
                int o = p * PALETTE_SIZE + y * 4;
                table[o] = (byte) ((rgb >> 16) & 0xFF);
                table[o + 1] = (byte) ((rgb >> 8) & 0xFF);
                table[o + 2] = (byte) (rgb & 0xFF);
                table[o + 3] = (byte) 0xFF;
            }
        }
        paletteBytes = table;
        paletteColorVersion = colorVersion;
        return paletteBytes;
    }

    /**
     * Colours the gray levels with one palette: one opaque ARGB int per pixel, row by row, as
     * Bitmap.createBitmap(int[], ...) takes them. An index outside 0..19 uses white hot.
     */
    public static int[] getPalettePixel(int w, int h, byte[] irData, int paletteIdx) {
        if (irData == null || w <= 0 || h <= 0) {
            return null;
        }
        if (paletteIdx < 0 || paletteIdx >= PALETTE_COUNT) {
            paletteIdx = 0;
        }
        byte[] table = paletteBytes;
        int base = paletteIdx * PALETTE_SIZE;
        int len = w * h;
        int[] pixels = new int[len];
        for (int i = 0; i < len && i < irData.length; i++) {
            int o = base + ConvertUtils.convertByteToInt(irData[i]) * 4;
            pixels[i] = 0xFF000000
                    | ((table[o] & 0xFF) << 16)
                    | ((table[o + 1] & 0xFF) << 8)
                    | (table[o + 2] & 0xFF);
        }
        // Pixels without gray data stay opaque black.
        for (int i = Math.min(len, irData.length); i < len; i++) {
            pixels[i] = 0xFF000000;
        }
        return pixels;
    }

    /**
     * Recomputes dst.temp from src.temp after one measurement parameter changed. type is
     * "辐射率" (emissivity), "环境温度" (ambient temperature, °C; also used as the reflected
     * temperature) or "距离" (distance, m); value is written into the matching dst field. Any other
     * type recomputes with dst's fields as they are.
     * <p>
     * Model (temperatures in kelvin, radiance taken as proportional to T^4): the camera sees
     * S = tau * (e * Tobj^4 + (1 - e) * Trefl^4) + (1 - tau) * Tatm^4, with the air transmittance
     * tau = exp(-ALPHA * distance). S is rebuilt from each source temperature with the source
     * parameters, then solved for Tobj with the new ones:
     * Tobj^4 = (S - (1 - tau) * Tatm^4 - tau * (1 - e) * Trefl^4) / (tau * e).
     * With tau = 1 this is the plain emissivity correction
     * Tobj^4 = (Tmeas^4 - (1 - e) * Trefl^4) / e. A negative result is clamped to 0 K.
     */
    public static void calculateParamsTemp(InfData src, InfData dst, String type, float value) {
        if (src == null || dst == null) {
            return;
        }
        if (TYPE_EMISSIVITY.equals(type)) {
            dst.emissity = value;
        } else if (TYPE_AMBIENT_TEMP.equals(type)) {
            dst.atmTemp = value;
            dst.reflectTemp = value;
        } else if (TYPE_DISTANCE.equals(type)) {
            dst.distance = value;
        }
        if (src.temp == null) {
            return;
        }
        double srcE = src.emissity;
        double dstE = dst.emissity;
        // An emissivity of 0 (or less) has no object radiance to solve for.
        if (srcE <= 0 || dstE <= 0) {
            return;
        }
        if (srcE > 1) srcE = 1;
        if (dstE > 1) dstE = 1;
        double srcTau = transmittance(src.distance);
        double dstTau = transmittance(dst.distance);
        double srcRefl4 = pow4(src.reflectTemp + KELVIN);
        double srcAtm4 = pow4(src.atmTemp + KELVIN);
        double dstRefl4 = pow4(dst.reflectTemp + KELVIN);
        double dstAtm4 = pow4(dst.atmTemp + KELVIN);

        float[] out = dst.temp;
        if (out == null || out.length != src.temp.length) {
            out = new float[src.temp.length];
        }
        for (int i = 0; i < src.temp.length; i++) {
            double obj4 = pow4(src.temp[i] + KELVIN);
            double signal = srcTau * (srcE * obj4 + (1 - srcE) * srcRefl4) + (1 - srcTau) * srcAtm4;
            double newObj4 = (signal - (1 - dstTau) * dstAtm4 - dstTau * (1 - dstE) * dstRefl4)
                    / (dstTau * dstE);
            if (newObj4 < 0) newObj4 = 0;
            out[i] = (float) (Math.sqrt(Math.sqrt(newObj4)) - KELVIN);
        }
        dst.temp = out;
    }

    /** Air transmittance over the distance (m); a negative distance counts as 0. */
    private static double transmittance(float distance) {
        return Math.exp(-ALPHA * Math.max(0f, distance));
    }

    private static double pow4(double v) {
        double s = v * v;
        return s * s;
    }

    private static String stripExtension(String path) {
        int dot = path.lastIndexOf('.');
        int sep = path.lastIndexOf(File.separatorChar);
        return dot > sep ? path.substring(0, dot) : path;
    }

    /**
     * Colour of palette p at t (0 coldest .. 1 hottest) as 0xRRGGBB.
     */
    private static int paletteColor(int p, float t) {
        switch (p) {
            case 0: // white hot
                return gray(t);
            case 1: // black hot
                return gray(1 - t);
            case 2: // rainbow
                return ramp(t, 0x000060, 0x0000FF, 0x00FFFF, 0x00FF00, 0xFFFF00, 0xFF8000, 0xFF0000);
            case 3: // rainbow HC: two rainbow cycles for more contrast
                return ramp(t, 0x000000, 0x0000FF, 0x00FFFF, 0x00FF00, 0xFFFF00, 0xFF0000, 0xFF00FF,
                        0x0000FF, 0x00FFFF, 0x00FF00, 0xFFFF00, 0xFF0000, 0xFFFFFF);
            case 4: // iron
                return ramp(t, 0x000000, 0x20008C, 0x91009B, 0xE13C14, 0xFAA000, 0xFFE13C, 0xFFFFFF);
            case 5: // lava
                return ramp(t, 0x000000, 0x3C0A5A, 0xAA143C, 0xF05A00, 0xFFC828, 0xFFFFDC);
            case 6: // sky
                return ramp(t, 0x000A3C, 0x3C96E6, 0xF0FAFF);
            case 7: // mid grey: gray with lifted mid-tones (gamma 0.6)
                return gray((float) Math.pow(t, 0.6));
            case 8: // RdGy (ColorBrewer, dark gray cold .. dark red hot)
                return ramp(t, 0x1A1A1A, 0x4D4D4D, 0x878787, 0xBABABA, 0xE0E0E0, 0xFFFFFF, 0xFDDBC7,
                        0xF4A582, 0xD6604D, 0xB2182B, 0x67001F);
            case 9: // PuOr (ColorBrewer, purple cold .. brown-orange hot)
                return ramp(t, 0x2D004B, 0x542788, 0x8073AC, 0xB2ABD2, 0xD8DAEB, 0xF7F7F7, 0xFEE0B6,
                        0xFDB863, 0xE08214, 0xB35806, 0x7F3B08);
            case 10: // special
                return ramp(t, 0x000000, 0x0000FF, 0x00FF00, 0xFF0000, 0xFFFFFF);
            case 11: // red
                return ramp(t, 0x000000, 0xFF0000);
            case 12: // ice fire: white-blue cold, black middle, red-yellow hot
                return ramp(t, 0xDCFFFF, 0x00A0FF, 0x00008C, 0x000000, 0x8C0000, 0xFF7800, 0xFFFFC8);
            case 13: // green-red
                return ramp(t, 0x00FF00, 0xFFFF00, 0xFF0000);
            case 14: // special2
                return ramp(t, 0x000000, 0x800080, 0x008080, 0xFFFF00, 0xFFFFFF);
            case 15: // red hot: white hot with the hottest fifth turning red
                return hotTint(t, 0xFF0000);
            case 16: // green hot
                return hotTint(t, 0x00FF00);
            case 17: // blue hot
                return hotTint(t, 0x0000FF);
            case 18: // green
                return ramp(t, 0x000000, 0x00FF00);
            case 19: // blue
                return ramp(t, 0x000000, 0x0000FF);
            default:
                return gray(t);
        }
    }

    private static int gray(float t) {
        int v = clamp(Math.round(t * 255f));
        return (v << 16) | (v << 8) | v;
    }

    /** Gray ramp up to 0.8, then a blend from that gray to the tint colour. */
    private static int hotTint(float t, int tint) {
        final float start = 0.8f;
        if (t <= start) {
            return gray(t);
        }
        return mix(gray(start), tint, (t - start) / (1 - start));
    }

    /** Piecewise-linear ramp through equally spaced colour stops. */
    private static int ramp(float t, int... stops) {
        if (t <= 0) return stops[0];
        if (t >= 1) return stops[stops.length - 1];
        float pos = t * (stops.length - 1);
        int i = (int) pos;
        return mix(stops[i], stops[i + 1], pos - i);
    }

    private static int mix(int a, int b, float f) {
        int r = clamp(Math.round(((a >> 16) & 0xFF) * (1 - f) + ((b >> 16) & 0xFF) * f));
        int g = clamp(Math.round(((a >> 8) & 0xFF) * (1 - f) + ((b >> 8) & 0xFF) * f));
        int bl = clamp(Math.round((a & 0xFF) * (1 - f) + (b & 0xFF) * f));
        return (r << 16) | (g << 8) | bl;
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }
}
