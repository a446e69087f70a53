/*
 * Stand-in for the host's PDF renderer: Robolectric has nothing behind android.graphics.pdf.PdfDocument
 * (its native document handle stays 0, so startPage throws "document is closed"). Registered for every
 * run under Robolectric through src/test/resources/robolectric.properties; built with the tests.
 */
package shadows;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Pages get a plain Canvas and are written as empty pages of their size into a PDF 1.4 file:
 * Robolectric's legacy graphics do not rasterize what is drawn, so there is no picture to keep.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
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
