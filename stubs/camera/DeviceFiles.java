/*
 * Part of the generic web camera stand-in (see FileListingCamera): makes the files that camera
 * offers in its directory listing, in place of the pictures, reports and recordings a real
 * device would have on its card (none is present on these machines):
 *
 *  - irg(..)   an IRG file as the app's com.ir.inf.load.IRGFile reads it: 256-byte header at
 *              offset 0 (ThermalFiles.header layout; ROI address at 178, big-endian long, here 0
 *              = none) | raw IR w*h bytes | temperatures w*h int16 little-endian in K x10 |
 *              visible JPEG | accelerometer bytes. Its partner X.jpg is the IR picture (irJpeg).
 *  - pdf(..)   a one-page PDF 1.4 written by hand (Helvetica text lines, correct xref offsets).
 *  - png(..)   a PNG of the IR picture (javax.imageio).
 *  - h264(..)  an H.264 Annex B elementary stream: SPS (Baseline, POC type 2, VUI timing = fps),
 *              PPS (CAVLC), then one picture per frame, every macroblock I_PCM (the picture is
 *              stored raw, so no encoder is needed): an IDR every GOP frames, intra-only
 *              reference pictures with rising frame_num in between (org.mp4parser's
 *              H264TrackImpl tells pictures apart by frame_num, not by idr_pic_id). Sizes are
 *              rounded up to whole 16x16 macroblocks.
 */
