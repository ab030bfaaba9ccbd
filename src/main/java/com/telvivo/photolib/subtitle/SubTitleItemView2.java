/*
 * Displays a single bitmap that one finger drags and two fingers scale and rotate, all held in one
 * Matrix applied when drawing. setBounds must precede scaleBitmap, which scales the bitmap to
 * those bounds and records the size used for centring. The bitmap stays centred on every draw
 * until touchActive is set, by a touch or by redraw. From then on, onTouchEvent rebuilds the
 * matrix from savedMatrix at each move. A border, toggled by setIsCanDrawBitmap and raised at the
 * top by itemOffset, also decides whether touches are kept.
 */
package com.telvivo.photolib.subtitle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.camera.x.R;
import com.google.android.gms.internal.play_billing.s2;

import app.core.DensityUtils;

public class SubTitleItemView2 extends AppCompatImageView {
    public Bitmap bitmap;
    public int bitmapHeight;
    public int bitmapWidth;
    public final RectF bounds;
    public final Paint bitmapPaint;
    public final Paint borderPaint;
    public final PointF midPoint;
    public float downX;
    public float downY;
    /**
     * Transform used by onDraw; every gesture move replaces it with moveMatrix.
     */
    public Matrix matrix;
    /**
     * Rebuilt from savedMatrix at each move, so the gesture is applied relative to its start
     * instead of being added up event by event.
     */
    public final Matrix moveMatrix;
    /**
     * Copy of matrix taken when the first or second finger goes down.
     */
    public final Matrix savedMatrix;
    public float oldRotation;
    /**
     * Spacing of the two fingers at the second down, used as the divisor of the pinch scale.
     */
    public float oldDistance;
    // 0 = idle, 1 = dragging, 2 = pinch zoom / rotate
    public int mode;
    /**
     * Turned on by onTouchEvent and redraw; from then on onDraw stops recentring and keeps matrix.
     */
    public boolean touchActive = false;
    /**
     * Controls the accent border and is what onTouchEvent returns.
     */
    public boolean borderVisible = false;
    /**
     * Pixels by which the top edge of the border is drawn above the canvas top.
     */
    public int itemOffset;

