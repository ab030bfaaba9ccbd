package app.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.core.BitmapCropper;

/**
 * Loads pictures at a size that fits the screen, and writes results as JPEG or PNG files.
 */
public final class FileSaveUtils {

    /**
     * Decodes the picture at path (a file path or a content:// uri) sampled down by powers of two
     * while it stays at least reqWidth x reqHeight. Returns null when it cannot be read.
     */
    public static Bitmap decodeSampled(Context context, String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(context, path, options);
        int sampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return decode(context, path, options);
    }

    public static Bitmap decodeSampledBitmap(Context context, String path, int reqWidth, int reqHeight) {
        return decodeSampled(context, path, reqWidth, reqHeight);
    }

    private static Bitmap decode(Context context, String path, BitmapFactory.Options options) {
        if (path != null && path.startsWith("content://")) {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
                return BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                return null;
            }
        }
        return BitmapFactory.decodeFile(path, options);
    }

    /** Scales bitmap down, keeping its shape, until it fits maxWidth x maxHeight; smaller ones are kept. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        if (scale >= 1.0f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
    }

    /** Draws view into a bitmap, or returns null when it has no size or the capture fails. */
    public static Bitmap captureView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        try {
            return BitmapCropper.captureView(view);
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }

    public static boolean savePng(Bitmap bitmap, String path) {
        return save(bitmap, path, Bitmap.CompressFormat.PNG);
    }

    public static boolean saveJpeg(Bitmap bitmap, String path) {
        return save(bitmap, path, Bitmap.CompressFormat.JPEG);
    }

    public static boolean saveJpg(Bitmap bitmap, String path) {
        return saveJpeg(bitmap, path);
    }

    private static boolean save(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (bitmap == null || path == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
