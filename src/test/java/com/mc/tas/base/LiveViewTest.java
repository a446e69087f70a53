/*
 * Runs the IX2 live view against the local camera that LiveViewSupport starts before each test and
 * closes after it. Each test calls live.open(), which returns once the video plays and the areas
 * are loaded. The test then clicks or drags on the binding's views and checks the camera's
 * recorded state, the last toast or the files in the app's media folder. Every wait goes through
 * waitFor polling. Camera state that the view must find on opening, such as the isotherm or the
 * alarm snapshot settings, is set with setState before open.
 */
package com.mc.tas.base;

import static com.mc.tas.base.AppFiles.media;
import static com.mc.tas.base.LiveViewSupport.assertScaled;
import static com.mc.tas.base.LiveViewSupport.slot;
import static com.mc.tas.base.Screens.drag;
import static com.mc.tas.base.Screens.lastToast;
import static com.mc.tas.base.Screens.string;
import static com.mc.tas.base.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ir.drawlib.figure.IAbsFigure;
import com.ir.drawlib.figure.IRect;
import com.mc.tas.base.databinding.FragmentDeviceIxBinding;
import com.mc.tas.base.vm.ix.PIPVM;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The IX2 live view against the camera stand-in: video, palette, refusals, areas, photo, video, alarm. */
@RunWith(RobolectricTestRunner.class)
public class LiveViewTest {

    /**
     * A new instance for each test: its constructor starts a camera and points the app's base and
     * alarm URLs at it, and close puts the old URLs back.
     */
    private LiveViewSupport live;

    @Before
    public void setUp() throws IOException {
        live = new LiveViewSupport();
    }

    @After
    public void tearDown() {
        // Tears down the activity before it stops the camera, and restores the URLs even when the
        // test failed.
        live.close();
    }

    @Test
    public void openingPlaysTheStreamSetsTheCameraClockAndReadsTheCaps() {
        FragmentDeviceIxBinding b = live.open().b;

        Calendar now = Calendar.getInstance();
        JsonObject time = live.cam.getDeviceTime();
        assertEquals(now.get(Calendar.YEAR), time.get("Year").getAsInt());
        // Calendar.MONTH counts from 0, while the camera's Month field counts from 1.
        assertEquals(now.get(Calendar.MONTH) + 1, time.get("Month").getAsInt());
        // the distance slider spans the caps' range (0.5..50 m, in tenths)
        assertEquals(500, b.layoutParams.environmentParamDistanceSeekbar.getMax());
        assertEquals(5, b.layoutParams.environmentParamDistanceSeekbar.getMin());
    }

    @Test
    public void choosingAPaletteSendsItToTheCamera() {
        FragmentDeviceIxBinding b = live.open().b;
        openPalettes(b);

        b.rvPalette.getChildAt(2).findViewById(R.id.image).performClick();

        // Both the camera's palette and the toast follow the click asynchronously, so one wait
        // checks both.
        waitFor("the camera has palette 2 and the app says so", () -> live.cam.getPalette() == 2
                && String.valueOf(lastToast()).startsWith(string(R.string.palette)));
        // The bg view inside a palette row is its selection mark.
        waitFor("palette 2 is marked", () -> b.rvPalette.getChildAt(2).findViewById(R.id.bg).getVisibility() == View.VISIBLE);
    }

    @Test
    public void changesTheCameraRefusesWhileTheIsothermIsOnShowTheRefusal() {
        live.cam.setState("/thermal/temp/isotherm",
                JsonParser.parseString("{\"enable\":true,\"highThreshold\":313.2,\"lowThreshold\":293.2}"));
        FragmentDeviceIxBinding b = live.open().b;
        int palette = live.cam.getPalette();
        String refusal = string(R.string.pls_disable_isotherm_function_first);

        openPalettes(b);
        b.rvPalette.getChildAt(2).findViewById(R.id.image).performClick();
        waitFor("the refusal shows", () -> refusal.equals(lastToast()));
        // After the refusal the camera keeps its palette, and the mark stays on that palette's
        // row.
        assertEquals(palette, live.cam.getPalette());
        assertEquals(View.VISIBLE, b.rvPalette.getChildAt(palette).findViewById(R.id.bg).getVisibility());
        assertEquals(View.GONE, b.rvPalette.getChildAt(2).findViewById(R.id.bg).getVisibility());

        openMenu(b, b.menu2);
        b.picModePip.performClick();
        // The PIP button shows as selected at once, before the camera answers. The refusal then
        // switches the selection back to IR, and the camera's image mode stays 0.
        assertTrue(b.picModePip.isSelected());
        waitFor("the IR mode shows again", () -> b.picModeIr.isSelected());
        assertEquals(refusal, lastToast());
        assertFalse(b.picModePip.isSelected());
        assertEquals(0, live.cam.getImageMode());
    }

