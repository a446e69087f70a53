/*
 * Checks how measurement areas move between the live view and the simulated camera held in
 * live.cam. The camera keeps, under three state paths, a JSON array of slots per shape. Each slot
 * has an Enable flag and corner points in camera units from 0 to 8191, scaled to the draw view's
 * width and height. Changes made on the view reach the camera asynchronously, so the tests poll
 * with waitFor. setUp creates a fresh LiveViewSupport and tearDown closes it.
 */
package com.mc.tas.base;

import static com.mc.tas.base.LiveViewSupport.assertScaled;
import static com.mc.tas.base.LiveViewSupport.slot;
import static com.mc.tas.base.Screens.drag;
import static com.mc.tas.base.Screens.lastToast;
import static com.mc.tas.base.Screens.string;
import static com.mc.tas.base.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ir.drawlib.figure.IAbsFigure;
import com.ir.drawlib.figure.IRect;
import com.mc.tas.base.databinding.FragmentDeviceIxBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

/** The camera's three slots per shape behind the measurement areas, and the 0..8191 scaling both ways. */
@RunWith(RobolectricTestRunner.class)
public class RoiSlotsTest {

    /**
     * State paths used as keys for the camera's point, line and rectangle slot arrays.
     */
    private static final String POINT = "/thermal/temp/point";
    private static final String LINE = "/thermal/temp/line";
    private static final String RECT = "/thermal/temp/rectangle";

    private LiveViewSupport live;

    @Before
    public void setUp() throws IOException {
        live = new LiveViewSupport();
    }

    @After
    public void tearDown() {
        live.close();
    }

    @Test
    public void areasKeptOnTheCameraAreDrawnAtTheirPlaceOnTheView() {
        // The slot array is edited and written back before live.open(), so the view finds slot 1
        // already enabled when it loads.
        JsonArray rects = live.cam.getState(RECT).getAsJsonArray();
        JsonObject r = slot(rects, 1);
        r.addProperty("Enable", true);
        JsonObject corners = r.getAsJsonObject("Rectangle");
        // 2048 and 6144 are a quarter and three quarters of 8191. So this rectangle spans the
        // middle half of the width.
        setPoint(corners, "Point0", 2048, 1024);
        setPoint(corners, "Point1", 6144, 1024);
        setPoint(corners, "Point2", 2048, 4096);
        setPoint(corners, "Point3", 6144, 4096);
        live.cam.setState(RECT, rects);

        FragmentDeviceIxBinding b = live.open().b;

        List<IAbsFigure> figures = b.drawView.getRoiInfo(f -> f);
        assertEquals(1, figures.size());
        // The figure's id pairs the rectangle shape with its slot number 1.
        assertEquals("R1", figures.get(0).config.id);
        RectF shown = ((IRect) figures.get(0)).rectF;
        // w is view pixels per camera unit. If the view were 819 wide, then 2048 * w ≈ 204.8. The
        // tolerance of 1 pixel absorbs rounding.
        float w = b.drawView.getWidth() / 8191f;
        float h = b.drawView.getHeight() / 8191f;
        assertEquals(2048 * w, shown.left, 1);
        assertEquals(1024 * h, shown.top, 1);
        assertEquals(6144 * w, shown.right, 1);
        assertEquals(4096 * h, shown.bottom, 1);
    }