    public SubTitleItemView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.downY = 0.0f;
        this.downX = 0.0f;
        new PointF();
        this.midPoint = new PointF();
        this.oldDistance = 1.0f;
        this.oldRotation = 0.0f;
        this.matrix = new Matrix();
        this.moveMatrix = new Matrix();
        this.savedMatrix = new Matrix();
        this.mode = 0;
        this.touchActive = false;
        this.borderVisible = false;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setAntiAlias(true);
        this.bitmapPaint.setDither(true);
        this.bitmapPaint.setFilterBitmap(true);
        this.matrix = new Matrix();
        this.bounds = new RectF();
        this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(DensityUtils.dp2px(2.0f));
        this.borderPaint.setColor(context.getResources().getColor(R.color.accent_color));
    }

    /**
     * Degrees of the line from pointer 1 to pointer 0 by atan2, in -180 to 180. (100,300) against
     * (100,100) gives 90. Yields 0 when reading the pointers throws.
     */
    public static float calculateRotation(MotionEvent motionEvent) {
        try {
            float x = motionEvent.getX(0) - motionEvent.getX(1);
            return (float) Math.toDegrees(Math.atan2((double) (motionEvent.getY(0) - motionEvent.getY(1)), (double) x));
        } catch (Exception e) {
            return 0.0f;
        }
    }

    /**
     * Straight-line distance of the first two pointers; (0,0) and (30,40) give 50. It has no try
     * block, so two pointers must exist.
     */
    public static float calculateSpacing(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt((double) ((x * x) + (y * y)));
    }

    /**
     * Target size is the bounds cut to ints, for example 300.7 by 120.2 gives 300 by 120. The
     * stored size drives centring in onDraw. With empty bounds, createScaledBitmap throws on the
     * zero size, so setBounds goes first.
     */
    public final void scaleBitmap(Bitmap bitmap) {
        this.bitmap = Bitmap.createScaledBitmap(bitmap, (int) this.bounds.width(), (int) this.bounds.height(), true);
        this.bitmapWidth = this.bitmap.getWidth();
        this.bitmapHeight = this.bitmap.getHeight();
    }

    public final void setBounds(RectF bounds) {
        // Copies the rect's values rather than keeping the caller's object.
        this.bounds.set(bounds);
    }

    /**
     * Untouched, it clears the matrix, which onDraw would recentre anyway. After a touch, it only
     * asks for a draw and keeps the gesture transform. Exceptions and OutOfMemoryError are
     * swallowed.
     */
    public final void resetMatrix() {
        try {
            if (!this.touchActive) {
                this.matrix.reset();
                this.touchActive = false;
            }
            invalidate();
        } catch (Exception | OutOfMemoryError unused) {
        }
    }

    public final void flipVertical() {
        // Swaps bitmap for a filtered copy of all of it, transformed by the matrix that s2.e
        // returns for 1 and -1.
        this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), s2.e(1.0f, -1.0f), true);
        invalidate();
    }

    public final void redraw() {
        this.touchActive = true;
        // The shift and its reverse cancel before the next frame, so the matrix is net unchanged.
        // What remains is touchActive, which freezes centring.
        this.matrix.postTranslate(1.0f, 1.0f);
        invalidate();
        this.matrix.postTranslate(-1.0f, -1.0f);
        invalidate();
    }

    /**
     * Only read by onDraw, so a new value shows once the view redraws.
     */
    public void setItemOffset(int i) {
        this.itemOffset = i;
    }

    public void setIsCanDrawBitmap(boolean z) {
        this.borderVisible = z;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        try {
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            boolean z = this.touchActive;
            Matrix matrix = this.matrix;
            // Before any touch, each draw sets a shift that centers the bitmap using integer
            // halves. A canvas 1080 wide and a bitmap 301 wide give 540 - 150 = 390.
            if (!z) {
                matrix.setTranslate((float) ((width / 2) - (this.bitmapWidth / 2)), (float) ((height / 2) - (this.bitmapHeight / 2)));
            }
            // Flags 3 are ANTI_ALIAS_FLAG and FILTER_BITMAP_FLAG, forced on every paint here. The
            // -1 fill paints opaque white beneath the bitmap.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
            canvas.save();
            canvas.drawColor(-1);
            Bitmap bitmap = this.bitmap;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, matrix, this.bitmapPaint);
            }
            canvas.restore();
            if (this.borderVisible) {
                canvas.save();
                // A positive offset lifts the top edge above the canvas: itemOffset 20 gives a
                // rect from y -20 down to height.
                RectF rectF = new RectF(0.0f, (float) (0 - this.itemOffset), (float) width, (float) height);
                canvas.drawRect(rectF, this.borderPaint);
                canvas.restore();
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        this.touchActive = true;
        int action = motionEvent.getAction();
        Matrix matrix = this.matrix;
        Matrix matrix2 = this.savedMatrix;
        // ACTION_MASK (255) strips the pointer index, leaving 0 DOWN, 1 UP, 2 MOVE, 5 POINTER_DOWN
        // and 6 POINTER_UP.
        switch (action & 255) {
            // Returning false for this down, when the border is hidden, stops the rest of the
            // gesture from arriving here, though touchActive and savedMatrix are already updated.
            case 0:
                this.mode = 1;
                this.downX = motionEvent.getX();
                this.downY = motionEvent.getY();
                matrix2.set(matrix);
                break;
            case 1:
            case 6:
                boolean tap = this.mode == 1;
                // Any lifted finger ends the gesture. A finger still down after POINTER_UP moves
                // nothing until the next down event.
                this.mode = 0;
                // A one-finger tap without movement hides the border
                if (tap && this.borderVisible && Math.abs(motionEvent.getX() - this.downX) < ((float) DensityUtils.dp2px(10.0f)) && Math.abs(motionEvent.getY() - this.downY) < ((float) DensityUtils.dp2px(10.0f))) {
                    this.borderVisible = false;
                    invalidate();
                }
                break;
            case 2:
                if (this.mode == 2) {
                    Matrix matrix3 = this.moveMatrix;
                    matrix3.set(matrix2);
                    float calculateRotation = calculateRotation(motionEvent);
                    float calculateSpacing = calculateSpacing(motionEvent);
                    float f = this.oldRotation;
                    float f2 = this.oldDistance;
                    PointF pointF = this.midPoint;
                    float f3 = calculateRotation - f;
                    float f4 = calculateSpacing / f2;
                    // Example: spacing 200 at the second down and 300 now scales by 1.5. Angle 10
                    // then 40 turns by 30 degrees. Both pivot on the midpoint saved at that down.
                    matrix3.postScale(f4, f4, pointF.x, pointF.y);
                    matrix3.postRotate(f3, pointF.x, pointF.y);
                    matrix.set(matrix3);
                    invalidate();
                } else if (this.mode == 1) {
                    Matrix matrix4 = this.moveMatrix;
                    matrix4.set(matrix2);
                    // Moves by the total offset since ACTION_DOWN: down at (100,100) and now at
                    // (130,90) translate the saved transform by (30,-10).
                    matrix4.postTranslate(motionEvent.getX() - this.downX, motionEvent.getY() - this.downY);
                    matrix.set(matrix4);
                    invalidate();
                }
                break;
            case 5:
                this.mode = 2;
                // Spacing, angle, matrix and midpoint are captured together as the baseline that
                // later moves measure against.
                this.oldDistance = calculateSpacing(motionEvent);
                this.oldRotation = calculateRotation(motionEvent);
                matrix2.set(matrix);
                PointF pointF2 = this.midPoint;
                float x = motionEvent.getX(0);
                float x2 = motionEvent.getX(1) + x;
                float y = motionEvent.getY(0);
                pointF2.set(x2 / 2.0f, (y + motionEvent.getY(1)) / 2.0f);
                break;
            default:
                // Events such as ACTION_CANCEL return false and leave mode and matrix unchanged.
                return false;
        }

        // Only a selected item keeps the gesture; an unselected one leaves the tap to SubTitleLayout.
        return this.borderVisible;
    }
}
