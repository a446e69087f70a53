/*
 * Robolectric tests that write thermal photos into the app's media folder, open them in the
 * analysis screen and check what it shows and saves. Each photo is built from TEMPS, either as a
 * JPEG pair from ThermalFiles or as an IRG file from AnalysisSupport.writeIrg, so every expected
 * reading can be worked out from pixel coordinates. The helpers place figures, read their label
 * lines, move sliders and compute expected palette colours and radiometric readings. Many tests
 * save, then open the same path again to check that figures, parameters and range come back
 * unchanged.
 */
package com.mc.tas.base;

import static com.mc.tas.base.AnalysisSupport.H;
import static com.mc.tas.base.AnalysisSupport.TEMPS;
import static com.mc.tas.base.AnalysisSupport.W;
import static com.mc.tas.base.AnalysisSupport.figures;
import static com.mc.tas.base.AnalysisSupport.labels;
import static com.mc.tas.base.AnalysisSupport.last;
import static com.mc.tas.base.AnalysisSupport.open;
import static com.mc.tas.base.AnalysisSupport.rect;
import static com.mc.tas.base.AnalysisSupport.scale;
import static com.mc.tas.base.AnalysisSupport.start;
import static com.mc.tas.base.Screens.drag;
import static com.mc.tas.base.Screens.text;
import static com.mc.tas.base.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ir.drawlib.figure.IAbsFigure;
import com.ir.inf.util.InfUtil;
import com.mc.tas.base.activity.AnalysisActivity;
import com.mc.tas.base.activity.MediaPreviewActivity;
import com.mc.tas.base.bean.MediaItemData;
import com.mc.tas.base.bean.SourceData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import camera.ThermalFiles;

