package com.picture.squarephoto.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.core.BitmapCropper;

import effect.EffectType;

/**
 * Square photo canvas: the photo (srcBitmap) is shown whole in the middle of a frame of the chosen
 * ratio, over a background. With status BLUR the background is the photo blurred by blurRadius;
 * otherwise it is bgBitmap (a picked colour, gradient or texture). The first bitmap set is the
 * photo, every later one a picked background.
 */
public class SquareLayoutView extends View {
    public Bitmap srcBitmap;
    public Bitmap bgBitmap;
    public Bitmap prevBgBitmap;
    public Bitmap blurredBitmap;
    public EffectType status = EffectType.BLUR;
    public int blurRadius = 12;
    /** Width over height of the frame; 0 keeps the measured size. */
    public float ratio = 1f;
    public boolean isChangeRatio;
    public boolean shadowMode;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SquareLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadowPaint.setColor(Color.BLACK);
        shadowPaint.setShadowLayer(12 * getResources().getDisplayMetrics().density, 0, 0, 0x99000000);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setBitmap(Bitmap bitmap) {
        if (srcBitmap == null) {
            srcBitmap = bitmap;
            bgBitmap = bitmap;
            applyBlur(prevBgBitmap, bitmap, blurRadius);
            prevBgBitmap = bitmap;
        } else {
            bgBitmap = bitmap;
            status = EffectType.COLOR;
        }
        invalidate();
    }

    public void setStatus(EffectType status) {
        this.status = status;
        invalidate();
    }

    /** Blurs src by radius into the background shown with status BLUR; prev is the background it replaces. */
    public void applyBlur(Bitmap prev, Bitmap src, int radius) {
        if (src == null) {
            return;
        }
        if (blurredBitmap != null && blurredBitmap != src && blurredBitmap != prev) {
            blurredBitmap.recycle();
        }
        blurredBitmap = radius < 1 ? src : BitmapCropper.blurFallback(src, radius);
        invalidate();
    }

    public void setBlurRadius(int radius) {
        blurRadius = radius;
        applyBlur(prevBgBitmap, srcBitmap, radius);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setIsChangeRatio(boolean change) {
        isChangeRatio = change;
        if (change) {
            requestLayout();
        }
    }

    public void setShadowMode(boolean shadow) {
        shadowMode = shadow;
        invalidate();
    }

    /** Keeps the frame at ratio inside the space the parent gives. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        isChangeRatio = false;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (ratio <= 0 || width == 0 || height == 0) {
            return;
        }
        if ((float) width / height > ratio) {
            width = Math.round(height * ratio);
        } else {
            height = Math.round(width / ratio);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap background = status == EffectType.BLUR ? blurredBitmap : bgBitmap;
        if (background != null && !background.isRecycled()) {
            float scale = Math.max((float) getWidth() / background.getWidth(), (float) getHeight() / background.getHeight());
            placeCentred(background, scale);
            canvas.drawBitmap(background, null, rect, bitmapPaint);
        }
        if (srcBitmap != null && !srcBitmap.isRecycled()) {
            float scale = Math.min((float) getWidth() / srcBitmap.getWidth(), (float) getHeight() / srcBitmap.getHeight());
            placeCentred(srcBitmap, scale);
            if (shadowMode) {
                canvas.drawRect(rect, shadowPaint);
            }
            canvas.drawBitmap(srcBitmap, null, rect, bitmapPaint);
        }
    }

    private void placeCentred(Bitmap bitmap, float scale) {
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        rect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
    }
}
