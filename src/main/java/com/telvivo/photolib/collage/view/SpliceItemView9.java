/*
 * Presents one collage photo that can be dragged, pinch-scaled and rotated by touch, with a border
 * drawn while it is selected. fitBitmap scales the bitmap to the size held in the public bounds
 * field, which this class never writes itself. onDraw draws the bitmap through currentMatrix and
 * recentres it until touchActive is set. Drags and pinches snapshot currentMatrix into savedMatrix
 * at their start and rebuild it from that snapshot on each move. A short tap on the selected item
 * deselects it and broadcasts within the app's own package.
 */
package com.telvivo.photolib.collage.view;

import android.content.Context;
import android.content.Intent;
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

import com.google.android.gms.internal.play_billing.s2;

import app.core.DensityUtils;

public class SpliceItemView9 extends AppCompatImageView {
    public final Context context;
    public final Paint bitmapPaint;
    public int bitmapHeight;
    public int bitmapWidth;
    public final Paint borderPaint;
    /**
     * While set, the border shows, touches are kept past the first down event, and a tap may send
     * the change-photo broadcast.
     */
    public boolean canDrawBitmap;
    public Bitmap bitmap;
    /**
     * Drawing placement of the bitmap; onDraw rebuilds it as a centring shift until touchActive is
     * true, after which touch handling and forceRedraw own it.
     */
    public Matrix currentMatrix;
    public float startAngle;
    public float startDistance;
    public float touchDownX;
    public float touchDownY;
    /**
     * 0 idle, 1 drag started by one finger, 2 pinch started by a second finger; moves do nothing
     * in mode 0.
     */
    public int touchMode;
    public final PointF midPoint;
    public final RectF bounds;
    /**
     * Copy of currentMatrix from the start of a drag or pinch; moves are computed from it, so no
     * error builds up across events.
     */
    public final Matrix savedMatrix;
    /**
     * Becomes true on any touch or forceRedraw and is never reset once true, so recentring in
     * onDraw stops for good.
     */
    public boolean touchActive;
    public final Matrix workMatrix;

    public SpliceItemView9(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        new PointF();
        this.midPoint = new PointF();
        this.startDistance = 1.0f;
        this.startAngle = 0.0f;
        this.currentMatrix = new Matrix();
        this.workMatrix = new Matrix();
        this.savedMatrix = new Matrix();
        this.touchMode = 0;
        this.touchActive = false;
        this.canDrawBitmap = false;
        this.touchDownX = 0.0f;
        this.touchDownY = 0.0f;
        this.context = context;
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
        Paint paint = new Paint();
        this.bitmapPaint = paint;
        paint.setAntiAlias(true);
        this.bitmapPaint.setDither(true);
        this.bitmapPaint.setFilterBitmap(true);
        this.currentMatrix = new Matrix();
        this.bounds = new RectF();
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.borderPaint = paint2;
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(DensityUtils.dpToPx(2.0f));
        paint2.setColor(-14561894);
    }

    /**
     * Angle in degrees, from -180 to 180, of the line from the second pointer to the first;
     * (10,10) and (0,0) give 45, and any exception gives 0.
     */
    public static float getAngle(MotionEvent motionEvent) {
        try {
            double x = motionEvent.getX(0) - motionEvent.getX(1);
            double y = motionEvent.getY(0) - motionEvent.getY(1);
            return (float) Math.toDegrees(Math.atan2(y, x));
        } catch (Exception ignored) {
            return 0.0f;
        }
    }

    /**
     * Distance between the first two pointers, 5 for a 3 by 4 gap; it catches nothing, so the
     * event must hold two pointers.
     */
    public static float getDistance(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }

    /**
     * Replaces the bitmap with a filtered copy stretched to the bounds size, truncated so 300.7 by
     * 200.2 gives 300 by 200; the bounds must already hold that size.
     */
    public final void fitBitmap(Bitmap bitmap) {
        this.bitmap = Bitmap.createScaledBitmap(bitmap, (int) this.bounds.width(), (int) this.bounds.height(), true);
        this.bitmapWidth = this.bitmap.getWidth();
        this.bitmapHeight = this.bitmap.getHeight();
    }

    /**
     * Clears the matrix only while untouched, so onDraw can centre it anew; after a touch it just
     * requests a redraw. Exceptions and out-of-memory errors are swallowed.
     */
    public final void resetMatrix() {
        try {
            if (!this.touchActive) {
                this.currentMatrix.reset();
                this.touchActive = false;
            }
            invalidate();
        } catch (Exception | OutOfMemoryError ignored) {
        }
    }

