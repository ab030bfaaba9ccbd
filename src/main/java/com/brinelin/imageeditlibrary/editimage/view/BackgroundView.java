package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Puts a background behind the image: a fill color or a fill bitmap, drawn under scaledBitmap
 * (the image at its on-screen size) wherever the image is transparent. cacheBitmap holds the
 * composed result that is shown in bitmapRect.
 */
public class BackgroundView extends View {
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    public RectF bitmapRect;
    public float rectLeft;
    public float rectTop;
    public float rectRight;
    public float rectBottom;
    public Bitmap scaledBitmap;
    public int bitmapWidth;
    public int bitmapHeight;
    public Bitmap cacheBitmap;
    public Bitmap fillBitmap;
    public int fillColor = Color.WHITE;
    public boolean isFillColor = true;

    public BackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setFillBitmap(Bitmap bitmap) {
        fillBitmap = bitmap;
    }

    public void setIsFillColor(boolean fillWithColor) {
        isFillColor = fillWithColor;
    }

    /** Composes the background and the image again and redraws. */
    public void refresh() {
        Bitmap old = cacheBitmap;
        cacheBitmap = getCompoundBitmap();
        if (old != null && old != cacheBitmap && !old.isRecycled()) {
            old.recycle();
        }
        invalidate();
    }

    /** The background with the image drawn over it, at the image's on-screen size. */
    public Bitmap getCompoundBitmap() {
        if (scaledBitmap == null || scaledBitmap.isRecycled()) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(scaledBitmap.getWidth(), scaledBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        if (isFillColor || fillBitmap == null || fillBitmap.isRecycled()) {
            canvas.drawColor(fillColor);
        } else {
            canvas.drawBitmap(fillBitmap, null, new Rect(0, 0, result.getWidth(), result.getHeight()), paint);
        }
        canvas.drawBitmap(scaledBitmap, 0, 0, paint);
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
            canvas.drawBitmap(cacheBitmap, null, new RectF(rectLeft, rectTop, rectRight, rectBottom), paint);
        }
    }
}
