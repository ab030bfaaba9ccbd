package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws sourceBitmap (the part in sourceRect) into destRect through the adjust panel's color
 * matrix, so brightness, contrast and saturation are previewed without touching the bitmap.
 */
public class ColorMatrixImageView extends View {
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public Bitmap sourceBitmap;
    public final Rect sourceRect = new Rect();
    public RectF destRect;
    public ColorMatrixColorFilter colorMatrix;

    public ColorMatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorMatrixColorFilter(ColorMatrixColorFilter filter) {
        colorMatrix = filter;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sourceBitmap == null || sourceBitmap.isRecycled() || destRect == null) {
            return;
        }
        paint.setColorFilter(colorMatrix);
        canvas.drawBitmap(sourceBitmap, sourceRect, destRect, paint);
    }
}
