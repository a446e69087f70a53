/*
 * Part of the camera stand-in (see CameraStandIn): builds the picture pair the thermal camera
 * returns from PUT /v1/storage/snap/manual, in the "new" GW layout the app's com.ir.inf loaders
 * read (DCFile, IRFile, IRHeaderCoreImp, IRData). It replaces the camera's own image pipeline,
 * which is not present on these machines. Tests also use it to make input files for analysis.
 *
 *   DC file ("X-DC.jpg") = visible JPEG | 256-byte header | raw IR, width*height bytes (8-bit gray)
 *   IR file ("X-IR.jpg") = IR JPEG | IR data block
 *   IR data block        = fileVersion 2 | width 2 | height 2 | time 14 ASCII yyyyMMddHHmmss
 *                          | temperatures width*height float32 (deg C) | emissivity f32
 *                          | atmosphere temp f32 (deg C) | len 1 | distance int32 (m)
 *                          | humidity 1 (x100) | reflected temp f32 (deg C) | productor 32 ASCII
 *                          | type 32 ASCII | SN 32 ASCII | longitude 8 | latitude 8 | altitude 4
 *                          | descLength 4 | desc (UTF-8 JSON) | offset 4 (file offset of the
 *                          block = JPEG length) | 16-byte end marker
 * Shorts, ints and floats are little-endian; the 8-byte longitude/latitude are zero. Kelvin values
 * use the app's offset 273.2. The JPEGs are written with javax.imageio.
 */
