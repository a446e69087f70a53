/*
 * Covers the PDF report list reached from Home's files button, and the viewer for both local and
 * camera-hosted reports. setUp writes two reports with different modification times and a text
 * file into the app's pdf folder. The first test then expects the newer report first and no text
 * file. Rows are found by file path, not by position. sharedPdf unpacks the share chooser to check
 * that a PDF goes out through the app's file provider. The last test lists a local listing
 * camera's files from the device screen, opens a remote report and checks that the download lands
 * in the pdf folder.
 */
package com.mc.tas.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mc.tas.base.activity.DeviceActivity;
import com.mc.tas.base.activity.FileActivity;
import com.mc.tas.base.activity.HomeActivity;
import com.mc.tas.base.activity.PdfViewerActivity;
import com.mc.tas.base.adapter.PDFListAdapter;
import com.mc.tas.base.bean.Device;
import com.mc.tas.base.bean.PDFItemData;
import com.mc.tas.base.databinding.FragmentPdfBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import camera.DeviceFiles;
import camera.FileListingCamera;

/** The PDF reports list and the PDF viewer. */
@RunWith(RobolectricTestRunner.class)
public class PdfListTest {

    private File older, newer;
    private FileActivity gallery;
    private FragmentPdfBinding list;

    @Before
    public void setUp() throws IOException {
        AppFiles.makeFolders();
        // DAY1 and DAY2 become the files' modification times, so the two reports differ in time as
        // well as in name.
        older = report("i2024-01-01-12-00-00.pdf", AppFiles.DAY1);
        newer = report("i2024-01-02-12-00-00.pdf", AppFiles.DAY2);
        // A non-PDF file in the same folder; the list is expected to leave it out.
        AppFiles.bytes(AppFiles.pdf(), "notes.txt", AppFiles.DAY2);
    }

    private File report(String name, long time) throws IOException {
        File f = new File(AppFiles.pdf(), name);
        Files.write(f.toPath(), DeviceFiles.pdf("Report " + name, Arrays.asList("line 1", "line 2")));
        // Set after the write, because writing resets the modification time to now.
        f.setLastModified(time);
        return f;
    }

    /** Home's files button, then the PDF tab once its list is shown. */
    private void openPdfList() {
        HomeActivity home = Screens.start(HomeActivity.class, null);
        home.findViewById(R.id.layout_file).performClick();
        // Screens.next takes the intent Home started for FileActivity, and that intent is launched
        // for real.
        gallery = (FileActivity) Screens.start(Screens.next(home, FileActivity.class));
        gallery.findViewById(R.id.tv_pdf).performClick();
        // The binding comes from the PDF fragment's view, so it is only valid after the tab has
        // been clicked.
        list = DataBindingUtil.getBinding(gallery.pdfListFragment.requireView());
        // The list loads asynchronously, so the test waits for the first item.
        Screens.waitFor("the reports are listed", () -> adapter().getItemCount() > 0);
    }

    private PDFListAdapter adapter() {
        return (PDFListAdapter) list.recycleView.getAdapter();
    }

    private List<String> shown() {
        List<String> names = new ArrayList<>();
        for (PDFItemData item : adapter().getData()) names.add(item.getFileName());
        return names;
    }

    private View row(File file) {
        // Matches on the item's path, so lookups keep working whatever order the adapter uses.
        return Screens.row(list.recycleView, i -> file.getPath().equals(adapter().getData().get(i).getPath()));
    }

