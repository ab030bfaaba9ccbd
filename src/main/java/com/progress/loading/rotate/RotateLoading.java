/*
 * A spinner that animates by redrawing itself. While started, each onDraw draws two 100° arcs 180°
 * apart, moves the angle on by 10° and asks for the next frame. After stop, the next draw returns
 * before posting, so the loop ends and the view stays blank.
 */
package com.progress.loading.rotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A loading spinner: two arcs turning round the centre while started.
 */
public class RotateLoading extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean started;
    private float angle;

    public RotateLoading(Context context) {
        this(context, null);
    }

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // 4 dp in pixels, for example 12 px at density 3.
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The stroke is centred on the arc's path, so an inset of the full stroke width keeps the
        // arcs inside the view.
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, w - inset, h - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!started) {
            return;
        }
        canvas.drawArc(bounds, angle, 100, false, paint);
        canvas.drawArc(bounds, angle + 180, 100, false, paint);
        // The modulo keeps the angle in [0, 360); a full turn takes 36 frames, or 0.6 s at 60 fps.
        angle = (angle + 10) % 360;
        // Schedules the next draw and keeps the loop going; the early return in onDraw is what
        // stops it.
        postInvalidateOnAnimation();
    }

    /** Shows the spinner and starts turning. */
    public void start() {
        started = true;
        invalidate();
    }

    /** Stops turning and hides the spinner. */
    public void stop() {
        started = false;
        // The redraw this triggers hits the early return, which clears the arcs.
        invalidate();
    }

    /** The colour of the turning arcs. */
    public void setLoadingColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public boolean isStart() {
        return started;
    }
}
