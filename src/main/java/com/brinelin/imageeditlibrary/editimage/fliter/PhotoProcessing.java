package com.brinelin.imageeditlibrary.editimage.fliter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * The editor's image operations: the twelve vintage filters (0 Original, 1 Soft, 2 Black,
 * 3 Classic, 4 Gorgeous, 5 Retro, 6 Grace, 7 Film, 8 Memory, 9 Yogurt, 10 Fleeting, 11 Shine),
 * skin smoothing and skin whitening. They run in Java, so they are always available; the three
 * flags tell the panels so under the names each one reads.
 */
public class PhotoProcessing {
    public static boolean isLoaded = true;
    public static boolean loaded = true;
    public static boolean a = true;

    /** Same as filterPhoto. */
    public static Bitmap a(int effect, Bitmap bitmap) {
        return filterPhoto(effect, bitmap);
    }

    /** Returns bitmap with the given vintage filter; 0 and unknown indices return it unchanged. */
    public static Bitmap filterPhoto(int effect, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ColorMatrix matrix = new ColorMatrix();
        switch (effect) {
            case 1: // Soft: lower contrast, a little lighter and paler
                matrix.set(contrast(0.85f, 18f));
                matrix.postConcat(saturation(0.9f));
                break;
            case 2: // Black: strong black and white
                matrix.setSaturation(0f);
                matrix.postConcat(contrast(1.25f, 0f));
                break;
            case 3: // Classic: mild sepia
                matrix.setSaturation(0.4f);
                matrix.postConcat(tint(1.08f, 1.0f, 0.88f, 0f));
                break;
            case 4: // Gorgeous: vivid
                matrix.setSaturation(1.45f);
                matrix.postConcat(contrast(1.1f, 0f));
                break;
            case 5: // Retro: warm and faded
                matrix.setSaturation(0.75f);
                matrix.postConcat(tint(1.1f, 1.0f, 0.8f, 20f));
                matrix.postConcat(contrast(0.9f, 0f));
                break;
            case 6: // Grace: soft rose
                matrix.set(tint(1.06f, 0.97f, 1.02f, 10f));
                matrix.postConcat(contrast(0.92f, 6f));
                break;
            case 7: // Film: lifted blacks with a green-cyan cast
                matrix.setSaturation(0.85f);
                matrix.postConcat(tint(0.95f, 1.03f, 1.0f, 25f));
                matrix.postConcat(contrast(0.88f, 0f));
                break;
            case 8: // Memory: strong sepia
                matrix.setSaturation(0f);
                matrix.postConcat(tint(1.2f, 1.0f, 0.75f, 0f));
                break;
            case 9: // Yogurt: bright and creamy
                matrix.set(contrast(0.8f, 35f));
                matrix.postConcat(tint(1.02f, 1.0f, 0.95f, 0f));
                break;
            case 10: // Fleeting: cool blue
                matrix.set(tint(0.9f, 1.0f, 1.15f, 5f));
                matrix.postConcat(saturation(0.9f));
                break;
            case 11: // Shine: brighter, crisper and more saturated
                matrix.set(contrast(1.15f, 12f));
                matrix.postConcat(saturation(1.2f));
                break;
            default:
                return bitmap;
        }
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    /** Scales the distance from mid grey by c and adds offset to every channel. */
    public static ColorMatrix contrast(float c, float offset) {
        float t = 128f * (1f - c) + offset;
        return new ColorMatrix(new float[] {
                c, 0, 0, 0, t,
                0, c, 0, 0, t,
                0, 0, c, 0, t,
                0, 0, 0, 1, 0});
    }

    public static ColorMatrix saturation(float s) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(s);
        return matrix;
    }

    /** Multiplies the channels by r, g, b and adds offset. */
    public static ColorMatrix tint(float r, float g, float b, float offset) {
        return new ColorMatrix(new float[] {
                r, 0, 0, 0, offset,
                0, g, 0, 0, offset,
                0, 0, b, 0, offset,
                0, 0, 0, 1, 0});
    }

    /**
     * Smooths skin in place: each pixel moves toward the mean of its neighbourhood, the more so
     * the closer that mean is to it, so edges stay sharp. level 0..100 sets radius and strength.
     */
    public static void handleSmooth(Bitmap bitmap, float level) {
        if (bitmap == null || !bitmap.isMutable() || level <= 0) {
            return;
        }
        level = Math.min(100f, level);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int radius = Math.max(1, Math.round(Math.min(w, h) * level / 4000f) + 1);
        float sigma = 10f + level * 0.4f;
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] blurred = boxBlur(pixels, w, h, radius);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int q = blurred[i];
            int out = 0;
            for (int shift = 0; shift <= 16; shift += 8) {
                int c = (p >> shift) & 0xff;
                int m = (q >> shift) & 0xff;
                float d = c - m;
                float k = (float) Math.exp(-(d * d) / (2f * sigma * sigma)) * level / 100f;
                int v = Math.round(c + (m - c) * k);
                out |= Math.max(0, Math.min(255, v)) << shift;
            }
            pixels[i] = (p & 0xff000000) | out;
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** Lightens in place with a log curve; level 0..100 sets how strong. */
    public static void handleWhiteSkin(Bitmap bitmap, float level) {
        if (bitmap == null || !bitmap.isMutable() || level <= 0) {
            return;
        }
        double beta = 1.0 + Math.min(100f, level) / 10.0;
        int[] curve = new int[256];
        for (int i = 0; i < 256; i++) {
            curve[i] = (int) Math.round(255.0 * Math.log(i / 255.0 * (beta - 1.0) + 1.0) / Math.log(beta));
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xff000000) | (curve[(p >> 16) & 0xff] << 16) | (curve[(p >> 8) & 0xff] << 8) | curve[p & 0xff];
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** Mean over a (2r+1) square, done as a horizontal then a vertical running sum. */
    public static int[] boxBlur(int[] src, int w, int h, int r) {
        int[] tmp = new int[src.length];
        int[] dst = new int[src.length];
        for (int y = 0; y < h; y++) {
            blurLine(src, tmp, y * w, 1, w, r);
        }
        for (int x = 0; x < w; x++) {
            blurLine(tmp, dst, x, w, h, r);
        }
        return dst;
    }

    public static void blurLine(int[] src, int[] dst, int start, int step, int n, int r) {
        for (int i = 0; i < n; i++) {
            int from = Math.max(0, i - r);
            int to = Math.min(n - 1, i + r);
            int rs = 0;
            int gs = 0;
            int bs = 0;
            for (int j = from; j <= to; j++) {
                int p = src[start + j * step];
                rs += (p >> 16) & 0xff;
                gs += (p >> 8) & 0xff;
                bs += p & 0xff;
            }
            int count = to - from + 1;
            dst[start + i * step] = (src[start + i * step] & 0xff000000) | ((rs / count) << 16) | ((gs / count) << 8) | (bs / count);
        }
    }
}
