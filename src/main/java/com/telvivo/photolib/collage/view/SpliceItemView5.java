/*
 * Renders a single collage cell: a white view showing a bitmap that the user pans with one finger
 * and scales and rotates with two, framed by a border while selected. onDraw and onTouchEvent
 * share drawMatrix; until any touch sets matrixChanged, onDraw rebuilds it to centre the bitmap,
 * and afterwards each gesture derives it from savedMatrix, captured when a finger lands. Callers
 * set bounds before setScaledBitmap, which resizes the photo to them. Flip and rotate replace the
 * bitmap in place, and a short tap on a selected cell deselects it and broadcasts a change-photo
 * request.
 */
package com.telvivo.photolib.collage.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.internal.play_billing.s2;

import app.core.DensityUtils;

public class SpliceItemView5 extends AppCompatImageView {

    // ================================================================
    // CURRENT STATE VARIABLES
    // ================================================================
    public Bitmap bitmap;

    // Matrix objects for image manipulation
    public Matrix drawMatrix = new Matrix();
    /**
     * Reused for every move event to avoid allocating; its result is copied into drawMatrix.
     */
    public final Matrix workMatrix = new Matrix();
    /**
     * Copy of drawMatrix at the start of a drag or pinch; moves compute from this fixed base, so
     * the transform reflects total finger travel rather than summed per-event steps.
     */
    public final Matrix savedMatrix = new Matrix();

    // Paint objects for drawing
    public final Paint bitmapPaint;
    /**
     * Used only while canDrawBitmap is true, drawn in view space and not through drawMatrix.
     */
    public final Paint borderPaint;

    // Bitmap dimension properties
    public int bitmapHeight;
    /**
     * Current bitmap size, read by onDraw for centring; refreshed by setScaledBitmap and
     * rotateBy90.
     */
    public int bitmapWidth;

    // Spacing and rotation tracking
    public float startDistance = 1.0f;
    /**
     * Pinch baseline from ACTION_POINTER_DOWN; move events scale by the ratio to startDistance and
     * turn by the difference from startAngle.
     */
    public float startAngle = 0.0f;

    // ================================================================
    // TOUCH EVENT HANDLING
    // ================================================================

    // Touch mode states
    private static final int MODE_NONE = 0;

    // Touch tracking variables
    public float downX = 0.0f;
    public float downY = 0.0f;
    /**
     * 0 idle, 1 one-finger drag, 2 two-finger pinch; the down events set it and both up events
     * reset it to 0.
     */
    public int touchMode = MODE_NONE;

    // Midpoint for scaling and rotation
    public final PointF midPoint = new PointF();

    // ================================================================
    // STATE FLAGS
    // ================================================================

    public boolean matrixChanged = false;

    // Whether the item is selected: draws the border and handles taps
    public boolean canDrawBitmap = false;

    // ================================================================
    // BOUNDS AND DIMENSIONS
    // ================================================================

    // Bounds for bitmap scaling
    public final RectF bounds;


    /**
     * Needed for sending the change-photo broadcast.
     */
    public final Context context;


    /**
     * Constructor - initialize all objects
     */
    public SpliceItemView5(Context context, AttributeSet attrs) {
        super(context, attrs);
        new PointF();
        this.context = context;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        this.bitmapPaint = new Paint();
        this.bitmapPaint.setAntiAlias(true);
        this.bitmapPaint.setDither(true);
        this.bitmapPaint.setFilterBitmap(true);

        // Overwrites the matrix created at the field, leaving drawMatrix as identity.
        this.drawMatrix = new Matrix();
        this.bounds = new RectF();
        this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(DensityUtils.dpToPx(2.0f));
        this.borderPaint.setColor(-14561894);

    }

