/*
 * Presents one draggable, pinchable, rotatable bitmap over a white fill, with an accent border
 * while canDrawBitmap is true. onDraw recenters the bitmap each frame from bitmapWidth and
 * bitmapHeight until a touch or forceRedraw sets isMatrixModified. fitBitmapToBounds sets those
 * sizes from bounds, which needs a positive size beforehand. onTouchEvent applies each move to
 * savedMatrix, translating by the finger's travel or scaling and rotating about the pinch
 * midpoint. A one-finger release within 10 dp of the down point deselects the item.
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

public class SubTitleItemView7 extends AppCompatImageView {
  public Bitmap bitmap;
  public final RectF bounds;
  public final Paint bitmapPaint;
  public final Paint borderPaint;
  public float downX = 0.0f;
  public float downY = 0.0f;
  public boolean isMatrixModified;
  /**
   * Pixels the border's top is lifted above y = 0.
   */
  public int itemOffset;
  public Matrix matrix = new Matrix();
  public float startAngle = 0.0f;
  /**
   * Two-finger distance at pinch start; dividing the live distance by it gives the scale, 150 over
   * 100 giving 1.5.
   */
  public float startSpacing = 1.0f;
  public final Matrix workMatrix = new Matrix();
  /**
   * Base pose copied at each down event so that moves never accumulate.
   */
  public final Matrix savedMatrix = new Matrix();
  public final PointF pivot = new PointF();
  /**
   * 0 idle, 1 one-finger drag, 2 two-finger pinch.
   */
  public int touchMode = 0;
  public int bitmapHeight = 0;
  public int bitmapWidth = 0;
  /**
   * Toggles the outline and whether touches are consumed.
   */
  public boolean canDrawBitmap = false;

  public SubTitleItemView7(Context context, AttributeSet attrs) {
    super(context, attrs);

    int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    int screenHeight = context.getResources().getDisplayMetrics().heightPixels;

    // Bitmap paint
    bitmapPaint = new Paint();
    bitmapPaint.setAntiAlias(true);
    bitmapPaint.setDither(true);
    bitmapPaint.setFilterBitmap(true);
    matrix = new Matrix();

    bounds = new RectF();
    // Border paint
    borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setStrokeWidth(DensityUtils.dpToPx(2.0f));
    borderPaint.setColor(context.getResources().getColor(R.color.accent_color));
  }

  /**
   * Angle of pointer 0 relative to pointer 1 in degrees, from -180 to 180; returns 0 if access
   * throws.
   */
  public static float angleBetween(MotionEvent event) {
    try {
      double angle =
              Math.toDegrees(
                      Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
      return (float) angle;
    } catch (Exception unused) {
      return 0.0f;
    }
  }


  /**
   * Straight-line pointer distance, such as 50 for (0,0) and (30,40); exceptions are not caught.
   */
  public static float spacingBetween(MotionEvent event) {
    float x = event.getX(0) - event.getX(1);
    float y = event.getY(0) - event.getY(1);
    return (float) Math.sqrt((x * x) + (y * y));
  }

  /**
   * Sizes the copy to bounds truncated to ints, so 200.7 by 100.9 becomes 200 by 100; a zero
   * dimension makes createScaledBitmap throw.
   */
  public final void fitBitmapToBounds(Bitmap bitmap) {
    float BogWidth = bounds.width();
    float BogHeight = bounds.height();

    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) BogWidth, (int) BogHeight, true);
    this.bitmap = scaledBitmap;
    bitmapWidth = scaledBitmap.getWidth();
    bitmapHeight = this.bitmap.getHeight();
  }

  /**
   * Resets only while isMatrixModified is false, then invalidates; exceptions and OutOfMemoryError
   * are swallowed.
   */
  public final void resetMatrix() {
    try {
      if (!isMatrixModified) {
        matrix.reset();
        isMatrixModified = false;
      }
      invalidate();
    } catch (Exception | OutOfMemoryError unused) {
    }
  }

  /**
   * Swaps in a copy of the whole bitmap transformed by the matrix from s2.e; a null bitmap throws
   * here.
   */
  public final void flipBitmap() {
    Matrix flipMatrix = s2.e(1.0f, -1.0f);
    Bitmap original = bitmap;
    bitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(),
            bitmap.getHeight(), flipMatrix, true);
    invalidate();
  }

  /**
   * Moving one pixel and back leaves matrix intact; only the modified flag changes, which stops
   * recentering.
   */
  public final void forceRedraw() {
    isMatrixModified = true;
    matrix.postTranslate(1.0f, 1.0f);
    invalidate();
    matrix.postTranslate(-1.0f, -1.0f);
    invalidate();
  }

  @Override
  public final void onDraw(Canvas canvas) {
    try {
      int screenWidth = canvas.getWidth();
      int screenHeight = canvas.getHeight();
      // Set on every draw until the first touch. With integer division, a 1080x600 canvas and a
      // 400x200 bitmap give (340, 200).
      if (!isMatrixModified) {
        matrix.setTranslate(screenWidth / 2 - bitmapWidth / 2,
                screenHeight / 2 - bitmapHeight / 2);
      }

      // Forces anti-aliasing and bitmap filtering on every paint without clearing any flag.
      canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
              Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
      canvas.save();
      // -1 is opaque white in ARGB.
      canvas.drawColor(-1);
      if (bitmap != null) {
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
      }
      canvas.restore();

      if (canDrawBitmap) {
        canvas.save();
        canvas.drawRect(new RectF(0.0f, 0 - itemOffset,
                screenWidth, screenHeight), borderPaint);
        canvas.restore();
      }

    } catch (Exception unused) {
    }

  }

  @Override
  final public boolean onTouchEvent(MotionEvent motionEvent) {
    // Set before the switch, so even an event this view declines stops recentering.
    isMatrixModified = true;
    switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN:
        touchMode = 1;
        downX = motionEvent.getX();
        downY = motionEvent.getY();
        savedMatrix.set(matrix);
        break;

      case MotionEvent.ACTION_MOVE:
        if (touchMode == 2) {
          workMatrix.set(savedMatrix);
          // Relative to pinch start, so 100 px at 0 degrees moving to 150 px at 30 degrees scales
          // by 1.5 and turns 30 degrees about pivot.
          float angleBetweenMotionEvents = angleBetween(motionEvent) - startAngle;
          float spacingBetweenMotionEvents = spacingBetween(motionEvent) / startSpacing;
          workMatrix.postScale(spacingBetweenMotionEvents,
                  spacingBetweenMotionEvents, pivot.x, pivot.y);
          workMatrix.postRotate(angleBetweenMotionEvents, pivot.x, pivot.y);
          matrix.set(workMatrix);
          invalidate();
        } else if (touchMode == 1) {
          workMatrix.set(savedMatrix);
          workMatrix.postTranslate(motionEvent.getX() - downX, motionEvent.getY() - downY);
          matrix.set(workMatrix);
          invalidate();
        }
        break;

      case MotionEvent.ACTION_POINTER_UP:
        // Lifting one pinch finger goes straight to idle, skipping the tap check, and the
        // remaining finger moves nothing until a new down.
        touchMode = 0;
        break;

      case MotionEvent.ACTION_UP:
        // touchMode is read before the reset below; only a one-finger gesture within 10 dp on both
        // axes deselects.
        if (canDrawBitmap && touchMode == 1) {
          if (Math.abs(motionEvent.getX() - downX) < DensityUtils.dpToPx(10.0f)
                  && Math.abs(motionEvent.getY() - downY) < DensityUtils.dpToPx(10.0f)) {
            canDrawBitmap = false;
            invalidate();
          }
        }
        touchMode = 0;
        break;

      case MotionEvent.ACTION_POINTER_DOWN:
        touchMode = 2;
        startSpacing = spacingBetween(motionEvent);
        startAngle = angleBetween(motionEvent);
        savedMatrix.set(matrix);
        // Pinch pivot is the midpoint of the first two pointers, fixed until the next pointer
        // down.
        pivot.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2,
                (motionEvent.getY(0) + motionEvent.getY(1)) / 2);
        break;

    }
    // Only a selected item keeps the gesture; an unselected one leaves the tap to SubTitleLayout.
    return canDrawBitmap;
  }

  public void setIsCanDrawBitmap(boolean canDrawBitmap) {
    this.canDrawBitmap = canDrawBitmap;
    invalidate();
  }

  /**
   * Not invalidated here; the new offset is drawn on the next frame.
   */
  public void setItemOffset(int itemOffset) {
    this.itemOffset = itemOffset;
  }
}