package camera;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public final class DeviceFiles {

    private DeviceFiles() {
    }

    // ------------------------------------------------------------------ IRG

    /** Offset of the ROI address in the IRG header. */
    public static final int ROI_ADDRESS_OFFSET = 178;

    /** The IR picture (X.jpg) for a temperature field, coloured with the palette of p. */
    public static byte[] irJpeg(float[] temps, int w, int h, ThermalFiles.Params p) {
        return ThermalFiles.jpeg(ThermalFiles.irImage(ThermalFiles.toGray(temps, w, h), w, h, p.paletteIndex));
    }

    /** The IRG file (X.irg) for a temperature field (deg C, row by row). */
    public static byte[] irg(float[] temps, int w, int h, ThermalFiles.Params p) {
        if (p == null) p = new ThermalFiles.Params();
        int lw = p.lightWidth > 0 ? p.lightWidth : w * 2;
        int lh = p.lightHeight > 0 ? p.lightHeight : h * 2;
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (int i = 0; i < w * h; i++) {
            min = Math.min(min, temps[i]);
            max = Math.max(max, temps[i]);
        }
        byte[] header = ThermalFiles.header(w, h, lw, lh, p, min, max);
        ByteBuffer.wrap(header).putLong(ROI_ADDRESS_OFFSET, 0L);   // big-endian, 0 = no ROI block
        byte[] gray = ThermalFiles.toGray(temps, w, h);
        ByteBuffer t = ByteBuffer.allocate(w * h * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < w * h; i++) {
            t.putShort((short) Math.round((temps[i] + ThermalFiles.KELVIN) * 10f));
        }
        byte[] visible = ThermalFiles.jpeg(ThermalFiles.visibleImage(temps, w, h, lw, lh, min, max));
        byte[] accelerometer = {0, 0, 0, 0, (byte) 0xE8, 0x03};   // x, y, z int16: at rest, 1 g on z
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header, 0, header.length);
        out.write(gray, 0, gray.length);
        out.write(t.array(), 0, t.capacity());
        out.write(visible, 0, visible.length);
        out.write(accelerometer, 0, accelerometer.length);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ PNG

    public static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            if (!ImageIO.write(img, "png", bos)) throw new IOException("no PNG writer");
            return bos.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** PNG of the IR picture of a temperature field. */
    public static byte[] png(float[] temps, int w, int h, int palette) {
        return png(ThermalFiles.irImage(ThermalFiles.toGray(temps, w, h), w, h, palette));
    }

    // ------------------------------------------------------------------ PDF

    /** A one-page A4 PDF showing a title and the given lines (ASCII; others become '?'). */
    public static byte[] pdf(String title, List<String> lines) {
        StringBuilder content = new StringBuilder();
        content.append("BT\n/F1 18 Tf\n56 780 Td\n(").append(pdfText(title)).append(") Tj\n");
        content.append("/F1 11 Tf\n0 -28 Td\n14 TL\n");
        for (String l : lines) content.append('(').append(pdfText(l)).append(") '\n");
        content.append("ET\n");
        byte[] stream = content.toString().getBytes(StandardCharsets.US_ASCII);

        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] "
                + "/Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        objects.add("<< /Length " + stream.length + " >>\nstream\n"
                + new String(stream, StandardCharsets.US_ASCII) + "endstream");
        objects.add("<< /Title (" + pdfText(title) + ") /Producer (FileListingCamera) >>");

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, "%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
        long[] offsets = new long[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            offsets[i] = out.size();
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        long xref = out.size();
        StringBuilder x = new StringBuilder();
        x.append("xref\n0 ").append(objects.size() + 1).append('\n');
        x.append("0000000000 65535 f \n");
        for (long off : offsets) x.append(String.format("%010d 00000 n \n", off));
        x.append("trailer\n<< /Size ").append(objects.size() + 1)
                .append(" /Root 1 0 R /Info ").append(objects.size()).append(" 0 R >>\n");
        x.append("startxref\n").append(xref).append("\n%%EOF\n");
        write(out, x.toString());
        return out.toByteArray();
    }

    private static String pdfText(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '(' || c == ')' || c == '\\') sb.append('\\').append(c);
            else if (c >= 32 && c < 127) sb.append(c);
            else sb.append('?');
        }
        return sb.toString();
    }

    /** Writes s as ISO-8859-1 (one byte per char). */
    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }

    // ------------------------------------------------------------------ H.264

    /** Supplies the RGB picture of frame i (pixels 0xRRGGBB, row by row, width*height). */
    public interface FrameSource {
        int[] frame(int index, int width, int height);
    }

    /**
     * An Annex B stream of `frames` pictures of width x height (rounded up to multiples of 16),
     * of I_PCM macroblocks, an IDR every GOP pictures, at fps frames per second.
     */
    public static byte[] h264(int width, int height, int frames, int fps, FrameSource source) {
        int mbw = (width + 15) / 16, mbh = (height + 15) / 16;
        int w = mbw * 16, h = mbh * 16;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        nal(out, 3, 7, sps(mbw, mbh, fps));
        nal(out, 3, 8, pps());
        for (int f = 0; f < frames; f++) {
            int[] rgb = source.frame(f, w, h);
            int inGop = f % GOP;
            nal(out, 3, inGop == 0 ? 5 : 1, slice(rgb, w, h, mbw, mbh, inGop, (f / GOP) & 1));
        }
        return out.toByteArray();
    }

    /** A moving colour gradient with a bright square that travels across the picture. */
    public static byte[] h264(int width, int height, int frames, int fps) {
        return h264(width, height, frames, fps, (i, w, h) -> {
            int[] px = new int[w * h];
            int sq = Math.max(4, h / 4);
            int sx = (int) ((long) i * 4 % Math.max(1, w - sq)), sy = h / 2 - sq / 2;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int r = 40 + 150 * x / Math.max(1, w - 1);
                    int g = 30 + (i * 7) % 120;
                    int b = 60 + 150 * y / Math.max(1, h - 1);
                    if (x >= sx && x < sx + sq && y >= sy && y < sy + sq) {
                        r = 250;
                        g = 220;
                        b = 60;
                    }
                    px[y * w + x] = (r << 16) | (g << 8) | b;
                }
            }
            return px;
        });
    }

    private static byte[] sps(int mbw, int mbh, int fps) {
        Bits b = new Bits();
        b.u(8, 66);            // profile_idc: Baseline
        b.u(8, 0xC0);          // constraint_set0 + constraint_set1 (constrained baseline)
        b.u(8, 10);            // level_idc, set below from size and bit rate
        b.ue(0);               // seq_parameter_set_id
        b.ue(0);               // log2_max_frame_num_minus4
        b.ue(2);               // pic_order_cnt_type 2: order = decoding order
        b.ue(1);               // max_num_ref_frames
        b.u(1, 0);             // gaps_in_frame_num_value_allowed_flag
        b.ue(mbw - 1);         // pic_width_in_mbs_minus1
        b.ue(mbh - 1);         // pic_height_in_map_units_minus1
        b.u(1, 1);             // frame_mbs_only_flag
        b.u(1, 1);             // direct_8x8_inference_flag
        b.u(1, 0);             // frame_cropping_flag
        b.u(1, 1);             // vui_parameters_present_flag
        b.u(1, 0);             // aspect_ratio_info_present_flag
        b.u(1, 0);             // overscan_info_present_flag
        b.u(1, 0);             // video_signal_type_present_flag
        b.u(1, 0);             // chroma_loc_info_present_flag
        b.u(1, 1);             // timing_info_present_flag
        b.u(32, 1);            // num_units_in_tick
        b.u(32, 2L * fps);     // time_scale (a frame is two ticks)
        b.u(1, 1);             // fixed_frame_rate_flag
        b.u(1, 0);             // nal_hrd_parameters_present_flag
        b.u(1, 0);             // vcl_hrd_parameters_present_flag
        b.u(1, 0);             // pic_struct_present_flag
        b.u(1, 0);             // bitstream_restriction_flag
        b.trailing();
        byte[] rbsp = b.bytes();
        rbsp[2] = (byte) level(mbw * mbh, fps);
        return rbsp;
    }

    private static final int[] LEVELS = {10, 11, 12, 13, 20, 21, 22, 30, 31, 32, 40, 41, 42, 50, 51};
    /** MaxFS (macroblocks per frame) of each level. */
    private static final int[] MAX_FS = {99, 396, 396, 396, 396, 792, 1620, 1620, 3600, 5120, 8192, 8192,
            8704, 22080, 36864};
    /** MaxBR (kbit/s, Baseline) of each level. */
    private static final int[] MAX_BR = {64, 192, 384, 768, 2000, 4000, 4000, 10000, 14000, 20000, 20000,
            50000, 50000, 135000, 240000};

    /** Smallest level whose frame size and bit rate limits hold the stream (I_PCM: 384 bytes/MB). */
    private static int level(int mbs, int fps) {
        long kbits = (long) mbs * 384 * 8 * fps / 1000 + 1;
        for (int i = 0; i < LEVELS.length; i++) {
            if (mbs <= MAX_FS[i] && kbits <= MAX_BR[i]) return LEVELS[i];
        }
        return LEVELS[LEVELS.length - 1];
    }

    private static byte[] pps() {
        Bits b = new Bits();
        b.ue(0);               // pic_parameter_set_id
        b.ue(0);               // seq_parameter_set_id
        b.u(1, 0);             // entropy_coding_mode_flag: CAVLC
        b.u(1, 0);             // bottom_field_pic_order_in_frame_present_flag
        b.ue(0);               // num_slice_groups_minus1
        b.ue(0);               // num_ref_idx_l0_default_active_minus1
        b.ue(0);               // num_ref_idx_l1_default_active_minus1
        b.u(1, 0);             // weighted_pred_flag
        b.u(2, 0);             // weighted_bipred_idc
        b.se(0);               // pic_init_qp_minus26
        b.se(0);               // pic_init_qs_minus26
        b.se(0);               // chroma_qp_index_offset
        b.u(1, 1);             // deblocking_filter_control_present_flag
        b.u(1, 0);             // constrained_intra_pred_flag
        b.u(1, 0);             // redundant_pic_cnt_present_flag
        b.trailing();
        return b.bytes();
    }

    /** Pictures from one IDR to the next; also the frame_num range (log2_max_frame_num = 4). */
    static final int GOP = 10;

    /** One picture as one I slice; frameNum 0 makes it an IDR picture. */
    private static byte[] slice(int[] rgb, int w, int h, int mbw, int mbh, int frameNum, int idrPicId) {
        // 4:2:0 planes (BT.601, limited range); samples kept in 1..254
        byte[] yp = new byte[w * h], up = new byte[w * h / 4], vp = new byte[w * h / 4];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = rgb[y * w + x], r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
                yp[y * w + x] = (byte) sample(16 + (66 * r + 129 * g + 25 * b + 128) / 256);
            }
        }
        for (int y = 0; y < h / 2; y++) {
            for (int x = 0; x < w / 2; x++) {
                int r = 0, g = 0, b = 0;
                for (int dy = 0; dy < 2; dy++) {
                    for (int dx = 0; dx < 2; dx++) {
                        int c = rgb[(2 * y + dy) * w + 2 * x + dx];
                        r += (c >> 16) & 0xFF;
                        g += (c >> 8) & 0xFF;
                        b += c & 0xFF;
                    }
                }
                r /= 4;
                g /= 4;
                b /= 4;
                up[y * (w / 2) + x] = (byte) sample(128 + (-38 * r - 74 * g + 112 * b + 128) / 256);
                vp[y * (w / 2) + x] = (byte) sample(128 + (112 * r - 94 * g - 18 * b + 128) / 256);
            }
        }
        Bits s = new Bits();
        s.ue(0);               // first_mb_in_slice
        s.ue(7);               // slice_type: I (all slices of the picture)
        s.ue(0);               // pic_parameter_set_id
        s.u(4, frameNum);      // frame_num (log2_max_frame_num = 4)
        if (frameNum == 0) {
            s.ue(idrPicId);    // idr_pic_id, differs between consecutive IDRs
            s.u(1, 0);         // dec_ref_pic_marking: no_output_of_prior_pics_flag
            s.u(1, 0);         // long_term_reference_flag
        } else {
            s.u(1, 0);         // dec_ref_pic_marking: adaptive_ref_pic_marking_mode_flag (sliding window)
        }
        s.se(0);               // slice_qp_delta
        s.ue(1);               // disable_deblocking_filter_idc: off
        for (int my = 0; my < mbh; my++) {
            for (int mx = 0; mx < mbw; mx++) {
                s.ue(25);      // mb_type I_PCM
                s.align();     // pcm_alignment_zero_bits
                for (int y = 0; y < 16; y++) {
                    for (int x = 0; x < 16; x++) s.u(8, yp[(my * 16 + y) * w + mx * 16 + x] & 0xFF);
                }
                for (byte[] plane : new byte[][]{up, vp}) {
                    for (int y = 0; y < 8; y++) {
                        for (int x = 0; x < 8; x++) {
                            s.u(8, plane[(my * 8 + y) * (w / 2) + mx * 8 + x] & 0xFF);
                        }
                    }
                }
            }
        }
        s.trailing();
        return s.bytes();
    }

    private static int sample(int v) {
        return Math.max(1, Math.min(254, v));
    }

    /** Start code, NAL header, then the RBSP with emulation prevention bytes. */
    private static void nal(ByteArrayOutputStream out, int refIdc, int type, byte[] rbsp) {
        out.write(0);
        out.write(0);
        out.write(0);
        out.write(1);
        out.write((refIdc << 5) | type);
        int zeros = 0;
        for (byte value : rbsp) {
            int v = value & 0xFF;
            if (zeros >= 2 && v <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(v);
            zeros = v == 0 ? zeros + 1 : 0;
        }
    }

    /** MSB-first bit writer with Exp-Golomb codes. */
    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int cur;
        private int n;

        void u(int bits, long value) {
            for (int i = bits - 1; i >= 0; i--) bit((int) ((value >>> i) & 1));
        }

        void bit(int b) {
            cur = (cur << 1) | (b & 1);
            if (++n == 8) {
                out.write(cur);
                cur = 0;
                n = 0;
            }
        }

        void ue(int v) {
            long x = v + 1L;
            int len = 64 - Long.numberOfLeadingZeros(x);
            u(len - 1, 0);
            u(len, x);
        }

        void se(int v) {
            ue(v <= 0 ? -2 * v : 2 * v - 1);
        }

        void align() {
            while (n != 0) bit(0);
        }

        /** rbsp_stop_one_bit and alignment zero bits. */
        void trailing() {
            bit(1);
            align();
        }

        byte[] bytes() {
            return out.toByteArray();
        }
    }
}
