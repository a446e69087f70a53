/*
 * Each test starts a FileListingCamera, builds a Device that points at it, launches
 * DeviceContainerActivity, and then builds the DeviceActivity that the container starts, waiting
 * until the camera's root listing shows. Tests tap views by id or by row text, then compare the
 * app's media folder (names(), sorted) with what the camera serves. A download ends with a toast
 * that waitForDownload polls for. tearDown takes the activity down and releases all players before
 * it stops the camera.
 */
package com.mc.tas.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mc.tas.base.activity.DeviceActivity;
import com.mc.tas.base.activity.DeviceContainerActivity;
import com.mc.tas.base.activity.FileActivity;
import com.mc.tas.base.activity.MediaPreviewActivity;
import com.mc.tas.base.bean.Device;
import com.mc.tas.base.video.JZSelfDefineVideo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import camera.FileListingCamera;
import cn.jzvd.Jzvd;

/**
 * A camera that is not an IX2: DeviceContainerActivity hands it to DeviceActivity,
 * whose pages play its stream (RTSPFragment) and browse and download the files of its web server
 * (RemoteFileFragment), here the FileListingCamera stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceActivityTest {

    private FileListingCamera cam;
    private ActivityController<DeviceActivity> controller;
    private DeviceActivity activity;

    @Before
    public void setUp() throws Exception {
        // names() lists this folder, and File.list returns null for a folder that does not exist,
        // so it is made up front.
        AppFiles.makeFolders();
        cam = FileListingCamera.start(0);
        Device device = new Device();
        device.name = "WebCam";
        device.ip = cam.getDeviceIp();
        device.rtsp_url = "rtsp://" + cam.getDeviceIp() + "/stream0";
        device.fromSource = Device.FromSourceType.UDP;
        Activity container = Screens.start(DeviceContainerActivity.class, new Intent().putExtra("device", device));
        // Screens.next returns the intent the container started; DeviceActivity is built from that
        // intent, so it gets the device the container was given.
        controller = Robolectric.buildActivity(DeviceActivity.class, Screens.next(container, DeviceActivity.class)).setup();
        activity = controller.get();
        // Every test therefore starts at the camera's root folder with its reply already shown.
        Screens.waitFor("the root listing", () -> rows().contains("DCIM"));
    }

    @After
    public void tearDown() {
        // The activity goes down first, so its player and requests stop before the camera they use
        // goes away.
        controller.pause().stop().destroy();
        Jzvd.releaseAllVideos();
        cam.stop();
    }

    @Test
    public void liveViewPlaysShootsRecordsAndOpensTheGallery() throws Exception {
        JZSelfDefineVideo video = activity.findViewById(R.id.jz_video);
        // Playback starts asynchronously, so the test polls the player's state.
        Screens.waitFor("the stream plays", () -> video.state == Jzvd.STATE_PLAYING);

        // As the assertions below show, this first tap of btn_middle saves the IMG_ file. After
        // tv_video, the next two taps, two seconds apart, save the VID_ file.
        video.findViewById(R.id.btn_middle).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        video.findViewById(R.id.tv_video).performClick();
        video.findViewById(R.id.btn_middle).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        video.findViewById(R.id.btn_middle).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        // Sorting puts IMG_ before VID_, so the indexes below are fixed.
        List<String> names = names();
        assertEquals(names.toString(), 2, names.size());
        assertTrue(names.get(0), names.get(0).matches("IMG_\\d{14}\\.jpg"));
        assertTrue(names.get(1), names.get(1).matches("VID_\\d{14}\\.mp4"));

        video.findViewById(R.id.btn_gallery).performClick();
        // Screens.next checks that the gallery button started FileActivity.
        Screens.next(activity, FileActivity.class);
    }

    @Test
    public void listingShowsTheCameraFilesAndFolders() {
        // The root shows one folder and one report.
        assertEquals(Arrays.asList("DCIM", "Report_20240105.pdf"), rows());

        row("DCIM").performClick();
        Screens.waitFor("DCIM opens", () -> rows().contains("2024-01-06"));
        // The -DC.jpg and .irg partners stay hidden; the back row shows the folder it leaves.
        assertEquals(Arrays.asList("DCIM", "2024-01-06", "IMG_20240105_102030-IR.jpg", "IRG_20240105_102100.jpg",
                "SNAP_20240105_102200.png", "VID_20240105_102300.h264"), rows());

        // Inside DCIM, the first row is the back row, which carries the name DCIM, so tapping it
        // returns to the root.
        row("DCIM").performClick();
        Screens.waitFor("back at the root", () -> rows().contains("Report_20240105.pdf"));
        assertEquals(Arrays.asList("DCIM", "Report_20240105.pdf"), rows());
    }

    @Test
    public void downloadSavesEachFileWithItsCompanion() throws Exception {
        openDcim();
        activity.findViewById(R.id.tv_select).performClick();
        row("IMG_20240105_102030-IR.jpg").performClick();
        row("IRG_20240105_102100.jpg").performClick();
        activity.findViewById(R.id.image_download).performClick();

        waitForDownload();
        // Each batch stamps its names with one _yyMMddHHmmss before the suffix.
        List<String> names = names();
        // The sorted list starts with the -DC.jpg copy, and its 12 digits are the stamp; for
        // example, a name ending _123456789012-DC.jpg gives 123456789012.
        String stamp = names.get(0).replaceAll(".*_(\\d{12})-DC\\.jpg", "$1");
        List<String> sources = Arrays.asList("IMG_20240105_102030-DC.jpg", "IMG_20240105_102030-IR.jpg",
                "IRG_20240105_102100.irg", "IRG_20240105_102100.jpg");
        assertEquals(Arrays.asList("IMG_20240105_102030_" + stamp + "-DC.jpg", "IMG_20240105_102030_" + stamp + "-IR.jpg",
                "IRG_20240105_102100_" + stamp + ".irg", "IRG_20240105_102100_" + stamp + ".jpg"), names);
        // Both lists are in the same sorted order, so each saved copy is compared byte for byte
        // with its source on the camera.
        for (int i = 0; i < 4; i++) {
            assertArrayEquals(names.get(i), cam.getFile("DCIM/" + sources.get(i)),
                    Files.readAllBytes(new File(AppFiles.media(), names.get(i)).toPath()));
        }
    }

    @Test
    public void selectAllDownloadTurnsTheH264IntoMp4() throws Exception {
        openDcim();
        activity.findViewById(R.id.tv_select).performClick();
        activity.findViewById(R.id.tv_sel_all).performClick();
        activity.findViewById(R.id.image_download).performClick();

        waitForDownload();
        List<String> names = names();
        // Selecting all four visible rows saves six files, because the IR picture and the IRG
        // picture each bring their partner.
        assertEquals(names.toString(), 6, names.size());
        assertFalse(names.stream().anyMatch(n -> n.endsWith(".h264")));
        String mp4 = names.stream().filter(n -> n.startsWith("VID_20240105_102300_")).findFirst().get();
        assertTrue(mp4, mp4.matches("VID_20240105_102300_\\d{12}\\.mp4"));
        // ISO-8859-1 maps each byte to one char, so string offsets match byte offsets; bytes 4 to
        // 8 of an MP4 hold the ftyp box type, and avc1 marks H.264 video.
        String head = new String(Files.readAllBytes(new File(AppFiles.media(), mp4).toPath()), "ISO-8859-1");
        assertEquals("ftyp", head.substring(4, 8));
        assertTrue(head.contains("avc1"));
    }

    @Test
    public void aFileGoneFromTheCameraLeavesNoEmptyCopy() {
        openDcim();
        // The file is removed after the listing is shown, so the row still exists but the camera
        // no longer serves it.
        cam.remove("DCIM/IRG_20240105_102100.jpg");
        activity.findViewById(R.id.tv_select).performClick();
        row("IRG_20240105_102100.jpg").performClick();
        activity.findViewById(R.id.image_download).performClick();

        waitForDownload();
        List<String> names = names();
        // Only the .irg partner is saved; the missing jpg leaves no file behind.
        assertEquals(names.toString(), 1, names.size());
        assertTrue(names.get(0), names.get(0).matches("IRG_20240105_102100_\\d{12}\\.irg"));
    }

    @Test
    public void aVideoThatCannotBeConvertedIsKept() {
        // The file is added before DCIM opens, so that it appears in the listing.
        cam.putFile("DCIM/VID_BAD.h264", "not a video".getBytes());
        openDcim();
        activity.findViewById(R.id.tv_select).performClick();
        row("VID_BAD.h264").performClick();
        activity.findViewById(R.id.image_download).performClick();

        String failed = activity.getString(R.string.download_failed);
        // The failure toast replaces the success toast that waitForDownload waits for.
        Screens.waitFor("toast " + failed, () -> failed.equals(Screens.lastToast()));
        List<String> names = names();
        assertEquals(names.toString(), 1, names.size());
        // The unconverted .h264 is kept under its stamped name.
        assertTrue(names.get(0), names.get(0).matches("VID_BAD_\\d{12}\\.h264"));
    }

    @Test
    public void tappingAPictureOpensItsPreview() {
        openDcim();
        row("SNAP_20240105_102200.png").performClick();
        // Screens.start launches the preview from the intent that the tap produced.
        Activity preview = Screens.start(Screens.next(activity, MediaPreviewActivity.class));
        assertEquals("SNAP_20240105_102200.png", Screens.text(preview, R.id.tvTitle));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.img_right).getVisibility());
    }

    private void openDcim() {
        row("DCIM").performClick();
        Screens.waitFor("DCIM opens", () -> rows().contains("SNAP_20240105_102200.png"));
    }

    private RecyclerView list() {
        return Screens.layOut(activity.findViewById(R.id.ImageRv));
    }

    /** The names the file list shows, top to bottom. */
    private List<String> rows() {
        // Idling first lets pending main-thread work, such as listing replies and adapter updates,
        // run before the children are read.
        ShadowLooper.idleMainLooper();
        RecyclerView rv = list();
        List<String> names = new ArrayList<>();
        // Only the rows the RecyclerView has attached are read, so rows scrolled off screen would
        // be missing.
        for (int i = 0; i < rv.getChildCount(); i++) names.add(Screens.text(rv.getChildAt(i), R.id.tv_filename));
        return names;
    }

    private View row(String name) {
        return Screens.rowWithText(list(), name);
    }

    private static List<String> names() {
        // File.list gives no order, so the list is sorted before tests index into it.
        List<String> list = new ArrayList<>(Arrays.asList(AppFiles.media().list()));
        list.sort(null);
        return list;
    }

    /** Waits for the toast that ends a download. */
    private void waitForDownload() {
        String done = activity.getString(R.string.download_success);
        Screens.waitFor("toast " + done, () -> done.equals(Screens.lastToast()));
    }
}