/**
 * Thermal image analysis: photos from the camera stand-in's ThermalFiles and IRG
 * files in the loader's format, with a known temperature at every pixel: 20 + x + y/2 deg C.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalysisTest {
    /**
     * Media folder that every test writes its photos into; it is set fresh in setUp before each
     * test.
     */
    private File dir;

    @Before
    public void setUp() {
        // Folders are made before any test writes a photo into dir.
        AppFiles.makeFolders();
        dir = AppFiles.media();
    }

    /**
     * TEMPS is row-major, so pixel (5, 7) is index 7 * 32 + 5 = 229, which holds 20 + 5 + 3.5 =
     * 28.5.
     */
    static float temp(int x, int y) {
        return TEMPS[y * W + x];
    }

    /** Places a point on image pixel (x, y) and returns its label lines. */
    static List<String> point(Activity a, int x, int y) {
        // The point tool must be selected before the touch, or the touch would not add a point.
        a.findViewById(R.id.btn_point).performClick();
        float s = scale(a);
        View draw = a.findViewById(R.id.draw_view);
        // Adding 0.5 aims at the pixel's centre rather than its corner; down and up at the same
        // spot place a point without dragging.
        touch(draw, MotionEvent.ACTION_DOWN, (x + 0.5f) * s, (y + 0.5f) * s);
        touch(draw, MotionEvent.ACTION_UP, (x + 0.5f) * s, (y + 0.5f) * s);
        // The newly placed point is read as the figure at the end of the list.
        return labels(last(a));
    }

    /** Every label of every figure, in drawing order. */
    static List<String> allLabels(Activity a) {
        List<String> out = new ArrayList<>();
        // Labels are joined in list order, so comparing two results checks both order and content.
        for (IAbsFigure f : figures(a)) out.addAll(labels(f));
        return out;
    }

    /** The number in a label such as "max:44.5°C". */
    static float value(String label) {
        // Only numbers with a decimal point match, e.g. "max:44.5°C" gives 44.5, and a minus sign
        // is kept.
        Matcher m = Pattern.compile("-?\\d+\\.\\d+").matcher(label);
        // A label without such a number fails with the label itself as the message.
        assertTrue(label, m.find());
        return Float.parseFloat(m.group());
    }

    static Bitmap photo(Activity a) {
        // The photo view's drawable must be a BitmapDrawable, or the cast throws.
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.photo_view)).getDrawable()).getBitmap();
    }

    /** A slider moved to progress and let go. */
    static void slide(Activity a, int id, int progress) {
        SeekBar bar = a.findViewById(id);
        bar.setProgress(progress);
        // The shadow returns the listener the screen registered; calling onStopTrackingTouch
        // mimics letting go, which setProgress alone does not do.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    /** Colour of gray level y in palette p, as InfUtil's table holds it. */
    static int paletteColor(int p, int y) {
        byte[] t = InfUtil.paletteBytes;
        // Each palette takes PALETTE_SIZE bytes with four bytes per gray level, so palette 4,
        // level 255 starts at 4 * PALETTE_SIZE + 1020.
        int o = p * InfUtil.PALETTE_SIZE + y * 4;
        // The first three bytes become red, green and blue with full alpha; the fourth byte is not
        // used.
        return 0xFF000000 | (t[o] & 0xFF) << 16 | (t[o + 1] & 0xFF) << 8 | (t[o + 2] & 0xFF);
    }

    /**
     * The reading the screen's radiometric model gives for a measured temperature t when the
     * parameters change from (e0, reflected/ambient r0, distance d0) to (e1, r1, d1): the signal
     * tau*(e*T^4 + (1-e)*R^4) + (1-tau)*A^4 with tau = exp(-0.004 * d) is kept and solved again.
     */
    static double model(double t, double e0, double r0, double d0, double e1, double r1, double d1) {
        // tau is the air's transmission over the distance; for 4 m it is exp(-0.016), about 0.984.
        double k = 273.15, tau0 = Math.exp(-0.004 * d0), tau1 = Math.exp(-0.004 * d1);
        // The same r0 stands for both the reflected and the ambient temperature, so one slider
        // changes both terms.
        double signal = tau0 * (e0 * Math.pow(t + k, 4) + (1 - e0) * Math.pow(r0 + k, 4)) + (1 - tau0) * Math.pow(r0 + k, 4);
        // The new ambient and reflected parts are taken off and the rest is divided by tau1 * e1;
        // with unchanged parameters this gives t back, and e1 must not be 0, as that would divide
        // by zero.
        return Math.pow((signal - (1 - tau1) * Math.pow(r1 + k, 4) - tau1 * (1 - e1) * Math.pow(r1 + k, 4)) / (tau1 * e1), 0.25) - k;
    }

    /** The media preview on one file, as the gallery opens it, with its edit button tapped. */
    private static Activity editInPreview(File file) {
        MediaItemData item = new MediaItemData();
        item.setPath(file.getPath());
        Intent show = new Intent(RuntimeEnvironment.getApplication(), MediaPreviewActivity.class);
        // A one-item list under the key "media_list" with the file's path as the "path" parameter.
        show.putExtra("data", SourceData.Build.INSTANCE.key("media_list")
                .addExt("dataList", new ArrayList<>(Arrays.asList(item))).addParams("path", item.getPath()).build());
        Activity preview = Screens.start(MediaPreviewActivity.class, show);
        // The edit tap either starts the analysis screen, which the caller takes from the preview,
        // or starts nothing.
        preview.findViewById(R.id.iv_edit).performClick();
        return preview;
    }

    @Test
    public void editInThePreviewOpensThePairWithTheTemperatureOfEachPixel() throws Exception {
        File[] pair = ThermalFiles.write(dir, "A", TEMPS, W, H);
        Activity preview = editInPreview(pair[1]);

        // Screens.next takes the intent the preview started; start then runs it and waits for the
        // span bar.
        AnalysisActivity a = start(Screens.next(preview, AnalysisActivity.class));
        assertEquals(Arrays.asList("P1", "28.5°C"), point(a, 5, 7));
        // Pixel (9, 20) is 20 + 9 + 10 = 39.0.
        assertEquals("39.0°C", point(a, 9, 20).get(1));
        // The span bar uses ℃ while labels use °C: the hottest pixel (31, 23) is 20 + 31 + 11.5 =
        // 62.5 and the coldest (0, 0) is 20.
        assertEquals("62.5℃", text(a, R.id.tv_max_temp));
        assertEquals("20.0℃", text(a, R.id.tv_min_temp));
    }

    @Test
    public void aRectangleReadsTheMaxMinAndAverageOfItsPixels() throws Exception {
        File[] pair = ThermalFiles.write(dir, "A", TEMPS, W, H);
        AnalysisActivity a = open(pair[1].getPath());
        // The rectangle covers x 10..19 and y 4..11, 10 * 8 = 80 pixels, which is why the sum is
        // divided by 80.
        List<String> label = rect(a, 10, 4, 20, 12);

        // Expected values: max at (19, 11) = 44.5, min at (10, 4) = 32.0, average 20 + 14.5 + 3.75
        // = 38.25.
        float max = -Float.MAX_VALUE, min = Float.MAX_VALUE, sum = 0;
        for (int y = 4; y < 12; y++) {
            for (int x = 10; x < 20; x++) {
                max = Math.max(max, temp(x, y));
                min = Math.min(min, temp(x, y));
                sum += temp(x, y);
            }
        }
        assertEquals("R1", label.get(0));
        assertTrue(label.get(1).startsWith("max:"));
        assertEquals(max, value(label.get(1)), 0.05);
        assertEquals(min, value(label.get(2)), 0.05);
        assertEquals(sum / 80, value(label.get(3)), 0.05);
    }

    @Test
    public void theParameterSlidersRecomputeTheReadings() throws Exception {
        File[] pair = ThermalFiles.write(dir, "A", TEMPS, W, H); // emissivity 0.95, 25 C, 4 m
        AnalysisActivity a = open(pair[1].getPath());
        point(a, 5, 7);
        // t is 28.5, the reading of the point before any parameter changes.
        double t = temp(5, 7);

        // The button shows progress / 100, so 50 gives 0.50.
        slide(a, R.id.environment_param_emissivity_seekbar, 50);
        assertEquals("0.50", text(a, R.id.environment_param_emissivity_btn));
        assertEquals(model(t, 0.95, 25, 4, 0.5, 25, 4), value(labels(last(a)).get(1)), 0.05);
        // An emissivity of 0 is shown but not applied.
        slide(a, R.id.environment_param_emissivity_seekbar, 0);
        assertEquals("0.00", text(a, R.id.environment_param_emissivity_btn));
        // The reading still matches emissivity 0.5, the last value that was applied.
        assertEquals(model(t, 0.95, 25, 4, 0.5, 25, 4), value(labels(last(a)).get(1)), 0.05);

        slide(a, R.id.environment_param_temperature_seekbar, 45); // progress - 10 = 35 C
        assertEquals("35℃", text(a, R.id.environment_param_temperature_btn));
        // The new 35 C replaces 25 C as both reflected and ambient temperature in the model.
        assertEquals(model(t, 0.95, 25, 4, 0.5, 35, 4), value(labels(last(a)).get(1)), 0.05);

        slide(a, R.id.environment_param_distance_seekbar, 150); // progress / 10 = 15 m
        assertEquals("15.0m", text(a, R.id.environment_param_distance_btn));
        assertEquals(model(t, 0.95, 25, 4, 0.5, 35, 15), value(labels(last(a)).get(1)), 0.05);
    }

    @Test
    public void palettesAndViewModesRecolourThePicture() throws Exception {
        File[] pair = ThermalFiles.write(dir, "A", TEMPS, W, H); // palette 4 (iron)
        AnalysisActivity a = open(pair[1].getPath());
        Bitmap ir = photo(a);
        // The bottom-right pixel is the hottest, so it takes the top level, 255, of palette 4.
        assertEquals(paletteColor(4, 255), ir.getPixel(ir.getWidth() - 1, ir.getHeight() - 1));

        a.findViewById(R.id.btn_pseudoColor).performClick();
        RecyclerView palettes = a.findViewById(R.id.palette_recycle_view);
        Screens.waitFor("the palettes are listed", () -> palettes.getChildCount() > 0);
        palettes.getChildAt(0).findViewById(R.id.image).performClick(); // white hot
        Bitmap white = photo(a);
        // White hot maps the hottest pixel to white and the coldest, at (0, 0), to black.
        assertEquals(0xFFFFFFFF, white.getPixel(white.getWidth() - 1, white.getHeight() - 1));
        assertEquals(0xFF000000, white.getPixel(0, 0));

        a.findViewById(R.id.btn_viewmode).performClick();
        a.findViewById(R.id.btn_light).performClick();
        assertEquals(W * 2, photo(a).getWidth()); // the visible picture, twice the IR size
        // In visible mode the picture is 64 pixels wide and the drawing layer is hidden.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.draw_view).getVisibility());

        a.findViewById(R.id.btn_mix).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ly_fuse).getVisibility());
        slide(a, R.id.sb_fuse, 0);
        Bitmap fused0 = photo(a);
        slide(a, R.id.sb_fuse, 100);
        Bitmap fused100 = photo(a);
        int cx = white.getWidth() / 2, cy = white.getHeight() / 2;
        // At fuse 0 the centre keeps the white-hot colour; at 100 it differs, and the value shows
        // progress / 100.
        assertEquals(white.getPixel(cx, cy), fused0.getPixel(cx, cy));
        assertNotEquals(white.getPixel(cx, cy), fused100.getPixel(cx, cy));
        assertEquals("1.00", text(a, R.id.tv_fuse_value));

        a.findViewById(R.id.btn_pip).performClick();
        Bitmap pip = photo(a);
        // In picture-in-picture mode the centre matches the white-hot picture and the corner at
        // (2, 2) matches the fully fused one.
        assertEquals(white.getPixel(cx, cy), pip.getPixel(cx, cy));
        assertEquals(fused100.getPixel(2, 2), pip.getPixel(2, 2));
    }

    @Test
    public void theSpanBarStretchesThePaletteOverTheChosenRange() throws Exception {
        File[] pair = ThermalFiles.write(dir, "A", TEMPS, W, H);
        AnalysisActivity a = open(pair[1].getPath());
        Bitmap before = photo(a);
        float s = scale(a);
        // These are the coordinates of pixel (22, 12) scaled by s, the same scaling the drawing
        // tools use.
        int x = (int) (22.5f * s), y = (int) (12.5f * s); // 48 C, below the top of 62.5 C
        // Before narrowing, 48 C sits below the top of the range, so it is not drawn in the top
        // colour.
        assertNotEquals(paletteColor(4, 255), before.getPixel(x, y));

        View bar = a.findViewById(R.id.sb_wkt);
        drag(bar, bar.getWidth() / 2f, 0, bar.getWidth() / 2f, bar.getHeight() / 2f); // top thumb to the middle
        Bitmap after = photo(a);
        // After the top is pulled below 48 C, that pixel is drawn in the top colour while (0, 0)
        // keeps the bottom one.
        assertEquals(paletteColor(4, 255), after.getPixel(x, y));
        assertEquals(paletteColor(4, 0), after.getPixel(0, 0));

        a.findViewById(R.id.btn_save).performClick(); // the range is saved with the photo
        // The narrowed range must come back when the same path is opened again.
        assertEquals(paletteColor(4, 255), photo(open(pair[1].getPath())).getPixel(x, y));
    }

    @Test
    public void aNarrowedRangeComesBackAfterTheEmissivityChanged() throws Exception {
        File[] pair = ThermalFiles.write(dir, "A", TEMPS, W, H);
        AnalysisActivity a = open(pair[1].getPath());
        float s = scale(a);
        int x = (int) (22.5f * s), y = (int) (12.5f * s);
        View bar = a.findViewById(R.id.sb_wkt);
        drag(bar, bar.getWidth() / 2f, 0, bar.getWidth() / 2f, bar.getHeight() / 2f);
        slide(a, R.id.environment_param_emissivity_seekbar, 100); // the coldest pixel reads warmer
        a.findViewById(R.id.btn_save).performClick();
        // After emissivity goes to 1.00 and the photo is saved, the reopened picture must still
        // draw pixel (22, 12) in the top colour.
        assertEquals(paletteColor(4, 255), photo(open(pair[1].getPath())).getPixel(x, y));
    }

    @Test
    public void aShortLevelLineReadsItsPixels() throws Exception {
        File[] pair = ThermalFiles.write(dir, "A", TEMPS, W, H);
        AnalysisActivity a = open(pair[1].getPath());
        a.findViewById(R.id.btn_line).performClick();
        float s = scale(a);
        // The line runs from the centre of pixel (5, 7) to the centre of (9, 7).
        drag(a.findViewById(R.id.draw_view), 5.5f * s, 7.5f * s, 9.5f * s, 7.5f * s);
        List<String> label = labels(last(a));
        // Readings for pixels 5..8: max 31.5 at x 8, min 28.5 at x 5, average 30.0, so end pixel 9
        // is not counted.
        assertEquals(temp(8, 7), value(label.get(1)), 0.05);
        assertEquals(temp(5, 7), value(label.get(2)), 0.05);
        assertEquals(30.0, value(label.get(3)), 0.05);
    }

    @Test
    public void theUnitSwitchShowsReadingsInFahrenheitAndKelvin() throws Exception {
        File[] pair = ThermalFiles.write(dir, "A", TEMPS, W, H);
        AnalysisActivity a = open(pair[1].getPath());
        point(a, 5, 7); // 28.5 C
        // The unit picker is reached through the settings panel, so both taps come before the
        // radio buttons.
        a.findViewById(R.id.btn_para_set).performClick();
        a.findViewById(R.id.img_temp_unit).performClick();

        a.findViewById(R.id.rb_temp_F).performClick();
        // 28.5 * 1.8 + 32 = 83.3 in the label.
        assertEquals(Arrays.asList("P1", "83.3°F"), labels(last(a)));
        // 62.5 * 1.8 + 32 = 144.5, shown in the span bar without a degree sign.
        assertEquals("144.5F", text(a, R.id.tv_max_temp));
        a.findViewById(R.id.rb_temp_K).performClick();
        // 28.5 + 273.15 = 301.65, rounded to 301.7.
        assertEquals("301.7K", labels(last(a)).get(1));
    }

    @Test
    public void infoShowsTheDetailsOfThePhoto() throws Exception {
        ThermalFiles.Params p = new ThermalFiles.Params();
        // The stored time has no separators; the dialog must show it split into date and time.
        p.time = "20240102030405";
        File[] pair = ThermalFiles.write(dir, "A", TEMPS, W, H, p);
        AnalysisActivity a = open(pair[1].getPath());
        a.findViewById(R.id.iv_right).performClick();

        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertEquals("A-IR.jpg", ((TextView) info.findViewById(R.id.file_name)).getText().toString());
        assertEquals("IX2", ((TextView) info.findViewById(R.id.device_name)).getText().toString());
        assertEquals("2024-01-02 03:04:05", ((TextView) info.findViewById(R.id.create_time)).getText().toString());
        // Size is shown as width * height of the photo, 32 * 24.
        assertEquals("32 * 24", ((TextView) info.findViewById(R.id.size)).getText().toString());
    }

    @Test
    public void savedAreasComeBackWhenThePhotoIsOpenedAgain() throws Exception {
        File[] pair = ThermalFiles.write(dir, "A", TEMPS, W, H);
        AnalysisActivity a = open(pair[1].getPath());
        point(a, 5, 7);
        rect(a, 10, 4, 20, 12);
        // Emissivity 0.80 changes the readings before saving, so the reopened labels must carry
        // the changed values.
        slide(a, R.id.environment_param_emissivity_seekbar, 80);
        List<String> shown = allLabels(a);
        a.findViewById(R.id.btn_save).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.save_success), Screens.lastToast());

        AnalysisActivity again = open(pair[1].getPath());
        assertEquals(shown, allLabels(again));
        // The emissivity itself must also be restored from the saved photo.
        assertEquals("0.80", text(again, R.id.environment_param_emissivity_btn));
    }

    @Test
    public void aPhotoWithANoteInChineseSavesAndOpensAgain() throws Exception {
        ThermalFiles.Params p = new ThermalFiles.Params();
        // A note with non-ASCII characters, which must survive saving and reopening.
        p.text = "过热";
        File[] pair = ThermalFiles.write(dir, "U", TEMPS, W, H, p);
        AnalysisActivity a = open(pair[1].getPath());
        point(a, 5, 7);
        List<String> shown = allLabels(a);
        a.findViewById(R.id.btn_save).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.save_success), Screens.lastToast());
        assertEquals(shown, allLabels(open(pair[1].getPath())));
    }

    @Test
    public void savingAnIrgPhotoRewritesItAsAPair() throws Exception {
        // The ROI JSON holds one rectangle, so the screen opens with figure R1 already drawn.
        File[] irg = AnalysisSupport.writeIrg(dir, "G", TEMPS, W, H,
                "[{\"roiName\":\"R1\",\"roiType\":\"RectShape\",\"tempArea\":[1,2,5,6]}]");
        AnalysisActivity a = open(irg[1].getPath());
        List<String> shown = allLabels(a);
        assertEquals("R1", shown.get(0));
        // Pixels x 1..4, y 2..5 give max (4, 5) = 20 + 4 + 2.5 = 26.5 and min (1, 2) = 20 + 1 + 1
        // = 22.0.
        assertEquals(26.5, value(shown.get(1)), 0.05); // pixels x 1..4, y 2..5
        assertEquals(22.0, value(shown.get(2)), 0.05);
        // The average is 20 + 2.5 + 1.75 = 24.25, checked with a slightly wider tolerance.
        assertEquals(24.25, value(shown.get(3)), 0.06);
        a.findViewById(R.id.btn_save).performClick();

        // Saving removes both the .irg file and its .jpg, and writes a G-IR.jpg and G-DC.jpg pair
        // in their place.
        assertFalse(irg[0].exists());
        assertFalse(irg[1].exists());
        File ir = new File(dir, "G-IR.jpg");
        assertTrue(new File(dir, "G-DC.jpg").isFile());
        // Opening the new IR file must show the same labels as the IRG photo did.
        assertEquals(shown, allLabels(open(ir.getPath())));
    }

    @Test
    public void aLoneIrFileOpensFromItsTemperatureData() throws Exception {
        File lone = new File(dir, "L-IR.jpg");
        // Only the IR picture is written, with no visible partner file beside it.
        Files.write(lone.toPath(), ThermalFiles.build(TEMPS, W, H).ir);
        AnalysisActivity a = open(lone.getPath());
        assertEquals("28.5°C", point(a, 5, 7).get(1));
        a.findViewById(R.id.btn_viewmode).performClick();
        // Without a visible picture, the visible and mix modes are hidden.
        assertEquals(View.GONE, a.findViewById(R.id.btn_light).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_mix).getVisibility());

        a.findViewById(R.id.btn_save).performClick();
        // Saving a lone IR file does not create a visible partner.
        assertFalse(new File(dir, "L-DC.jpg").exists());
        assertEquals(Arrays.asList("P1", "28.5°C"), allLabels(open(lone.getPath())));
    }

    @Test
    public void aPhotoWithoutTemperatureDataIsNotOpened() throws Exception {
        File bad = new File(dir, "B-IR.jpg");
        // Only the first 200 bytes of the IR file are kept, so no temperature data remains.
        Files.write(bad.toPath(), Arrays.copyOf(ThermalFiles.build(TEMPS, W, H).ir, 200));
        Activity preview = editInPreview(bad);

        // The preview starts no analysis screen and shows a toast instead.
        assertNull(shadowOf(preview).getNextStartedActivity());
        assertEquals(preview.getString(R.string.failed_to_start_analysis), Screens.lastToast());
        // Opening the file directly makes the analysis screen finish itself.
        assertTrue(open(bad.getPath()).isFinishing());
    }
}
