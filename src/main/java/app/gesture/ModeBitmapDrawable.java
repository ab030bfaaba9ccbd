/*
 * Draws a bitmap unscaled at the canvas origin with a paint, and reports the bitmap's pixel size
 * as both its intrinsic and minimum size. The owner assigns the public bitmap and paint fields
 * after construction. The variant is fixed at construction and picks a switch branch in each
 * method. Every branch does the same work, except that variant 1 also swallows any Exception
 * thrown while drawing.
 */
package app.gesture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * Drawable that paints a bitmap at the origin; behaviour is selected
 * by a variant field.
 */
public final class ModeBitmapDrawable extends Drawable {
    /**
     * Fixed for the drawable's lifetime; values other than 0 and 1 take the default branch.
     */
    public final int variant;
    public Bitmap bitmap;
    public Paint paint;

    public ModeBitmapDrawable(int variant) {
        this.variant = variant;
    }

    @Override
    public final void draw(Canvas canvas) {
        switch (variant) {
            case 0: {
                // A null or recycled bitmap is skipped, so drawing before the bitmap is assigned,
                // or after it is recycled, paints nothing.
                if (bitmap != null && !bitmap.isRecycled()) {
                    canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
                }
                break;
            }
            case 1: {
                try {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
                    }
                } catch (Exception exception) {
                }
                break;
            }
            default: {
                if (bitmap != null && !bitmap.isRecycled()) {
                    canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
                }
                break;
            }
        }
    }

    @Override
    public final int getOpacity() {
        switch (variant) {
            // -3 is PixelFormat.TRANSLUCENT, so the drawable is treated as possibly having
            // transparent pixels whatever the bitmap holds.
            case 0: return -3;
            case 1: return -3;
            default: return -3;
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        switch (variant) {
            // The paint field must be assigned before alpha is set, or this throws a
            // NullPointerException.
            case 0: { paint.setAlpha(alpha); break; }
            case 1: { paint.setAlpha(alpha); break; }
            default: { paint.setAlpha(alpha); break; }
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        switch (variant) {
            case 0: { paint.setColorFilter(colorFilter); break; }
            case 1: { paint.setColorFilter(colorFilter); break; }
            default: { paint.setColorFilter(colorFilter); break; }
        }
    }

    @Override
    public final int getIntrinsicWidth() {
        switch (variant) {
            // Unlike draw, the size getters do not check for null, so the bitmap must be assigned
            // before anything measures the drawable.
            case 0: return bitmap.getWidth();
            case 1: return bitmap.getWidth();
            default: return bitmap.getWidth();
        }
    }

    @Override
    public final int getIntrinsicHeight() {
        switch (variant) {
            case 0: return bitmap.getHeight();
            case 1: return bitmap.getHeight();
            default: return bitmap.getHeight();
        }
    }

    @Override
    public final int getMinimumWidth() {
        switch (variant) {
            case 0: return bitmap.getWidth();
            case 1: return bitmap.getWidth();
            default: return bitmap.getWidth();
        }
    }

    @Override
    public final int getMinimumHeight() {
        switch (variant) {
            case 0: return bitmap.getHeight();
            case 1: return bitmap.getHeight();
            default: return bitmap.getHeight();
        }
    }
}
