package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmap helpers: cropping, view snapshots, blurring, rounding corners and saving to a file.
 */
public final class BitmapCropper {

    /**
     * Cuts the rectangle (x, y, width, height) out of source, kept inside the source's bounds.
     * With recycleSource the source is recycled once a new bitmap was made.
     */
    public static Bitmap crop(Bitmap source, int x, int y, int width, int height, boolean recycleSource) {
        int left = Math.max(0, x);
        int top = Math.max(0, y);
        int w = Math.min(width - (left - x), source.getWidth() - left);
        int h = Math.min(height - (top - y), source.getHeight() - top);
        Bitmap result = Bitmap.createBitmap(source, left, top, w, h);
        if (recycleSource && result != source) {
            source.recycle();
        }
        return result;
    }

    public static Bitmap cropBitmap(Bitmap source, int x, int y, int width, int height, boolean recycleSource) {
        return crop(source, x, y, width, height, recycleSource);
    }

    /** Cuts padding pixels off every edge of source. */
    public static Bitmap crop(Bitmap source, int padding) {
        int w = source.getWidth() - 2 * padding;
        int h = source.getHeight() - 2 * padding;
        if (padding <= 0 || w <= 0 || h <= 0) {
            return source;
        }
        return Bitmap.createBitmap(source, padding, padding, w, h);
    }

    /** Draws view at its current size into a new ARGB_8888 bitmap. */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap viewToBitmap(View view) {
        return captureView(view);
    }

    /** Copies bitmap with its corners rounded to radius pixels; outside the corners is transparent. */
    public static Bitmap toRoundedCorner(Bitmap bitmap, float radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /** Writes bitmap to path in format at full quality. Returns false when writing fails. */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns a blurred copy of bitmap: three box-blur passes of the given radius in each direction,
     * which come close to a Gaussian blur. A radius below 1 returns an unblurred copy.
     */
    public static Bitmap blur(Bitmap bitmap, float radius) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int r = Math.round(radius);
        if (r < 1) {
            return result;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, r, true);
            boxBlur(buffer, pixels, width, height, r, false);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Cheaper blur for when {@link #blur} fails: the bitmap is scaled down by the radius, blurred
     * with a small radius and scaled back to its size.
     */
    public static Bitmap blurFallback(Bitmap bitmap, float radius) {
        int factor = Math.max(1, Math.round(radius / 2.0f));
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, width / factor), Math.max(1, height / factor), true);
        Bitmap blurred = blur(small, radius / factor);
        return Bitmap.createScaledBitmap(blurred, width, height, true);
    }

    /** One running-sum box-blur pass along rows (horizontal) or columns, with edges clamped. */
    private static void boxBlur(int[] in, int[] out, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int step = horizontal ? 1 : width;
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * width : line;
            int a = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[start + clamp(i, length) * step];
                a += p >>> 24;
                red += (p >> 16) & 0xFF;
                green += (p >> 8) & 0xFF;
                blue += p & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = ((a / window) << 24) | ((red / window) << 16) | ((green / window) << 8) | (blue / window);
                int add = in[start + clamp(i + r + 1, length) * step];
                int remove = in[start + clamp(i - r, length) * step];
                a += (add >>> 24) - (remove >>> 24);
                red += ((add >> 16) & 0xFF) - ((remove >> 16) & 0xFF);
                green += ((add >> 8) & 0xFF) - ((remove >> 8) & 0xFF);
                blue += (add & 0xFF) - (remove & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
