/*
 * Takes a thermal photo from the analysis screen to the report screen, saves that report as a PDF,
 * and shares it. The private report() helper writes the photo files, opens analysis on one of
 * them, adds a rectangle and taps the report button. It checks the extras sent to ReportActivity,
 * then starts the report with that same intent. The report's image must be the very bitmap cached
 * in Constants. tearDown clears that shared cache so a later test starts without it.
 */
package com.mc.tas.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.mc.tas.base.activity.AnalysisActivity;
import com.mc.tas.base.activity.ReportActivity;
import com.mc.tas.base.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import camera.ThermalFiles;

/**
 * The thermal report. Robolectric has no native PDF writer behind PdfDocument,
 * so the stand-in stubs/shadows/ShadowPdfDocument (robolectric.properties) writes the pages the
 * screen draws into a plain PDF file.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    @Before
    public void setUp() {
        AppFiles.makeFolders();
    }

    @After
    public void tearDown() {
        Constants.setCacheBitmap(null);
    }

    private ReportActivity report() throws Exception {
        // ThermalFiles.write returns two files. Only pair[1] is opened, by its path, as the photo
        // to analyse.
        File[] pair = ThermalFiles.write(AppFiles.media(), "A", AnalysisSupport.TEMPS, AnalysisSupport.W, AnalysisSupport.H);
        AnalysisActivity a = AnalysisSupport.open(pair[1].getPath());
        AnalysisSupport.rect(a, 10, 4, 20, 12);
        a.findViewById(R.id.btn_report).performClick();

        // Screens.next consumes the started intent and asserts that it targets ReportActivity.
        // Passing this same intent on to start() means the extras checked below are the ones the
        // report receives.
        Intent intent = Screens.next(a, ReportActivity.class);
        assertEquals("IX2", intent.getStringExtra("deviceModel"));
        // The default of 0 makes a missing extra fail. The 1e-6 tolerance absorbs float rounding.
        assertEquals(0.95f, intent.getFloatExtra("emissivity", 0), 1e-6);
        assertEquals(4f, intent.getFloatExtra("distance", 0), 1e-6);
        assertEquals(25f, intent.getFloatExtra("ambientTemp", 0), 1e-6);
        assertEquals("℃", intent.getStringExtra("tempUnit"));
        assertEquals("m", intent.getStringExtra("distUnit"));
        return Screens.start(ReportActivity.class, intent);
    }

    @Test
    public void saveWritesTheReportPageAsAPdf() throws Exception {
        ReportActivity r = report();
        ImageView image = r.findViewById(R.id.iv_ir_image);
        // assertSame needs the identical Bitmap object, not an equal one, so the report draws the
        // cached bitmap directly.
        assertSame(Constants.getCacheBitmap(), ((BitmapDrawable) image.getDrawable()).getBitmap());

        r.findViewById(R.id.btn_right).performClick();
        assertEquals(r.getString(R.string.save_success), Screens.lastToast());
        File[] pdfs = AppFiles.pdf().listFiles();
        assertEquals(1, pdfs.length);
        // The name must be "i" followed by six dash-separated digit groups (four digits, then five
        // pairs) and ".pdf".
        assertTrue(pdfs[0].getName(), pdfs[0].getName().matches("i\\d{4}-\\d\\d-\\d\\d-\\d\\d-\\d\\d-\\d\\d\\.pdf"));
        // ISO-8859-1 maps every byte to exactly one char, so the binary PDF can be searched as
        // text without decoding errors.
        String pdf = new String(Files.readAllBytes(pdfs[0].toPath()), StandardCharsets.ISO_8859_1);
        View page = r.findViewById(R.id.cl_main);
        // The trailing space keeps a count such as "/Count 10" from matching, so the page tree
        // holds exactly one page.
        assertTrue(pdf.contains("/Count 1 "));
        // The page's MediaBox must equal the laid-out pixel size of cl_main, so the page is sized
        // to the drawn view.
        assertTrue(pdf.contains("/MediaBox [0 0 " + page.getWidth() + " " + page.getHeight() + "]"));
    }

    @Test
    public void shareSendsTheSavedPdf() throws Exception {
        ReportActivity r = report();
        r.findViewById(R.id.btn_share).performClick();

        Intent chooser = shadowOf(r).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(uri);
        File[] pdfs = AppFiles.pdf().listFiles();
        assertEquals(1, pdfs.length);
        // Sharing also leaves exactly one PDF in the folder. The shared URI's last segment names
        // that file.
        assertEquals(pdfs[0].getName(), uri.getLastPathSegment());
    }
}
