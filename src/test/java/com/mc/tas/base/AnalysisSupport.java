package com.mc.tas.base;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ir.drawlib.bean.InfoData;
import com.ir.drawlib.figure.IAbsFigure;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import camera.ThermalFiles;

/** Shared pieces of the analysis and report tests (issue 9). */
final class AnalysisSupport {

    private AnalysisSupport() {
    }

    /** Lets the activity's worker threads finish while the main looper runs. */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
    }

    /** One touch event at view coordinates (x, y). */
    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A drag from (x0, y0) to (x1, y1). */
    static void drag(View v, float x0, float y0, float x1, float y1) {
        touch(v, MotionEvent.ACTION_DOWN, x0, y0);
        touch(v, MotionEvent.ACTION_MOVE, x1, y1);
        touch(v, MotionEvent.ACTION_UP, x1, y1);
    }

    /** Text of the latest toast (ToastUtils puts it into its own view's android.R.id.message). */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null || toast.getView() == null) return text;
        TextView message = toast.getView().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The label lines the screen draws next to a figure (its title and readings). */
    static List<String> labels(IAbsFigure figure) {
        InfoData data = new InfoData();
        figure.getDataProvider().getInfoData(data, figure);
        return data.infoList;
    }

    /**
     * An IRG photo as IRGFile reads it: dir/base.jpg (the IR picture) and dir/base.irg = 256-byte
     * header (ROI address at 178, big-endian) | raw IR | temperatures int16 LE in K x10 | visible
     * JPEG | accelerometer bytes | ROI JSON. The pictures and header come from ThermalFiles.
     * Returns {irg, jpg}.
     */
    static File[] writeIrg(File dir, String base, float[] temps, int w, int h, String roiJson) throws IOException {
        ThermalFiles.Pair pair = ThermalFiles.build(temps, w, h);
        int n = w * h;
        int visibleEnd = pair.dc.length - n - ThermalFiles.HEADER_LENGTH;
        byte[] header = java.util.Arrays.copyOfRange(pair.dc, visibleEnd, visibleEnd + ThermalFiles.HEADER_LENGTH);
        byte[] gray = java.util.Arrays.copyOfRange(pair.dc, pair.dc.length - n, pair.dc.length);
        int irJpegEnd = ByteBuffer.wrap(pair.ir, pair.ir.length - 20, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header);
        out.write(gray);
        ByteBuffer t = ByteBuffer.allocate(n * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < n; i++) t.putShort((short) Math.round((temps[i] + ThermalFiles.KELVIN) * 10f));
        out.write(t.array());
        out.write(pair.dc, 0, visibleEnd);
        out.write(new byte[12]);
        byte[] irg = out.toByteArray();
        if (roiJson != null) {
            ByteBuffer.wrap(irg, 178, 8).putLong(irg.length);
            irg = concat(irg, roiJson.getBytes(StandardCharsets.UTF_8));
        }
        dir.mkdirs();
        File irgFile = new File(dir, base + ".irg");
        File jpg = new File(dir, base + ".jpg");
        Files.write(irgFile.toPath(), irg);
        Files.write(jpg.toPath(), java.util.Arrays.copyOf(pair.ir, irJpegEnd));
        return new File[]{irgFile, jpg};
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] r = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    /**
     * Stands in for the native PDF writer behind android.graphics.pdf.PdfDocument, which
     * Robolectric lacks (its document handle stays 0, so startPage throws "document is closed").
     * Pages get a plain Canvas and are written as empty pages of their size into a PDF 1.4 file:
     * Robolectric's legacy graphics do not rasterize what is drawn, so there is no picture to keep.
     */
    @Implements(PdfDocument.class)
    public static class ShadowPdf {
        @RealObject
        private PdfDocument real;
        private final List<PdfDocument.PageInfo> pages = new ArrayList<>();

        @Implementation
        protected PdfDocument.Page startPage(PdfDocument.PageInfo info) throws Exception {
            Constructor<PdfDocument.Page> c = PdfDocument.Page.class.getDeclaredConstructor(Canvas.class, PdfDocument.PageInfo.class);
            c.setAccessible(true);
            pages.add(info);
            return c.newInstance(new Canvas(), info);
        }

        @Implementation
        protected void finishPage(PdfDocument.Page page) {
        }

        @Implementation
        protected List<PdfDocument.PageInfo> getPages() {
            return pages;
        }

        @Implementation
        protected void close() {
            Object guard = ReflectionHelpers.getField(real, "mCloseGuard");
            ReflectionHelpers.callInstanceMethod(guard, "close");
        }

        @Implementation
        protected void writeTo(OutputStream os) throws IOException {
            PdfWriter pdf = new PdfWriter();
            pdf.object("<< /Type /Catalog /Pages 2 0 R >>");
            StringBuilder kids = new StringBuilder();
            for (int i = 0; i < pages.size(); i++) kids.append(3 + i).append(" 0 R ");
            pdf.object("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
            for (PdfDocument.PageInfo page : pages) {
                pdf.object(String.format(Locale.US, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 %d %d] >>",
                        page.getPageWidth(), page.getPageHeight()));
            }
            os.write(pdf.finish());
        }
    }

    /** Numbered objects, cross-reference table and trailer of a PDF 1.4 file. */
    private static final class PdfWriter {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private final List<Integer> offsets = new ArrayList<>();

        PdfWriter() {
            ascii("%PDF-1.4\n");
        }

        void object(String body) {
            begin();
            ascii(body + "\nendobj\n");
        }

        byte[] finish() {
            int xref = out.size();
            ascii("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
            for (int o : offsets) ascii(String.format(Locale.US, "%010d 00000 n \n", o));
            ascii("trailer\n<< /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
            return out.toByteArray();
        }

        private void begin() {
            offsets.add(out.size());
            ascii(offsets.size() + " 0 obj\n");
        }

        private void ascii(String s) {
            byte[] b = s.getBytes(StandardCharsets.US_ASCII);
            out.write(b, 0, b.length);
        }
    }
}
