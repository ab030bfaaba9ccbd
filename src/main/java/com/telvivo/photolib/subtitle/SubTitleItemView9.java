/*
 * Displays a single bitmap over white and turns touch into a transform: one finger translates it,
 * two fingers scale and rotate it about their midpoint. Callers set bounds through setBounds, then
 * pass a bitmap to setScaledBitmap, which resizes it to fit. savedMatrix snapshots imageMatrix
 * when a gesture starts, and each move is built in tempMatrix from that snapshot. Before the first
 * touch, onDraw replaces the matrix with a centering shift.
 */
package com.telvivo.photolib.subtitle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.camera.x.R;
import com.google.android.gms.internal.play_billing.s2;

import app.core.DensityUtils;

public class SubTitleItemView9 extends AppCompatImageView {
    /**
     * Touch-down point of the first finger, the origin for drag offsets and for the tap test.
     */
    public float touchDownX, touchDownY;
    public final PointF pivot;
    /**
     * Spacing at the moment the second finger lands, the denominator of each zoom ratio.
     */
    public float startDistance;
    public SubTitleItemView9(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchDownX = 0;
        touchDownY = 0;
        pivot = new PointF();
        this.startDistance = 1;
        this.startAngle = 0;
        this.imageMatrix = new Matrix();
        this.tempMatrix = new Matrix();
        this.savedMatrix = new Matrix();
        touchMode = 0;
        this.touched = false;
        this.canDrawBitmap = false;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setFilterBitmap(true);
        imageMatrix = new Matrix();
        bounds = new RectF();
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(DensityUtils.dpToPx(2.0f));
        borderPaint.setColor(context.getResources().getColor(R.color.accent_color));
    }
    /**
     * Degrees of the vector from pointer 1 to pointer 0, from -180 to 180; a failure, such as
     * having only one pointer, leaves 0.
     */
    public static float angleOf(MotionEvent event) {
        double angle = 0.0;
        try {
            // Pointers at (200, 0) and (100, 100) give atan2(-100, 100), that is -45 degrees.
            double angle1 = (Math.atan2((event.getY(0) - event.getY(1)), (event.getX(0) - event.getX(1))));
            double degrees = Math.toDegrees(angle1);
            angle = degrees;
        } catch (Exception e) {
        }
        return (0.0f + ((float) angle));
    }
    /**
     * Euclidean distance between the first two pointers, so points (3, 4) apart give 5; the event
     * needs two pointers.
     */
    public static float spacingOf(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }
    /**
     * Must follow setBounds: the bitmap is resized to bounds with fractions dropped, and an empty
     * rect makes createScaledBitmap throw.
     */
    public final void setScaledBitmap(Bitmap bitmap) {
        float boundingRectWidth = bounds.width();
        float boundingRectHeight = bounds.height();
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) boundingRectWidth, (int) boundingRectHeight, true);
        this.scaledBitmap = scaledBitmap;
        this.scaledWidth = scaledBitmap.getWidth();
        this.scaledHeight = this.scaledBitmap.getHeight();
    }
    /**
     * Copies the values, so later changes to the passed rect do not reach this view.
     */
    public final void setBounds(RectF rectF) {
        bounds.set(rectF);
    }
    /**
     * While untouched, clears the matrix; once touched, it keeps the gesture result and only
     * invalidates. All exceptions and out-of-memory errors are ignored.
     */
    public final void resetMatrix() {
        try {
            if (!touched) {
                imageMatrix.reset();
                touched = false;
            }
            invalidate();
        } catch (Exception e) {
        } catch (OutOfMemoryError e2) {
        }
    }

    /**
     * Replaces scaledBitmap with a filtered copy drawn through the matrix from s2.e, so it
     * requires a non-null scaledBitmap.
     */
    public final void flipBitmap() {
        Matrix flipMatrix = s2.e(1.0f, -1.0f);
        scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), flipMatrix, true);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        try {

            // Basic bitmap and matrix setup
            int viewWidth = canvas.getWidth();
            int viewHeight = canvas.getHeight();
            Matrix touchMatrix = imageMatrix;
            if (!touched) {
                // setTranslate discards any other transform; for a 720 x 1280 canvas and a 300 x
                // 101 bitmap, integer halves give (210, 590).
                touchMatrix.setTranslate((float) (viewWidth / 2 - this.scaledWidth / 2), (float) (viewHeight / 2 - this.scaledHeight / 2));
            }

            // Set drawing parameters
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.save();
            canvas.drawColor(Color.WHITE);
            if (scaledBitmap != null) {
                canvas.drawBitmap(scaledBitmap, touchMatrix, bitmapPaint);
            }
            canvas.restore();
            if (canDrawBitmap) {
                canvas.save();
                // The top edge sits itemOffset pixels above the canvas, so an offset of 12 puts it
                // at y = -12.
                RectF productRect = new RectF(0, 0 - itemOffset, viewWidth, viewHeight);
                canvas.drawRect(productRect, borderPaint);
                canvas.restore();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Null until setScaledBitmap runs; onDraw then paints only white and, if the item is selected,
     * the border.
     */
    public Bitmap scaledBitmap;
    public final RectF bounds;
    public Matrix imageMatrix;
    public int scaledWidth, scaledHeight;
    public final Matrix savedMatrix;
    public final Matrix tempMatrix;
    static final int MODE_DRAG = 1;
    static final int MODE_ZOOM = 2;
    public int touchMode;
    public float startAngle;
    public boolean touched;
    public boolean canDrawBitmap;
    public final Paint borderPaint;
    public final Paint bitmapPaint;
    public int itemOffset;

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        touched = true;
        // Masking lets any finger's ACTION_POINTER_DOWN or UP reach its case. A false result on
        // ACTION_DOWN means later events of that gesture skip this view, so only a selected item
        // is dragged or zoomed.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touch_start(event);
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                touchMode = MODE_ZOOM;
                startDistance = spacingOf(event);
                startAngle = angleOf(event);
                savedMatrix.set(imageMatrix);
                // The pivot is fixed here and is not updated during moves.
                pivot.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
                break;

            case MotionEvent.ACTION_MOVE:
                if (touchMode != MODE_ZOOM) {
                    if (touchMode == MODE_DRAG) {
                        this.tempMatrix.set(this.savedMatrix);
                        // The offset from touch-down is applied to the start snapshot, so a move
                        // from (50, 80) to (90, 80) shifts the bitmap 40 right.
                        this.tempMatrix.postTranslate(event.getX() - touchDownX, event.getY() - touchDownY);
                        this.imageMatrix.set(this.tempMatrix);
                        invalidate();
                        break;
                    }
                } else {
                    this.tempMatrix.set(this.savedMatrix);
                    float angleOfThis = angleOf(event) - startAngle;
                    // A spread that shrinks from 200 to 100 px halves the size; an angle change of
                    // -30 turns the bitmap 30 degrees the other way, both about the pivot.
                    float spacingOfThis = spacingOf(event) / startDistance;
                    this.tempMatrix.postScale(spacingOfThis, spacingOfThis, this.pivot.x, this.pivot.y);
                    this.tempMatrix.postRotate(angleOfThis, this.pivot.x, this.pivot.y);
                    this.imageMatrix.set(this.tempMatrix);
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Captured before touchMode resets, because the tap test needs the mode the
                // gesture ended in.
                boolean tap = touchMode == MODE_DRAG;
                touchMode = 0;
                // Deselects only when a one-finger touch moved under 10 dp on both axes; the
                // second finger lifting after a zoom never counts.
                if (canDrawBitmap && tap) {
                    if (Math.abs((event.getX() - touchDownX)) < DensityUtils.dpToPx(10.0f)) {
                        if (Math.abs((event.getY() - touchDownY)) < DensityUtils.dpToPx(10.0f)) {
                            canDrawBitmap = false;
                            invalidate();
                        }
                    }
                }
                break;
        }
        // Only a selected item keeps the gesture; an unselected one leaves the tap to SubTitleLayout.
        return canDrawBitmap;
    }

    private void touch_start(MotionEvent event) {
        touchMode = 1;
        touchDownX = event.getX();
        touchDownY = event.getY();
        this.savedMatrix.set(this.imageMatrix);
    }

    public void setIsCanDrawBitmap(boolean z) {
        canDrawBitmap = z;
        invalidate();
    }

    /**
     * There is no invalidate here, so the border moves on the next draw.
     */
    public void setItemOffset(int itemOffset) {
        this.itemOffset = itemOffset;
    }
}