package camera;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public final class ThermalFiles {

    /** End marker of the IR data block. */
    public static final byte[] IR_DATA_END = {0x37, 0x66, 0x07, 0x1A, 0x12, 0x3A, 0x4C, (byte) 0x9F,
            (byte) 0xA9, 0x5D, 0x21, (byte) 0xD2, (byte) 0xDA, 0x7D, 0x26, (byte) 0xBC};
    /** Header start and end tag. */
    public static final byte[] HEADER_TAG = {(byte) 0xAA, (byte) 0xAA};
    public static final int HEADER_LENGTH = 256;
    /** Kelvin offset the app's file code uses. */
    public static final float KELVIN = 273.2f;

    private ThermalFiles() {
    }

    /** Measurement values written with the pictures. Temperatures in deg C. */
    public static final class Params {
        public float emissivity = 0.95f;
        public float reflectTempC = 25f;
        public float atmoTempC = 25f;
        /** metres */
        public float distance = 4f;
        /** relative humidity 0..1 */
        public float humidity = 0.4f;
        public float transmittance = 1f;
        /** device palette index 0..19, also the colouring of the IR JPEG */
        public int paletteIndex = 4;
        /** app-local view mode code (PreviewMode: INF 0, FUSE 1, PIP 2, IMIX 3, LIGHT 4) */
        public int viewMode = 0;
        /** 0 C, 1 K, 2 F */
        public int tempUnit = 0;
        /** gain: 0 high gain, 1 low gain */
        public int gainMode = 0;
        public String productor = "CameraStandIn";
        /** shown as "device model" in the report */
        public String type = "IX2";
        public String sn = "SN0000000001";
        /** yyyyMMddHHmmss; null = now */
        public String time;
        /** visible picture size; 0 = twice the IR size */
        public int lightWidth;
        public int lightHeight;
        /** free text stored in the description JSON */
        public String text = "";
    }

    /** The two file contents. */
    public static final class Pair {
        /** contents of X-DC.jpg */
        public final byte[] dc;
        /** contents of X-IR.jpg */
        public final byte[] ir;

        Pair(byte[] dc, byte[] ir) {
            this.dc = dc;
            this.ir = ir;
        }
    }

    /** The pair for a temperature field (deg C, row by row) with default parameters. */
    public static Pair build(float[] temps, int w, int h) {
        return build(temps, w, h, new Params());
    }

    /** The pair for a temperature field (deg C, row by row, w*h values). */
    public static Pair build(float[] temps, int w, int h, Params p) {
        if (temps == null || w <= 0 || h <= 0 || temps.length < w * h) {
            throw new IllegalArgumentException("need w*h temperatures");
        }
        if (p == null) p = new Params();
        int lw = p.lightWidth > 0 ? p.lightWidth : w * 2;
        int lh = p.lightHeight > 0 ? p.lightHeight : h * 2;
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (int i = 0; i < w * h; i++) {
            min = Math.min(min, temps[i]);
            max = Math.max(max, temps[i]);
        }
        byte[] gray = toGray(temps, w, h);

        byte[] visible = jpeg(visibleImage(temps, w, h, lw, lh, min, max));
        byte[] header = header(w, h, lw, lh, p, min, max);
        byte[] dc = concat(visible, header, gray);

        byte[] irJpeg = jpeg(irImage(gray, w, h, p.paletteIndex));
        byte[] block = irDataBlock(temps, w, h, p, min, max, irJpeg.length);
        byte[] ir = concat(irJpeg, block);
        return new Pair(dc, ir);
    }

    /**
     * Writes dir/baseName-DC.jpg and dir/baseName-IR.jpg and returns {dc, ir}, the order
     * InfData.load takes.
     */
    public static File[] write(File dir, String baseName, float[] temps, int w, int h, Params p) throws IOException {
        Pair pair = build(temps, w, h, p);
        File dc = new File(dir, baseName + "-DC.jpg");
        File ir = new File(dir, baseName + "-IR.jpg");
        dir.mkdirs();
        Files.write(dc.toPath(), pair.dc);
        Files.write(ir.toPath(), pair.ir);
        return new File[]{dc, ir};
    }

    public static File[] write(File dir, String baseName, float[] temps, int w, int h) throws IOException {
        return write(dir, baseName, temps, w, h, new Params());
    }

    /** 8-bit gray per pixel: coldest 0, hottest 255, linear between; a flat field gives 0. */
    public static byte[] toGray(float[] temps, int w, int h) {
        int n = w * h;
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (int i = 0; i < n; i++) {
            min = Math.min(min, temps[i]);
            max = Math.max(max, temps[i]);
        }
        byte[] y = new byte[n];
        float span = max - min;
        if (span <= 0) return y;
        for (int i = 0; i < n; i++) {
            int v = Math.round((temps[i] - min) * 255f / span);
            y[i] = (byte) Math.max(0, Math.min(255, v));
        }
        return y;
    }

    /** The 256-byte header (see IRHeaderCoreImp for the offsets). */
    static byte[] header(int w, int h, int lw, int lh, Params p, float min, float max) {
        ByteBuffer b = ByteBuffer.allocate(HEADER_LENGTH).order(ByteOrder.LITTLE_ENDIAN);
        b.put(0, HEADER_TAG[0]).put(1, HEADER_TAG[1]);
        b.putShort(2, (short) HEADER_LENGTH);
        b.putInt(4, w * h);                       // IR size
        b.putShort(8, (short) h);
        b.putShort(10, (short) w);
        b.put(12, (byte) 1);                      // IR unit size
        b.putInt(13, w * h * 2);                  // temperature size
        b.putShort(17, (short) h);
        b.putShort(19, (short) w);
        b.put(21, (byte) 1);                      // temperature unit size
        b.putInt(22, lw * lh);                    // light size
        b.putShort(26, (short) lh);
        b.putShort(28, (short) lw);
        b.putInt(30, (int) (p.emissivity * 10000f));
        b.putInt(34, (int) ((p.reflectTempC + KELVIN) * 10000f));
        b.putInt(38, (int) ((p.atmoTempC + KELVIN) * 10000f));
        b.putInt(42, (int) (p.distance * 10000f));
        b.putInt(46, (int) (p.humidity * 10000f));
        b.putInt(50, (int) (p.transmittance * 10000f));
        b.putInt(54, 0);                          // K0
        b.putInt(58, 10000 * 10000);              // B0
        b.putInt(62, 0);                          // K1
        b.putInt(66, 0);                          // B1
        b.put(70, (byte) p.paletteIndex);
        b.put(71, (byte) 0);                      // point temperature display
        b.put(72, (byte) p.viewMode);
        b.put(73, (byte) p.tempUnit);
        b.put(74, (byte) p.gainMode);
        b.putShort(162, (short) Math.round((max + KELVIN) * 10f));  // span high, K x10
        b.putShort(164, (short) Math.round((min + KELVIN) * 10f));  // span low, K x10
        // 178..185: ROI address, 0 = none (IRG files only)
        b.put(254, HEADER_TAG[0]).put(255, HEADER_TAG[1]);
        return b.array();
    }

    /** The IR data block placed after the IR JPEG; jpegLength is the block's file offset. */
    static byte[] irDataBlock(float[] temps, int w, int h, Params p, float min, float max, int jpegLength) {
        byte[] desc = description(p, min, max).getBytes(StandardCharsets.UTF_8);
        int size = 2 + 2 + 2 + 14 + w * h * 4 + 4 + 4 + 1 + 4 + 1 + 4 + 32 * 3 + 8 + 8 + 4 + 4
                + desc.length + 4 + IR_DATA_END.length;
        ByteBuffer b = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 1).put((byte) 0);            // file version
        b.putShort((short) w);
        b.putShort((short) h);
        String time = p.time != null ? p.time
                : new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        b.put(ascii(time, 14));
        for (int i = 0; i < w * h; i++) b.putFloat(temps[i]);
        b.putFloat(p.emissivity);
        b.putFloat(p.atmoTempC);
        b.put((byte) 0);                          // len
        b.putInt(Math.round(p.distance));
        b.put((byte) Math.round(p.humidity * 100f));
        b.putFloat(p.reflectTempC);
        b.put(ascii(p.productor, 32));
        b.put(ascii(p.type, 32));
        b.put(ascii(p.sn, 32));
        b.putLong(0L);                            // longitude
        b.putLong(0L);                            // latitude
        b.putInt(0);                              // altitude
        b.putInt(desc.length);
        b.put(desc);
        b.putInt(jpegLength);
        b.put(IR_DATA_END);
        return b.array();
    }

    /** The DescInfo JSON: keys the app reads on load. */
    static String description(Params p, float min, float max) {
        JsonObject o = new JsonObject();
        o.addProperty("text", p.text == null ? "" : p.text);
        o.add("roi", new JsonArray());
        o.addProperty("isConcat", 0);
        o.addProperty("colorNum", p.paletteIndex);
        o.addProperty("tempUnit", p.tempUnit);
        JsonObject span = new JsonObject();
        span.addProperty("max", Math.round((max + KELVIN) * 10f));
        span.addProperty("min", Math.round((min + KELVIN) * 10f));
        o.add("levelSpan", span);
        o.addProperty("laserDistance", 0);
        o.addProperty("atmosphericTransmittance", Math.round(p.transmittance * 10000f));
        o.addProperty("humidity", Math.round(p.humidity * 10000f));
        o.addProperty("gain_mode", p.gainMode);
        o.add("tmpDiffers", new JsonArray());
        return o.toString();
    }

    private static byte[] ascii(String s, int len) {
        byte[] b = new byte[len];
        if (s == null) return b;
        for (int i = 0; i < s.length() && i < len; i++) b[i] = (byte) s.charAt(i);
        return b;
    }

    private static byte[] concat(byte[]... parts) {
        int n = 0;
        for (byte[] p : parts) n += p.length;
        byte[] out = new byte[n];
        int off = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, out, off, p.length);
            off += p.length;
        }
        return out;
    }

    // ---------------------------------------------------------------- pictures

    /** The IR picture: gray levels coloured with a palette. */
    static BufferedImage irImage(byte[] gray, int w, int h, int palette) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] lut = new int[256];
        for (int i = 0; i < 256; i++) lut[i] = paletteColor(palette, i / 255f);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, lut[gray[y * w + x] & 0xFF]);
            }
        }
        return img;
    }

    /**
     * The visible picture: the scene as a daylight camera would roughly see it (bilinear upscale
     * of the field, warmer areas lighter, sky-blue tint), so fusion and PIP line up with the IR.
     */
    static BufferedImage visibleImage(float[] temps, int w, int h, int lw, int lh, float min, float max) {
        BufferedImage img = new BufferedImage(lw, lh, BufferedImage.TYPE_INT_RGB);
        float span = max - min <= 0 ? 1f : max - min;
        for (int y = 0; y < lh; y++) {
            float fy = Math.max(0f, Math.min(h - 1f, (y + 0.5f) * h / lh - 0.5f));
            int y0 = (int) fy, y1 = Math.min(h - 1, y0 + 1);
            float ty = fy - y0;
            for (int x = 0; x < lw; x++) {
                float fx = Math.max(0f, Math.min(w - 1f, (x + 0.5f) * w / lw - 0.5f));
                int x0 = (int) fx, x1 = Math.min(w - 1, x0 + 1);
                float tx = fx - x0;
                float t = (temps[y0 * w + x0] * (1 - tx) + temps[y0 * w + x1] * tx) * (1 - ty)
                        + (temps[y1 * w + x0] * (1 - tx) + temps[y1 * w + x1] * tx) * ty;
                float v = (t - min) / span;
                int r = clamp(90 + v * 140), g = clamp(110 + v * 120), bl = clamp(140 + v * 80);
                img.setRGB(x, y, (r << 16) | (g << 8) | bl);
            }
        }
        return img;
    }

    /** Encodes a JPEG (quality 0.92, no thumbnail, so the first FF D9 is the image end). */
    static byte[] jpeg(BufferedImage img) {
        try {
            Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName("jpeg");
            ImageWriter writer = writers.next();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (ImageOutputStream ios = ImageIO.createImageOutputStream(bos)) {
                writer.setOutput(ios);
                ImageWriteParam param = writer.getDefaultWriteParam();
                param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                param.setCompressionQuality(0.92f);
                writer.write(null, new IIOImage(img, null, null), param);
            } finally {
                writer.dispose();
            }
            return bos.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Colour of palette index p at level v (0 cold .. 1 hot). The camera's palettes are
     * approximated by colour ramps: 0 white hot, 1 black hot, 2/3 rainbow, 4 iron, 5 lava, 15 red
     * hot, 16 green hot, 17 blue hot, 18 green, 19 blue; the others use iron.
     */
    static int paletteColor(int p, float v) {
        switch (p) {
            case 0: return ramp(v, 0x000000, 0xFFFFFF);
            case 1: return ramp(v, 0xFFFFFF, 0x000000);
            case 2:
            case 3: return ramp(v, 0x0000FF, 0x00FFFF, 0x00FF00, 0xFFFF00, 0xFF0000);
            case 5: return ramp(v, 0x000000, 0x400060, 0xC00000, 0xFF8000, 0xFFFF80);
            case 15: return ramp(v, 0x000000, 0xFF0000, 0xFFFFFF);
            case 16: return ramp(v, 0x000000, 0x00FF00, 0xFFFFFF);
            case 17: return ramp(v, 0x000000, 0x0000FF, 0xFFFFFF);
            case 18: return ramp(v, 0x002000, 0x00FF00);
            case 19: return ramp(v, 0x000020, 0x0000FF);
            default: return ramp(v, 0x000000, 0x3C0080, 0xB40078, 0xFF5A00, 0xFFC800, 0xFFFFFF);
        }
    }

    private static int ramp(float v, int... stops) {
        v = Math.max(0f, Math.min(1f, v));
        float pos = v * (stops.length - 1);
        int i = Math.min(stops.length - 2, (int) pos);
        float t = pos - i;
        int a = stops[i], b = stops[i + 1];
        int r = clamp(((a >> 16) & 0xFF) * (1 - t) + ((b >> 16) & 0xFF) * t);
        int g = clamp(((a >> 8) & 0xFF) * (1 - t) + ((b >> 8) & 0xFF) * t);
        int bl = clamp((a & 0xFF) * (1 - t) + (b & 0xFF) * t);
        return (r << 16) | (g << 8) | bl;
    }

    private static int clamp(float f) {
        return Math.max(0, Math.min(255, Math.round(f)));
    }
}
