package adjust;

import curve.CurvePoint;
import imagefilter.BitmapProcessor;

/*
 * Stands in for the photo-filter library's tone curve step (outside code, not to be had): maps
 * each channel through curves drawn through the given knots, first the curve for all three
 * channels, then the red, green and blue ones. A null curve leaves its channels as they are.
 */
public class ToneCurves implements BitmapProcessor.Step {
    private final int[] rgb, red, green, blue;

    public ToneCurves(CurvePoint[] rgb, CurvePoint[] red, CurvePoint[] green, CurvePoint[] blue) {
        this.rgb = table(rgb);
        this.red = table(red);
        this.green = table(green);
        this.blue = table(blue);
    }

    /**
     * The curve as a table of 256 outputs, straight between the knots (given in rising x).
     */
    private static int[] table(CurvePoint[] knots) {
        if (knots == null || knots.length == 0) {
            return null;
        }
        int[] table = new int[256];
        for (int x = 0; x < 256; x++) {
            int k = 0;
            while (k < knots.length - 1 && knots[k + 1].x < x) {
                k++;
            }
            CurvePoint a = knots[k];
            CurvePoint b = knots[Math.min(k + 1, knots.length - 1)];
            float y = b.x == a.x ? a.y : a.y + (b.y - a.y) * (x - a.x) / (b.x - a.x);
            table[x] = Math.max(0, Math.min(255, Math.round(y)));
        }
        return table;
    }

    @Override
    public void apply(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
            if (rgb != null) {
                r = rgb[r];
                g = rgb[g];
                b = rgb[b];
            }
            if (red != null) {
                r = red[r];
            }
            if (green != null) {
                g = green[g];
            }
            if (blue != null) {
                b = blue[b];
            }
            pixels[i] = (p & 0xff000000) | (r << 16) | (g << 8) | b;
        }
    }
}
