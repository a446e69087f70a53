package com.mc.tas.base;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.ir.drawlib.DrawView;
import com.ir.drawlib.bean.InfoData;
import com.ir.drawlib.figure.IAbsFigure;
import com.ir.inf.enums.DistanceUnit;
import com.mc.tas.base.activity.AnalysisActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import camera.ThermalFiles;

/** Shared pieces of the analysis and report tests. */
final class AnalysisSupport {

    private AnalysisSupport() {
    }

    /** A photo of W x H pixels with a known temperature at every pixel: 20 + x + y/2 deg C. */
    static final int W = 32, H = 24;
    static final float[] TEMPS = new float[W * H];

    static {
        for (int i = 0; i < TEMPS.length; i++) TEMPS[i] = 20f + i % W + (i / W) * 0.5f;
    }

    /** The analysis screen on a photo, as the gallery's edit button opens it. */
    static AnalysisActivity open(String path) {
        return start(new Intent(RuntimeEnvironment.getApplication(), AnalysisActivity.class).putExtra("imgPath", path));
    }

    /** Starts the analysis screen and waits for the span bar, which a worker thread sets up last. */
    static AnalysisActivity start(Intent intent) {
        // what Home stores on its first start
        if (!SPUtils.getInstance().contains(DistanceUnit.class.getSimpleName())) {
            SPUtils.getInstance().put(DistanceUnit.class.getSimpleName(), DistanceUnit.M.getCode());
        }
        AnalysisActivity a = Screens.start(AnalysisActivity.class, intent);
        Screens.waitFor("the span bar shows the picture's range",
                () -> a.isFinishing() || !Screens.text(a, R.id.tv_max_temp).isEmpty());
        return a;
    }

    /** View pixels per image pixel (the photo is fitted to the view). */
    static float scale(Activity a) {
        return a.findViewById(R.id.photo_view).getWidth() / (float) W;
    }

    /** Drags a rectangle over image pixels x0..x1-1, y0..y1-1 and returns its label lines. */
    static List<String> rect(Activity a, int x0, int y0, int x1, int y1) {
        a.findViewById(R.id.btn_rect).performClick();
        float s = scale(a);
        Screens.drag(a.findViewById(R.id.draw_view), x0 * s, y0 * s, x1 * s, y1 * s);
        return labels(last(a));
    }

    static List<IAbsFigure> figures(Activity a) {
        return ((DrawView) a.findViewById(R.id.draw_view)).getRoiInfo(f -> f);
    }

    static IAbsFigure last(Activity a) {
        List<IAbsFigure> all = figures(a);
        return all.get(all.size() - 1);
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
}