    @Test
    public void drawingARectangleSendsItToTheCameraScaledTo8191() {
        FragmentDeviceIxBinding b = live.open().b;
        // The size is read after open, when the view has been laid out. It is the size that the
        // 8191 scaling divides by.
        int w = b.drawView.getWidth();
        int h = b.drawView.getHeight();

        b.roiRect.performClick();
        // For a view 400 wide, the start X of 40 should reach the camera as 40 × 8191 / 400 =
        // 819.1, truncated to 819.
        drag(b.drawView, 40, 30, 160, 120);

        waitFor("the camera has the rectangle", () -> slot(live.cam.getRectangles(), 0).get("Enable").getAsBoolean());
        JsonObject r = slot(live.cam.getRectangles(), 0).getAsJsonObject("Rectangle");
        // Point0 is the top-left corner and Point3 the bottom-right. Point1 takes Point3's X and
        // Point2 takes Point3's Y.
        assertScaled(40, w, r, "Point0", "X");
        assertScaled(30, h, r, "Point0", "Y");
        assertScaled(160, w, r, "Point3", "X");
        assertScaled(120, h, r, "Point3", "Y");
        assertScaled(160, w, r, "Point1", "X");
        assertScaled(120, h, r, "Point2", "Y");
        // The rectangle fills slot 0, and slot 1 is left disabled.
        assertFalse(slot(live.cam.getRectangles(), 1).get("Enable").getAsBoolean());
        waitFor("the app confirms", () -> string(R.string.add_successful).equals(lastToast()));
    }

    @Test
    public void aPictureInPictureFrameTheCameraCannotTakeGoesBack() {
        FragmentDeviceIxBinding b = live.open().b;
        openMenu(b, b.menu2);
        b.picModePip.performClick();
        waitFor("the frame shows", () -> pip(b) != null);
        // A copy is taken because the frame's rectF is the object the drag would move.
        RectF before = new RectF(pip(b).rectF);

        // With the camera stopped, the request that sends the moved frame fails.
        live.cam.stop();
        // Starting at the frame's centre drags the frame itself, by 30 across and 20 down.
        drag(b.drawView, before.centerX(), before.centerY(), before.centerX() + 30, before.centerY() + 20);
        waitFor("the failure shows", () -> string(R.string.setting_failed).equals(lastToast()));
        assertEquals(before, pip(b).rectF);
    }

    /**
     * Looks through the draw view's figures for the one carrying PIP_FIGURE_ID. Returns null until
     * the frame has been added.
     */
    private static IRect pip(FragmentDeviceIxBinding b) {
        for (IAbsFigure f : b.drawView.getRoiInfo(f -> f)) {
            if (PIPVM.PIP_FIGURE_ID.equals(f.config.id)) return (IRect) f;
        }
        return null;
    }

