package com.image.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.sticker4.UiTaskRunnable;

/**
 * Layout that draws a touch ripple: a(event) puts its centre at the touch point, b(true) lets it
 * grow until it covers the view (a long press), b(false) removes it. Every frame is posted as
 * UiTaskRunnable 4.
 */
public class RippleView extends FrameLayout {
    public float centerX;
    public float centerY;
    public float radius;
    public boolean rippling;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(Color.WHITE);
    }

    public void a(MotionEvent event) {
        centerX = event.getX();
        centerY = event.getY();
        radius = 0;
    }

    public void b(Boolean start) {
        rippling = start;
        if (!start) {
            radius = 0;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxRadius = (float) Math.hypot(getWidth(), getHeight());
        if (!rippling || radius > maxRadius) {
            rippling = false;
            return;
        }
        paint.setAlpha((int) (80 * (1 - radius / maxRadius)));
        canvas.drawCircle(centerX, centerY, radius, paint);
        radius += maxRadius / 30;
        postDelayed(new UiTaskRunnable(4, this), 16);
    }
}
