/*
 * Crop frame drawn in the view's own coordinates over the image's on-screen rect. Callers set the
 * rect with setCropRect or setAspectRatio, and read the result with getCropRect. A touch down
 * decides the gesture: near a corner it resizes, inside the frame it moves, and anywhere else it
 * is ignored. Each move then keeps cropRect inside imageRect.
 */
package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Crop frame over the image. The frame stays inside the image's rect on screen; dragging inside
 * moves it and dragging a corner resizes it, keeping the aspect ratio unless it is -1 (free).
 */
public class CropImageView extends View {
    /**
     * Distance in view pixels, on each axis, within which a touch grabs a corner.
     */
    public static final float TOUCH_SLOP = 60f;
    /**
     * Smallest side a corner drag asks for. A fixed ratio or the image edge can still yield less.
     */
    public static final float MIN_SIZE = 80f;
    public final Paint shadePaint = new Paint();
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF imageRect = new RectF();
    public RectF cropRect = new RectF();
    /**
     * Width divided by height; any value of zero or below means a free frame.
     */
    public float ratio = -1f;
    /** 0 none, 1 move, 2..5 the corners left-top, right-top, right-bottom, left-bottom. */
    public int touchMode;
    public float lastX;
    public float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadePaint.setColor(Color.parseColor("#99000000"));
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3f);
    }

    /** Shows the frame over the whole image rect with a free ratio. */
    public void setCropRect(RectF rect) {
        if (rect == null) {
            return;
        }
        imageRect = new RectF(rect);
        cropRect = new RectF(rect);
        ratio = -1f;
        invalidate();
    }

    /** Fits the largest frame of width/height ratio into rect, centred; -1 frees the ratio. */
    public void setAspectRatio(RectF rect, float ratio) {
        if (rect == null) {
            return;
        }
        imageRect = new RectF(rect);
        this.ratio = ratio;
        // Example: a 1000×600 rect at ratio 1 first gives w 1000 and h 1000. That is taller than
        // 600, so h becomes 600 and w 600, centred with 200 px left on each side.
        if (ratio <= 0) {
            cropRect = new RectF(rect);
        } else {
            float w = rect.width();
            float h = w / ratio;
            if (h > rect.height()) {
                h = rect.height();
                w = h * ratio;
            }
            float left = rect.centerX() - w / 2f;
            float top = rect.centerY() - h / 2f;
            cropRect = new RectF(left, top, left + w, top + h);
        }
        invalidate();
    }

    public RectF getCropRect() {
        // A copy is returned, so callers cannot move the live frame.
        return new RectF(cropRect);
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect.isEmpty()) {
            return;
        }
        // The top and bottom bands span the full width. The side bands cover only the frame's
        // height, so no area is shaded twice.
        canvas.drawRect(0, 0, getWidth(), cropRect.top, shadePaint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Corners are tested before the inside, so a touch near a corner resizes even when
                // it also lies inside the frame.
                touchMode = cornerAt(x, y);
                if (touchMode == 0 && cropRect.contains(x, y)) {
                    touchMode = 1;
                }
                lastX = x;
                lastY = y;
                // Returning false for a touch outside the frame means no further events of that
                // gesture come here.
                return touchMode != 0;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    // The step is clamped so no frame edge leaves imageRect. For example, with 30
                    // px left on the right, a 50 px drag right moves only 30 px.
                    float dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, x - lastX));
                    float dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, y - lastY));
                    cropRect.offset(dx, dy);
                } else if (touchMode > 1) {
                    resizeTo(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                // Up, cancel and any other action end the gesture.
                touchMode = 0;
                return true;
        }
    }

    public final int cornerAt(float x, float y) {
        float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
        // Corners are checked in order left-top, right-top, right-bottom, left-bottom. When a
        // small frame has several corners in reach, the first one wins.
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(corners[i][0] - x) < TOUCH_SLOP && Math.abs(corners[i][1] - y) < TOUCH_SLOP) {
                return i + 2;
            }
        }
        return 0;
    }

    /** Moves the dragged corner to (x, y) within the image; the opposite corner stays. */
    public final void resizeTo(float x, float y) {
        // The finger is clamped to the image before sizing, so a free frame cannot grow past the
        // image.
        x = Math.max(imageRect.left, Math.min(imageRect.right, x));
        y = Math.max(imageRect.top, Math.min(imageRect.bottom, y));
        boolean left = touchMode == 2 || touchMode == 5;
        boolean top = touchMode == 2 || touchMode == 3;
        float fixedX = left ? cropRect.right : cropRect.left;
        float fixedY = top ? cropRect.bottom : cropRect.top;
        float w = Math.max(MIN_SIZE, Math.abs(x - fixedX));
        float h = Math.max(MIN_SIZE, Math.abs(y - fixedY));
        // With a fixed ratio the finger's width drives the size and its y is ignored. For example,
        // at ratio 2 with w 300, h becomes 150. If only 100 px lie between the fixed corner and
        // the image edge, h is 100 and w is 200.
        if (ratio > 0) {
            h = w / ratio;
            float maxH = top ? fixedY - imageRect.top : imageRect.bottom - fixedY;
            if (h > maxH) {
                h = maxH;
                w = h * ratio;
            }
        }
        cropRect.set(left ? fixedX - w : fixedX, top ? fixedY - h : fixedY, left ? fixedX : fixedX + w, top ? fixedY : fixedY + h);
    }
}