    @Test
    public void takingAPhotoSavesBothFilesAndShowsTheThumbnail() throws IOException {
        FragmentDeviceIxBinding b = live.open().b;
        waitFor("the empty album shows", () -> b.ivPicture.getDrawable() != null);
        // Kept so that the thumbnail change can be detected by identity after the photo.
        Drawable before = b.ivPicture.getDrawable();

        b.ivAction.performClick();

        waitFor("the snapshot is saved", () -> string(R.string.snapshot_success).equals(lastToast()));
        String[] names = media().list();
        assertNotNull(names);
        // After sorting, the -DC file comes before the -IR file, because D sorts before I.
        Arrays.sort(names);
        assertEquals(2, names.length);
        Matcher dc = Pattern.compile("IMG_(\\d{14})-DC\\.jpg").matcher(names[0]);
        assertTrue(names[0], dc.matches());
        // Both files share the same 14-digit stamp and differ only in the suffix.
        assertEquals("IMG_" + dc.group(1) + "-IR.jpg", names[1]);
        // The saved bytes must match exactly what the camera served for its last photo.
        assertArrayEquals(live.cam.getLastPhoto().dc, Files.readAllBytes(new File(media(), names[0]).toPath()));
        assertArrayEquals(live.cam.getLastPhoto().ir, Files.readAllBytes(new File(media(), names[1]).toPath()));
        waitFor("the thumbnail shows", () -> b.ivPicture.getDrawable() != before);
    }

    @Test
    public void recordingWritesAnMp4File() {
        FragmentDeviceIxBinding b = live.open().b;

        // The first press switches the action button to video mode, and the second starts
        // recording.
        b.ivActionPic.performClick();
        b.ivAction.performClick();
        waitFor("recording runs", () -> string(R.string.start_video_recording).equals(lastToast()));
        assertEquals(View.VISIBLE, b.chronometer.getVisibility());
        waitFor("the button takes a press again", () -> b.ivAction.isEnabled()); // 500 ms after the last
        b.ivAction.performClick();
        waitFor("recording ends", () -> string(R.string.recording_succeeded).equals(lastToast()));

        String[] names = media().list();
        assertEquals(1, names.length);
        // The only file in the folder is a single mp4 named with a 14-digit stamp.
        assertTrue(names[0], names[0].matches("VID_\\d{14}\\.mp4"));
        assertEquals(View.GONE, b.chronometer.getVisibility());
    }

    @Test
    public void anAlarmFrameStartsTheAlarmSnapshots() {
        // Alarm snapshots are switched on before open, with a count of 5 and an interval of 5, so
        // the app reads them on opening.
        live.cam.setState("/thermal/temp/alarm/snap",
                JsonParser.parseString("{\"enable\":true,\"count\":5,\"interval\":5}"));
        FragmentDeviceIxBinding b = live.open().b;
        // One client means the app has connected to the alarm socket; an alarm sent before that
        // would reach no one.
        waitFor("the app listens for alarms", () -> live.cam.getAlarmClientCount() == 1);
        assertEquals(View.GONE, b.rlAlarm.getVisibility());

        // The returned count is expected to match the one client waited for above.
        assertEquals(1, live.cam.sendAlarm(true));

        // The countdown shows whole seconds with an S, from 1 to 5 here, while the menu is hidden.
        waitFor("the countdown shows", () -> b.rlAlarm.getVisibility() == View.VISIBLE
                && b.tvAlarmTime.getText().toString().matches("[1-5]S"));
        assertEquals(View.GONE, b.clMenu.getVisibility());
        // " 1/5" is the first snapshot out of the count of 5. Two files means one DC and IR pair,
        // as a manual photo gives.
        waitFor("the first alarm snapshot", () -> b.tvAlarmT.getText().toString().endsWith(" 1/5")
                && media().list() != null && media().list().length == 2);
        // The alarm snapshot reaches the camera as exactly one call to its manual snapshot action.
        assertEquals(1, live.cam.getActionCount("/storage/snap/manual"));
    }

    /**
     * More than four rows is taken to mean the palette list has been filled.
     */
    private static void openPalettes(FragmentDeviceIxBinding b) {
        openMenu(b, b.menu3);
        waitFor("the palettes are listed", () -> b.rvPalette.getChildCount() > 4);
    }

    /** Opens a menu and waits until the camera's current setting it asks for has arrived. */
    private static void openMenu(FragmentDeviceIxBinding b, View icon) {
        icon.performClick();
        // The progress view goes away once the camera's current value for this menu has arrived.
        // Clicks inside the menu before that could act on a stale state.
        waitFor("the menu's setting has arrived", () -> b.progress.getVisibility() == View.GONE);
    }
}