    @Test
    public void aDeletedSlotIsReusedAndAFourthRectangleReplacesTheOldest() {
        // With rectangle drawing on, each drag adds a rectangle. drawRect waits until that
        // rectangle lands in slot 0, 1 and then 2, in that order.
        FragmentDeviceIxBinding b = live.open().b;
        b.roiRect.performClick();
        drawRect(10, 10, 90, 80, 0);
        drawRect(120, 10, 200, 80, 1);
        drawRect(230, 10, 310, 80, 2);

        b.roiRect.performClick();                       // drawing off: a tap selects
        // A zero-length drag at (160, 45) is a tap inside the second rectangle (120..200, 10..80).
        // It selects the figure held in slot 1.
        drag(b.drawView, 160, 45, 160, 45);
        b.ivDelRoi.performClick();
        waitFor("slot 1 is freed", () -> !slot(live.cam.getRectangles(), 1).get("Enable").getAsBoolean());

        b.roiRect.performClick();
        drawRect(10, 130, 90, 200, 1);                  // the free slot
        // Slots 0, 1 and 2 are all taken now. The expected slot is 0, the earliest one filled.
        drag(b.drawView, 130, 140, 210, 210);           // no free slot: the oldest (0) is replaced
        waitFor("slot 0 holds the fourth rectangle", () -> {
            JsonObject p0 = slot(live.cam.getRectangles(), 0).getAsJsonObject("Rectangle").getAsJsonObject("Point0");
            // Camera Y = 140 * 8191 / view height, accepted within one unit.
            return Math.abs(p0.get("Y").getAsInt() - 140 * 8191f / b.drawView.getHeight()) <= 1;
        });

        JsonArray rects = live.cam.getRectangles();
        // Slot 0 now starts at x 130, the replacing rectangle. Slot 1 holds the one drawn after
        // the delete, and slot 2 is untouched.
        assertScaled(130, b.drawView.getWidth(), slot(rects, 0).getAsJsonObject("Rectangle"), "Point0", "X");
        assertScaled(10, b.drawView.getWidth(), slot(rects, 1).getAsJsonObject("Rectangle"), "Point0", "X");
        assertScaled(130, b.drawView.getHeight(), slot(rects, 1).getAsJsonObject("Rectangle"), "Point0", "Y");
        assertScaled(230, b.drawView.getWidth(), slot(rects, 2).getAsJsonObject("Rectangle"), "Point0", "X");
        for (int id = 0; id < 3; id++) assertTrue(slot(rects, id).get("Enable").getAsBoolean());
        // The view shows three figures, not four, because the replaced rectangle is gone.
        assertEquals(3, b.drawView.getRoiInfo(f -> f).size());
    }

    @Test
    public void clearAllDisablesEveryPointLineAndRectangle() {
        // Enables slot 0 of each shape before opening, so the view starts with one point, one line
        // and one rectangle.
        for (String shape : new String[]{POINT, LINE, RECT}) {
            JsonArray slots = live.cam.getState(shape).getAsJsonArray();
            slot(slots, 0).addProperty("Enable", true);
            live.cam.setState(shape, slots);
        }
        FragmentDeviceIxBinding b = live.open().b;
        assertEquals(3, b.drawView.getRoiInfo(f -> f).size());

        b.ivClearRoi.performClick();
        // Clearing only runs once the confirmation dialog's OK is tapped.
        Screens.confirm();

        waitFor("every slot is off", () -> !slot(live.cam.getPoints(), 0).get("Enable").getAsBoolean()
                && !slot(live.cam.getLines(), 0).get("Enable").getAsBoolean()
                && !slot(live.cam.getRectangles(), 0).get("Enable").getAsBoolean());
        // The camera being cleared and the view being cleared are separate events, so each is
        // waited for on its own.
        waitFor("the view is cleared", () -> b.drawView.getRoiInfo(f -> f).isEmpty());
        assertEquals(string(R.string.del_success), lastToast());
    }

    /**
     * Drags out a rectangle, then polls until the given slot is enabled and its Point0 X equals x0
     * scaled to camera units within 1. For example, x0 = 10 on an 810-pixel-wide view gives about
     * 101.
     */
    private void drawRect(float x0, float y0, float x1, float y1, int slot) {
        drag(live.b.drawView, x0, y0, x1, y1);
        waitFor("slot " + slot + " holds the rectangle", () -> {
            JsonObject s = slot(live.cam.getRectangles(), slot);
            int x = s.getAsJsonObject("Rectangle").getAsJsonObject("Point0").get("X").getAsInt();
            return s.get("Enable").getAsBoolean() && Math.abs(x - x0 * 8191f / live.b.drawView.getWidth()) <= 1;
        });
    }

    /**
     * add() replaces any existing entry under name with a new {X, Y} object.
     */
    private static void setPoint(JsonObject shape, String name, int x, int y) {
        JsonObject p = new JsonObject();
        p.addProperty("X", x);
        p.addProperty("Y", y);
        shape.add(name, p);
    }
}
