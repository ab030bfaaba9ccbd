/*
 * Keeps an ordered list of stickers plus one current sticker that gestures edit through its
 * matrix. At each down or pointer change, the current matrix is copied into downMatrix. Every move
 * rebuilds moveMatrix from that copy plus the offset, scale or turn since then, so errors do not
 * add up from frame to frame. onDraw paints every sticker in list order and, when showBorder is
 * set, a box around the current one.
 */
package com.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;

import app.sticker.Sticker;

/**
 * Layer holding the stickers of the background screen; setSticker puts a sticker in (fitted to the
 * middle the first time, in the place of the current one after that). One finger drags the current
 * sticker, two fingers scale and turn it about their midpoint.
 */
public class StickerView extends FrameLayout {
    /**
     * Draw order: earlier entries are painted first, so the last sticker added is on top.
     */
    public final ArrayList<Sticker> stickers = new ArrayList<>();
    public Sticker currentSticker;
    /** The screen's listener for sticker changes. */
    public Object stickerListener;
    public boolean showBorder;
    public boolean showIcons;
    /**
     * The current sticker's matrix when the gesture phase began; every move starts again from this
     * copy, not from the previous move.
     */
    public final Matrix downMatrix = new Matrix();
    public final Matrix moveMatrix = new Matrix();
    public final PointF midPoint = new PointF();
    /**
     * A value of 0 means there is no two-finger baseline, so ACTION_MOVE falls back to dragging
     * and never divides by it.
     */
    public float oldDistance;
    public float oldRotation;
    private float downX;
    private float downY;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        // A 2dp stroke converted to pixels, e.g. 4 px at density 2.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setSticker(Sticker sticker) {
        // The new sticker takes over the current sticker's matrix, so it appears at the same
        // place, size and angle, and the old sticker leaves the list.
        if (currentSticker != null) {
            sticker.matrix.set(currentSticker.matrix);
            stickers.remove(currentSticker);
        } else if (getWidth() > 0 && sticker.getWidth() > 0 && sticker.getHeight() > 0) {
            // Fit-inside scale, centred. Example: a 1080×1920 view and a 500×500 sticker give
            // min(2.16, 3.84) = 2.16, an x offset of (1080−1080)/2 = 0 and a y offset of
            // (1920−1080)/2 = 420. If the view has no width yet or the sticker has no size, the
            // matrix is left untouched.
            float scale = Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight());
            sticker.matrix.setScale(scale, scale);
            sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        }
        // Added last, so the new sticker draws on top and becomes the gesture target.
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    public void setShowBorder(boolean show) {
        showBorder = show;
        invalidate();
    }

    public void setShowIcons(boolean show) {
        showIcons = show;
        invalidate();
    }

    /**
     * Straight-line distance between the two points.
     */
    public static float calculateDistance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }

    /**
     * Angle in degrees of the vector from point 2 to point 1, in the range −180..180; the
     * difference between two readings is how far the fingers turned.
     */
    public static float calculateRotation(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y1 - y2, x1 - x2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (showBorder && currentSticker != null) {
            // Maps the sticker's own rectangle through its matrix; when the sticker is rotated,
            // mapRect returns the upright box that encloses it.
            RectF bounds = new RectF(0, 0, currentSticker.getWidth(), currentSticker.getHeight());
            currentSticker.matrix.mapRect(bounds);
            canvas.drawRect(bounds, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a current sticker the event is not consumed, so touches reach whatever lies
        // under this view.
        if (currentSticker == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downMatrix.set(currentSticker.matrix);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    oldDistance = calculateDistance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = calculateRotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    // Takes a new copy so the two-finger change starts from wherever the
                    // one-finger drag left the sticker.
                    downMatrix.set(currentSticker.matrix);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                moveMatrix.set(downMatrix);
                // oldDistance > 0 prevents division by zero and also stops two-finger maths after
                // a finger has lifted and cleared it.
                if (event.getPointerCount() >= 2 && oldDistance > 0) {
                    // Example: fingers 200 px apart at pointer down and 300 px now give scale 1.5
                    // about the stored midpoint; the midpoint is not updated, so moving both
                    // fingers together does not move the sticker.
                    float scale = calculateDistance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) / oldDistance;
                    float rotation = calculateRotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) - oldRotation;
                    moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    moveMatrix.postRotate(rotation, midPoint.x, midPoint.y);
                } else {
                    // One finger: offset of pointer 0 from the point where this gesture phase
                    // began.
                    moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                }
                currentSticker.matrix.set(moveMatrix);
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Leaves two-finger mode: clearing oldDistance makes later moves drag, and taking
                // a new matrix copy and down point from the remaining finger keeps the sticker
                // from jumping.
                oldDistance = 0;
                downMatrix.set(currentSticker.matrix);
                // If index 0 lifts, the remaining finger is index 1, otherwise index 0; with three
                // or more fingers only pointers 0 and 1 are considered.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                downX = event.getX(remaining);
                downY = event.getY(remaining);
                return true;
            default:
                // Up, cancel and any other action are consumed without change, so the sticker
                // keeps its last matrix.
                return true;
        }
    }
}
