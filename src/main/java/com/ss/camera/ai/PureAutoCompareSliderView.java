package com.ss.camera.ai;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.ui.CallbackAnimatorListener;

/**
 * Shows a picture before and after an edit, with a divider that sweeps across on its own: the
 * after picture is shown left of the divider. Each sweep ends with the direction flipped, and the
 * next one starts 2 s later.
 */
public class PureAutoCompareSliderView extends View {

    public Bitmap beforeBitmap;
    public Bitmap afterBitmap;

    /**
     * Whether the next sweep runs from right to left.
     */
    public boolean flipped;

    /**
     * Starts the next sweep.
     */
    public final Runnable flipRunnable = this::startSweep;

    private final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();

    /**
     * Where the divider stands, from 0 (left edge) to 1 (right edge).
     */
    private float position;

    public PureAutoCompareSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dividerPaint.setColor(0xFFFFFFFF);
        dividerPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density * 2.0f);
        animator.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            position = flipped ? 1.0f - value : value;
            invalidate();
        });
        animator.addListener(new CallbackAnimatorListener(12, this));
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    private void startSweep() {
        if (isAttachedToWindow()) {
            animator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(flipRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(flipRunnable);
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        bounds.set(0, 0, width, height);
        if (beforeBitmap != null) {
            canvas.drawBitmap(beforeBitmap, null, bounds, bitmapPaint);
        }
        float dividerX = width * position;
        if (afterBitmap != null) {
            canvas.save();
            canvas.clipRect(0.0f, 0.0f, dividerX, height);
            canvas.drawBitmap(afterBitmap, null, bounds, bitmapPaint);
            canvas.restore();
        }
        canvas.drawLine(dividerX, 0.0f, dividerX, height, dividerPaint);
    }
}