    /** The file the app put on the share sheet, checked to go out as a PDF through the provider. */
    private static String sharedPdf(Intent chooser) {
        assertNotNull("the share sheet opened", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real SEND intent in EXTRA_INTENT, and that intent carries the type
        // and the stream Uri.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.mc.tas.base.fileprovider", uri.getAuthority());
        // The Uri's path has the form /app_files/pdf/ followed by the file name, which the tests
        // compare against.
        return uri.getPath();
    }

    /** Waits for the viewer's loading dialog, which closes once the PDF view has loaded the document. */
    private static void waitUntilLoaded() {
        // This must run right after the viewer starts, so that the latest dialog is the viewer's
        // loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        Screens.waitFor("the PDF is loaded", () -> !loading.isShowing());
    }

    @Test
    public void pdfListOpensAReportInTheViewer() {
        openPdfList();
        assertEquals(Arrays.asList(newer.getName(), older.getName()), shown());

        row(newer).performClick();
        Screens.waitFor("the viewer starts", () -> shadowOf(gallery).peekNextStartedActivityForResult() != null);
        Intent open = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(newer.getPath(), open.getStringExtra("URL"));
        // The local report opens with type "0" and its file path under "URL".
        assertEquals("0", open.getStringExtra("type"));

        PdfViewerActivity viewer = (PdfViewerActivity) Screens.start(open);
        waitUntilLoaded();
        viewer.findViewById(R.id.image_share_btn).performClick();
        assertEquals("/app_files/pdf/" + newer.getName(), sharedPdf(shadowOf(viewer).getNextStartedActivity()));
    }

    @Test
    public void pdfListSharesOneSelectedReportAndDeletesTheSelection() {
        openPdfList();
        // Enters selection mode, where a row click selects the row instead of opening it.
        list.tvSelect.performClick();
        row(newer).performClick();
        Screens.waitFor("share is offered", () -> list.ivShare.getVisibility() == View.VISIBLE);
        list.ivShare.performClick();
        assertEquals("/app_files/pdf/" + newer.getName(), sharedPdf(shadowOf(gallery).getNextStartedActivity()));

        // only one report can be shared at a time
        row(older).performClick();
        // With two reports selected, the share button is hidden.
        Screens.waitFor("share is withdrawn", () -> list.ivShare.getVisibility() != View.VISIBLE);
        list.ivDel.performClick();
        // Deletion happens only after the confirmation dialog is accepted, and it covers both
        // selected reports.
        Screens.confirm();

        assertFalse(newer.exists() || older.exists());
        assertTrue(shown().isEmpty());
    }

    @Test
    public void viewerShowsARemoteReportAndDownloadsIt() throws IOException {
        // The camera serves a file listing; it must be stopped in finally so that its server does
        // not outlive a failed test.
        FileListingCamera cam = FileListingCamera.start(0);
        try {
            Device device = new Device();
            device.name = "Cam";
            device.ip = cam.getDeviceIp();
            device.rtsp_url = "rtsp://127.0.0.1/stream0";
            DeviceActivity deviceScreen = Screens.start(DeviceActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), DeviceActivity.class)
                            .putExtra("device", device));
            // Opens the camera's file listing on the device screen.
            deviceScreen.findViewById(R.id.tv_html).performClick();
            RecyclerView rv = deviceScreen.findViewById(R.id.ImageRv);
            Screens.waitFor("the camera's files are listed", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 2);
            Screens.rowWithText(rv, "Report_20240105.pdf").performClick();

            PdfViewerActivity viewer = (PdfViewerActivity) Screens.start(Screens.next(deviceScreen, PdfViewerActivity.class));
            waitUntilLoaded();
            // Loading in the viewer fetched the report from the camera exactly once.
            assertEquals(1, cam.getFetchCount("/Report_20240105.pdf"));

            // For a remote report the share button saves a copy to the pdf folder, which the
            // following checks confirm through the toast and the saved file.
            viewer.findViewById(R.id.image_share_btn).performClick();
            Screens.waitFor("a toast", () -> Screens.lastToast() != null);
            assertEquals(viewer.getString(R.string.download_success), Screens.lastToast());
            // The saved copy keeps the remote name followed by an underscore and an added suffix,
            // so the test matches on the prefix only.
            File[] saved = AppFiles.pdf().listFiles((dir, name) -> name.startsWith("Report_20240105_"));
            assertEquals(1, saved.length);
            assertTrue(Arrays.equals(cam.getFile("/Report_20240105.pdf"), Files.readAllBytes(saved[0].toPath())));
        } finally {
            cam.stop();
        }
    }
}