    /**
     * Swaps in a full-size copy made through the matrix from s2.e, without changing bitmapWidth or
     * bitmapHeight; the bitmap must be non-null.
     */
    public final void flipHorizontal() {
        Matrix matrix = s2.e(-1.0f, 1.0f);
        Bitmap bitmap = this.bitmap;
        this.bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), this.bitmap.getHeight(), matrix, true);
        invalidate();
    }

    /**
     * Like flipHorizontal, with the arguments to s2.e exchanged.
     */
    public final void flipVertical() {
        Matrix matrix = s2.e(1.0f, -1.0f);
        Bitmap bitmap = this.bitmap;
        this.bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), this.bitmap.getHeight(), matrix, true);
        invalidate();
    }

    /**
     * the copy swaps width and height, and bitmapWidth and bitmapHeight follow the copy
     */
    public final void rotate90() {
        Matrix matrix = new Matrix();
        matrix.postRotate(90.0f);
        Bitmap bitmap = this.bitmap;
        this.bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), this.bitmap.getHeight(), matrix, true);
        this.bitmapWidth = this.bitmap.getWidth();
        this.bitmapHeight = this.bitmap.getHeight();
        invalidate();
    }

    /**
     * touchActive stops the recentring; the paired one-pixel shifts cancel before the scheduled
     * draw, so the photo stays where it was.
     */
    public final void forceRedraw() {
        this.touchActive = true;
        Matrix matrix = this.currentMatrix;
        matrix.postTranslate(1.0f, 1.0f);
        invalidate();
        matrix.postTranslate(-1.0f, -1.0f);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        try {
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            if (!this.touchActive) {
                // set afresh on every draw until touchActive is set; a 400 by 300 canvas and a
                // 200 by 100 bitmap shift by 100, 100
                this.currentMatrix.reset();
                this.currentMatrix.postTranslate((width / 2) - (this.bitmapWidth / 2), (height / 2) - (this.bitmapHeight / 2));
            }
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
            canvas.save();
            // Filling first means any area the bitmap leaves bare shows this fill.
            canvas.drawColor(-1);
            Bitmap bitmap = this.bitmap;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, this.currentMatrix, this.bitmapPaint);
            }
            canvas.restore();
            // The border frames the whole canvas and is drawn over the photo.
            if (this.canDrawBitmap) {
                canvas.save();
                canvas.drawRect(new RectF(0.0f, 0.0f, width, height), this.borderPaint);
                canvas.restore();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        this.touchActive = true;
        // The 255 mask removes the pointer index: 0 down, 1 up, 2 move, 5 second pointer down, 6
        // pointer up; other actions, such as a cancel, leave touchMode unchanged.
        int action = motionEvent.getAction() & 255;
        Matrix current = this.currentMatrix;
        Matrix saved = this.savedMatrix;
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    int mode = this.touchMode;
                    Matrix work = this.workMatrix;
                    // Pinch: scaling by current over starting distance and rotating by the angle
                    // change, both about the midpoint; 100 to 150 scales by 1.5, and 30 to 45
                    // turns the photo 15 degrees.
                    if (mode == 2) {
                        work.set(saved);
                        float angle = getAngle(motionEvent) - this.startAngle;
                        float distance = getDistance(motionEvent) / this.startDistance;
                        PointF mid = this.midPoint;
                        work.postScale(distance, distance, mid.x, mid.y);
                        work.postRotate(angle, mid.x, mid.y);
                        current.set(work);
                        invalidate();
                        return this.canDrawBitmap;
                    } else if (mode != 1) {
                        return this.canDrawBitmap;
                    } else {
                        // Drag: the offset since the down point is applied to the saved matrix, so
                        // (100,100) to (130,90) moves the photo (30,-10).
                        work.set(saved);
                        work.postTranslate(motionEvent.getX() - this.touchDownX, motionEvent.getY() - this.touchDownY);
                        current.set(work);
                        invalidate();
                        return this.canDrawBitmap;
                    }
                } else if (action != 5) {
                    // a lifted pointer ends the pinch without counting as a tap
                    if (action == 6) {
                        this.touchMode = 0;
                    }
                    return this.canDrawBitmap;
                } else {
                    // Records the pinch's starting distance, angle and placement for later moves.
                    this.touchMode = 2;
                    this.startDistance = getDistance(motionEvent);
                    this.startAngle = getAngle(motionEvent);
                    saved.set(current);
                    // Midpoint of the first two pointers; (0,0) and (200,100) give (100,50).
                    float x = motionEvent.getX(0) + motionEvent.getX(1);
                    float y = motionEvent.getY(0) + motionEvent.getY(1);
                    PointF mid = this.midPoint;
                    mid.set(x / 2.0f, y / 2.0f);
                    return this.canDrawBitmap;
                }
            }
            // Only a gesture left in drag mode counts as a tap candidate.
            boolean tap = this.touchMode == 1;
            this.touchMode = 0;
            // a tap on the selected item asks for its photo to be changed
            if (tap && this.canDrawBitmap && Math.abs(motionEvent.getX() - this.touchDownX) < DensityUtils.dpToPx(10.0f) && Math.abs(motionEvent.getY() - this.touchDownY) < DensityUtils.dpToPx(10.0f)) {
                this.canDrawBitmap = false;
                invalidate();
                // Restricted to this app's package, and the index extra is always 0.
                Intent intent = new Intent("show_change_photo_dialog");
                intent.putExtra("splice_item_index", 0);
                Context context = this.context;
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
            }
        } else {
            // Starts a drag and saves the placement. If canDrawBitmap is false, the false return
            // hands the rest of the gesture elsewhere, so unselected items do not move, though
            // touchActive is already true.
            this.touchMode = 1;
            this.touchDownX = motionEvent.getX();
            this.touchDownY = motionEvent.getY();
            saved.set(current);
        }
        return this.canDrawBitmap;
    }

    /**
     * Changes selection and redraws to show or hide the border; this flag also decides whether
     * touches keep arriving.
     */
    public void setIsCanDrawBitmap(boolean canDrawBitmap) {
        this.canDrawBitmap = canDrawBitmap;
        invalidate();
    }
}
