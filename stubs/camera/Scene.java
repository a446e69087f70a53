/*
 * Part of the camera stand-in (see CameraStandIn): the temperature field the stand-in "sees" in
 * place of a real thermal sensor, which these machines lack. A vertical gradient around the
 * ambient temperature with one warm spot; tests may replace it with their own field.
 */
package camera;

public final class Scene {

    /** Sensor size of the IX2 stand-in. */
    public static final int WIDTH = 256;
    public static final int HEIGHT = 192;

    public final int width;
    public final int height;
    /** deg C, row by row */
    public final float[] temps;

    public Scene(float[] temps, int width, int height) {
        if (temps == null || width <= 0 || height <= 0 || temps.length < width * height) {
            throw new IllegalArgumentException("need width*height temperatures");
        }
        this.width = width;
        this.height = height;
        this.temps = temps.clone();
    }

    /**
     * A field of w*h temperatures (deg C): ambient - 3 at the top rising to ambient + 3 at the
     * bottom, plus a Gaussian warm spot of peak spotC at (cx, cy) (fractions of width/height)
     * with the given radius (fraction of the width).
     */
    public static float[] field(int w, int h, float ambientC, float spotC, float cx, float cy, float radius) {
        float[] t = new float[w * h];
        float sx = cx * w, sy = cy * h, r = Math.max(1f, radius * w);
        for (int y = 0; y < h; y++) {
            float base = ambientC - 3f + 6f * y / Math.max(1, h - 1);
            for (int x = 0; x < w; x++) {
                float dx = x - sx, dy = y - sy;
                float g = (float) Math.exp(-(dx * dx + dy * dy) / (2f * r * r));
                t[y * w + x] = base + (spotC - base) * g;
            }
        }
        return t;
    }

    /** The default scene: 256x192, 24 deg C room with a 62 deg C spot right of centre. */
    public static Scene standard() {
        return new Scene(field(WIDTH, HEIGHT, 24f, 62f, 0.62f, 0.45f, 0.06f), WIDTH, HEIGHT);
    }

    public float max() {
        float m = -Float.MAX_VALUE;
        for (int i = 0; i < width * height; i++) m = Math.max(m, temps[i]);
        return m;
    }

    public float min() {
        float m = Float.MAX_VALUE;
        for (int i = 0; i < width * height; i++) m = Math.min(m, temps[i]);
        return m;
    }

    public float center() {
        return temps[(height / 2) * width + width / 2];
    }
}