    /**
     * Calculate distance between two touch points
     */
    public static float calculateSpacing(MotionEvent event) {
        // Distance between pointer indices 0 and 1: (0,0) and (60,80) give sqrt(3600 + 6400) =
        // 100.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Calculate rotation angle from two touch points
     */
    public static float calculateRotation(MotionEvent event) {
        // Degrees of the vector from pointer 1 to pointer 0, between -180 and 180 as atan2 gives;
        // any exception, such as an event with one pointer, returns 0.
        try {
            double x = event.getX(0) - event.getX(1);
            double y = event.getY(0) - event.getY(1);
            return (float) Math.toDegrees(Math.atan2(y, x));
        } catch (Exception e) {
            return 0.0f;
        }
    }

    /**
     * Set bitmap with scaled dimensions
     */
    public final void setScaledBitmap(Bitmap bitmap) {
        // Resizes to the bounds' truncated width and height with filtering, ignoring the source
        // aspect ratio; setBounds must come first, because Bitmap.createScaledBitmap rejects zero
        // sizes.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) this.bounds.width(), (int) this.bounds.height(), true);
        this.bitmap = scaledBitmap;
        this.bitmapWidth = scaledBitmap.getWidth();
        this.bitmapHeight = scaledBitmap.getHeight();
    }

    /**
     * Set bounds for the image view
     */
    public final void setBounds(RectF bounds) {
        // Copies the coordinates rather than keeping the caller's RectF.
        this.bounds.set(bounds);
    }

    /**
     * Reset matrix to original state
     */
    public final void resetMatrix() {
        try {
            if (!this.matrixChanged) {
                this.drawMatrix.reset();
                this.matrixChanged = false;
            }
            // Triggers onDraw, which recentres the bitmap while matrixChanged is false.
            this.invalidate();
        } catch (Exception | OutOfMemoryError ignored) {
        }
    }

    /**
     * Flip bitmap horizontally
     */
    public final void flipHorizontal() {
        Matrix matrix = s2.e(-1.0f, 1.0f);
        // Builds a new bitmap through the matrix from s2.e with filtering; bitmapWidth and
        // bitmapHeight are not updated here.
        this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), matrix, true);
        this.invalidate();
    }

    /**
     * Flip bitmap vertically
     */
    public final void flipVertical() {
        Matrix matrix = s2.e(1.0f, -1.0f);
        this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), matrix, true);
        this.invalidate();
    }

    /**
     * Rotate bitmap by 90 degrees
     */
    public final void rotateBy90() {
        Matrix matrix = new Matrix();
        matrix.postRotate(90.0f);
        // A quarter turn swaps width and height, for example 400x300 to 300x400, so the stored
        // size is refreshed to keep centring right.
        this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), matrix, true);
        this.bitmapWidth = this.bitmap.getWidth();
        this.bitmapHeight = this.bitmap.getHeight();
        this.invalidate();
    }

    /**
     * Force redraw by marking the matrix as changed and nudging it back and forth
     */
    public final void forceRedraw() {
        // The flag keeps onDraw from recentring; the two equal and opposite translations leave the
        // net matrix unchanged.
        this.matrixChanged = true;
        Matrix matrix = this.drawMatrix;
        matrix.postTranslate(1.0f, 1.0f);
        this.invalidate();
        matrix.postTranslate(-1.0f, -1.0f);
        this.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        try {
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            Matrix matrix = this.drawMatrix;
            // Center the bitmap until the user has moved it
            if (!this.matrixChanged) {
                matrix.reset();
                // Starts from identity and moves the bitmap's top-left so it is centred using
                // integer halves: 300x200 in a 720x480 canvas gives 360 - 150 = 210 and 240 - 100
                // = 140.
                matrix.postTranslate(width / 2 - this.bitmapWidth / 2, height / 2 - this.bitmapHeight / 2);
            }
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
            canvas.save();

            canvas.drawColor(Color.WHITE);

            if (this.bitmap != null) {
                canvas.drawBitmap(this.bitmap, matrix, this.bitmapPaint);
            }

            canvas.restore();

            if (this.canDrawBitmap) {
                canvas.save();
                // Outlines the full canvas in view coordinates, independent of the bitmap
                // transform.
                canvas.drawRect(new RectF(0.0f, 0.0f, width, height), this.borderPaint);
                canvas.restore();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        PointF midPoint;
        // Raised on every event even when unselected, so from the first touch onDraw stops
        // recentring.
        this.matrixChanged = true;
        int actionMasked = event.getAction() & MotionEvent.ACTION_MASK;
        Matrix drawMatrix = this.drawMatrix;
        Matrix savedMatrix = this.savedMatrix;
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                this.touchMode = 1;
                this.downX = event.getX();
                this.downY = event.getY();
                savedMatrix.set(drawMatrix);
                // A false return for ACTION_DOWN makes Android stop sending this gesture's later
                // events to this view.
                return this.canDrawBitmap;
            case MotionEvent.ACTION_MOVE:
                if (this.touchMode == 2) {
                    midPoint = this.midPoint;
                    Matrix workMatrix = this.workMatrix;
                    workMatrix.set(savedMatrix);
                    // Measured from the pinch start: fingers going from 150 px apart at 10 degrees
                    // to 75 px at -20 degrees give scale 0.5 and a -30 degree turn about the
                    // stored midpoint.
                    float angle = calculateRotation(event) - this.startAngle;
                    float f = calculateSpacing(event) / this.startDistance;
                    workMatrix.postScale(f, f, midPoint.x, midPoint.y);
                    workMatrix.postRotate(angle, midPoint.x, midPoint.y);
                    drawMatrix.set(workMatrix);
                    this.invalidate();
                    return this.canDrawBitmap;
                }

                if (this.touchMode == 1) {
                    Matrix workMatrix = this.workMatrix;
                    workMatrix.set(savedMatrix);
                    // Applies the whole displacement since ACTION_DOWN to the snapshot.
                    workMatrix.postTranslate(event.getX() - this.downX, event.getY() - this.downY);
                    drawMatrix.set(workMatrix);
                    this.invalidate();
                }
                return this.canDrawBitmap;

            case MotionEvent.ACTION_POINTER_DOWN:
                this.touchMode = 2;
                this.startDistance = calculateSpacing(event);
                this.startAngle = calculateRotation(event);
                // Snapshot taken here so a pinch continues from any prior drag.
                savedMatrix.set(drawMatrix);
                midPoint = this.midPoint;
                float x = event.getX(0) + event.getX(1);
                float y = event.getY(0) + event.getY(1);
                // Centre between the first two pointers, fixed for the rest of the pinch.
                midPoint.set(x / 2.0F, y / 2.0F);
                return this.canDrawBitmap;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // True only for the final lift of a gesture that stayed in drag mode; a pinch sets
                // mode 2, and the pointer lift then drops it to 0.
                boolean wasSingleTouch = actionMasked == MotionEvent.ACTION_UP && this.touchMode == 1;
                this.touchMode = 0;

                // A tap on the selected item asks to change its photo
                if (this.canDrawBitmap && wasSingleTouch) {
                    float deltaX = Math.abs(event.getX() - this.downX);
                    float deltaY = Math.abs(event.getY() - this.downY);

                    // Movement on each axis must stay under DensityUtils.dpToPx(10.0f); a down at
                    // (50,50) and up at (53,56) gives 3 and 6.
                    if (deltaX < DensityUtils.dpToPx(10.0f) && deltaY < DensityUtils.dpToPx(10.0f)) {
                        // Deselecting before broadcasting hides the border and makes the return
                        // value false, so repeated taps do nothing until reselected.
                        this.canDrawBitmap = false;
                        this.invalidate();

                        Intent intent = new Intent("show_change_photo_dialog");
                        intent.putExtra("splice_item_index", 0);
                        // Restricts the broadcast to this app's package; the index sent is always
                        // 0.
                        intent.setPackage(this.context.getPackageName());
                        this.context.sendBroadcast(intent);
                    }
                }
                return this.canDrawBitmap;

            default:
                return this.canDrawBitmap;
        }
    }

    /**
     * Set whether the item is selected
     */
    public void setIsCanDrawBitmap(boolean canDraw) {
        // Besides the border, this flag sets what onTouchEvent returns and so whether gestures
        // reach this view.
        this.canDrawBitmap = canDraw;
        this.invalidate();
    }
}
