package com.ss.camera.ai;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.ai.enhance.PureCompareSliderAnimator;

/**
 * Shows a picture before and after an AI tool: the result left of a slider line and the original
 * right of it. Dragging moves the line; {@link #setIsShowOriginal(boolean)} shows the original
 * alone.
 */
public class PureCompareSliderView extends View {
    /** The slider's place, from 0 (left edge) to 1 (right edge). */
    public float position = 0.5f;
    public Bitmap original;
    public Bitmap result;
    public boolean showOriginal;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PureCompareSliderView(Context context) {
        this(context, null);
    }

    public PureCompareSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(4f);
    }

    /** Sets both pictures and sweeps the slider from the left edge to the middle. */
    public void setImages(Bitmap original, Bitmap result) {
        this.original = original;
        this.result = result;
        this.showOriginal = false;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 0.5f);
        animator.setDuration(800L);
        animator.addUpdateListener(new PureCompareSliderAnimator(this, 0));
        animator.start();
    }

    public void setIsShowOriginal(boolean showOriginal) {
        this.showOriginal = showOriginal;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap after = showOriginal || result == null ? original : result;
        if (after == null) {
            return;
        }
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(after, null, bounds, null);
        if (after == original || original == null) {
            return;
        }
        float x = getWidth() * position;
        canvas.save();
        canvas.clipRect(x, 0, getWidth(), getHeight());
        canvas.drawBitmap(original, null, bounds, null);
        canvas.restore();
        canvas.drawLine(x, 0, x, getHeight(), linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0) {
            return false;
        }
        position = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        invalidate();
        return true;
    }
}
