/*
 * Holds the drawing state for a frame overlay: an ARGB_8888 bitmap of the given size with a canvas
 * on it, a smoothing paint and a matrix. The constructor also works out an orientation, a
 * centering offset and a scale from the width and height. loadBitmap decodes images named relative
 * to baseFolder, reading from app assets or from the file system depending on textureSource.
 * recycleBitmap frees bitmaps. The constructor writes the static cacheDir and frameFolder, which
 * every instance shares.
 */
package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.kit.base.io.tool.path.ContextPathResolver;

import java.io.File;
import java.io.InputStream;

public class FrameHelper {

    public enum Direction {
        None, Horizontal, Vertical
    }

    public Context context;
    public Bitmap bitmap;
    public Canvas canvas;
    public Paint paint;
    public Matrix matrix;
    public int width;
    public int height;
    public Direction direction = Direction.None;
    /**
     * Half the difference between the long and short sides, used to centre a square on the longer
     * axis.
     */
    public float offset;
    /**
     * Short side divided by 640, or 0 when direction is None.
     */
    public float scale;
    public Bitmap borderBitmap;
    public Bitmap maskBitmap;
    public Bitmap overlayBitmap;
    public Bitmap shadowBitmap;
    public Bitmap previewBitmap;
    public static String cacheDir;
    public static String frameFolder;

    public String baseFolder;
    public String label;
    public String textureSource;

    public FrameHelper(FrameView view, int width, int height) {
        textureSource = "shape_texture_";

        context = view.getContext().getApplicationContext();
        cacheDir = ContextPathResolver.resolvePath(context);
        FrameHelper.frameFolder = "frame_color";
        baseFolder = FrameHelper.frameFolder;

        this.width = width;
        this.height = height;
        // createBitmap rejects a zero or negative size, so width and height must be positive here.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        matrix = new Matrix();
        if (this.width > 0 && this.height > 0) {
            // Square or taller counts as vertical; for 600x800 the offset is round(200 * 0.5) =
            // 100.
            if (this.width <= this.height) {
                direction = Direction.Vertical;
                offset = Math.round((this.height - this.width) * 0.5f);
                new StringBuilder("computeDirection():  mDirection = ").append(direction).toString();
            } else if (this.height < this.width) {
                direction = Direction.Horizontal;
                offset = Math.round((this.width - this.height) * 0.5f);
                new StringBuilder("computeDirection():  mDirection = ").append(direction).toString();
            }
        } else {
            direction = Direction.None;
            new StringBuilder("computeDirection():  mDirection = ").append(direction).toString();
        }
        if (direction == Direction.None) {
            scale = 0.0f;
        } else if (direction == Direction.Vertical) {
            // For 600x800 the scale is 600 / 640 = 0.9375; for 800x600 it is also 0.9375, taken
            // from the height.
            scale = 1.0f * width / 640;
        } else if (direction == Direction.Horizontal) {
            scale = 1.0f * height / 640;
        }
    }

    /**
     * Returns null when the asset or file cannot be opened or decoded, or when decoding runs out
     * of memory, because every Exception and OutOfMemoryError is caught and ignored.
     */
    public Bitmap loadBitmap(String name) {
        Bitmap result = null;
        try {
            // Textures are read from the assets, everything else from the file system
            if (textureSource == "shape_texture_") {
                // try-with-resources closes the asset stream once decoding finishes, even if
                // decoding throws.
                try (InputStream stream = context.getAssets().open(baseFolder + File.separator + name)) {
                    result = BitmapFactory.decodeStream(stream);
                }
            } else {
                result = BitmapFactory.decodeFile(baseFolder + File.separator + name);
            }

        } catch (OutOfMemoryError | Exception e) {
        }
        return result;
    }

    /**
     * Skips null and already recycled bitmaps and swallows any exception, so calling it twice on
     * the same bitmap does nothing the second time.
     */
    public final void recycleBitmap(Bitmap btmp) {
        try {
            if (btmp != null && !btmp.isRecycled()) {
                btmp.recycle();
            }
        } catch (Exception e) {

        }
    }
}
