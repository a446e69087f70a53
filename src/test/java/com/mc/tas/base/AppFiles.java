package com.mc.tas.base;

import com.blankj.utilcode.util.PathUtils;
import com.mc.tas.base.utils.Constants;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import camera.ThermalFiles;

/** Files the app would have saved: photos, videos and reports in the app's own folders. */
final class AppFiles {
    /** 2024-01-01 and 2024-01-02, 12:00 UTC. */
    static final long DAY1 = 1704110400000L;
    static final long DAY2 = DAY1 + 24 * 3600 * 1000L;

    private AppFiles() {
    }

    /** The app's media folder (photos and videos). */
    static File media() {
        return new File(PathUtils.getExternalAppFilesPath(), Constants.getDIR_PATH());
    }

    /** The app's report folder. */
    static File pdf() {
        return new File(PathUtils.getExternalAppFilesPath(), Constants.getPDF_PATH());
    }

    /**
     * The media and report folders, as Home makes them on start (external storage is mounted by
     * TestBaseApplication, and each test has storage of its own).
     */
    static void makeFolders() {
        media().mkdirs();
        pdf().mkdirs();
    }

    /** A thermal photo pair base-IR.jpg / base-DC.jpg as the camera returns it; returns {dc, ir}. */
    static File[] photo(String base, long time) throws IOException {
        int w = 8, h = 6;
        float[] temps = new float[w * h];
        for (int i = 0; i < temps.length; i++) temps[i] = 20f + i;
        File[] pair = ThermalFiles.write(media(), base, temps, w, h);
        for (File f : pair) f.setLastModified(time);
        return pair;
    }

    /** A small plain picture (.jpg or .png by its name). */
    static File image(String name, long time) throws IOException {
        BufferedImage img = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
        File f = new File(media(), name);
        ImageIO.write(img, name.endsWith(".png") ? "png" : "jpg", f);
        f.setLastModified(time);
        return f;
    }

    /** A file of a few bytes (a video or any other file the gallery should or should not show). */
    static File bytes(File dir, String name, long time) throws IOException {
        File f = new File(dir, name);
        Files.write(f.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        f.setLastModified(time);
        return f;
    }
}
