package com.base.common.imageanim;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.gesture.GestureDispatcher;
import app.pinch.FlingAnimator;
import app.pinch.MatrixPool;
import app.pinch.ZoomAnimator;

/**
 * Image view that fits its drawable in the view (the inner matrix) and lets the user pan, pinch,
 * fling and double tap on top of that (the outer matrix o). Taps, double taps, flings and long
 * presses go through {@link GestureDispatcher} kind 8; a drawn area can be narrowed with a mask.
 */
public class PinchImageView extends ImageView {
    /** Largest total scale of the drawable. */
    private static final float MAX_SCALE = 4.0F;

    /** Raised on a single tap. */
    public View.OnClickListener m;
    /** Raised on a long press. */
    public View.OnLongClickListener n;
    /** The user's zoom and pan, applied after the inner fit. */
    public final Matrix o = new Matrix();
    /** Touch state: 0 no finger, 1 one finger panning, 2 two fingers pinching. */
    public int q;
    /** Running zoom (double tap, pinch correction or matrix animation). */
    public ZoomAnimator w;
    /** Running fling. */
    public FlingAnimator x;

    private final GestureDetector gestureDetector;
    private final Matrix drawMatrix = new Matrix();
    private RectF mask;
    private ValueAnimator maskAnimator;
    private float lastX;
    private float lastY;
    private float lastDistance;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDispatcher(8, this));
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        m = listener;
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        n = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // called from ImageView's constructor before the fields are set
        if (gestureDetector != null) {
            b();
            o.reset();
            invalidate();
        }
    }

    /** Whether the drawable and the view both have a size. */
    public boolean g() {
        Drawable drawable = getDrawable();
        return drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && getWidth() > 0 && getHeight() > 0;
    }

    /** Fills matrix with the inner fit: the drawable scaled and centred to fit the view. */
    public Matrix f(Matrix matrix) {
        matrix.reset();
        if (g()) {
            Drawable drawable = getDrawable();
            RectF source = MatrixPool.obtainRect(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF target = MatrixPool.obtainRect(getWidth(), getHeight());
            matrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
            MatrixPool.recycleRect(target);
            MatrixPool.recycleRect(source);
        }
        return matrix;
    }

    public float getMaxScale() {
        return MAX_SCALE;
    }

    /** Stops the running zoom and fling. */
    public void b() {
        if (w != null) {
            w.cancel();
            w = null;
        }
        if (x != null) {
            x.cancel();
            x = null;
        }
    }

    /** Animates the outer matrix to target; null leaves it as it is. */
    public void animateMatrixTo(Matrix target, long duration) {
        if (target == null) {
            return;
        }
        b();
        w = new ZoomAnimator(this, o, target);
        w.setDuration(duration);
        w.start();
    }

    /** Animates the drawn area from the current mask (the whole view if none) to target. */
    public void animateMaskTo(RectF target, long duration) {
        if (target == null) {
            return;
        }
        if (maskAnimator != null) {
            maskAnimator.cancel();
        }
        final RectF from = mask != null ? new RectF(mask) : new RectF(0.0F, 0.0F, getWidth(), getHeight());
        final RectF to = new RectF(target);
        mask = new RectF(from);
        maskAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        maskAnimator.setDuration(duration);
        maskAnimator.addUpdateListener(animation -> {
            float t = (Float) animation.getAnimatedValue();
            mask.set(from.left + (to.left - from.left) * t, from.top + (to.top - from.top) * t,
                    from.right + (to.right - from.right) * t, from.bottom + (to.bottom - from.bottom) * t);
            invalidate();
        });
        maskAnimator.start();
    }

    /** Moves the image by (dx, dy) as far as its edges allow; returns whether it moved. */
    public boolean scrollImage(float dx, float dy) {
        if (!g()) {
            return false;
        }
        RectF bound = currentBound();
        float width = getWidth();
        float height = getHeight();
        dx = limit(dx, bound.left, bound.right, width);
        dy = limit(dy, bound.top, bound.bottom, height);
        MatrixPool.recycleRect(bound);
        if (dx == 0.0F && dy == 0.0F) {
            return false;
        }
        o.postTranslate(dx, dy);
        invalidate();
        return true;
    }

    /** The part of a move d that keeps an image spanning start..end over a view of size covered. */
    private static float limit(float d, float start, float end, float size) {
        if (end - start <= size) {
            return 0.0F;
        }
        if (start + d > 0.0F) {
            return start < 0.0F ? -start : 0.0F;
        }
        if (end + d < size) {
            return end > size ? size - end : 0.0F;
        }
        return d;
    }

    /** The drawable's rect on the view under the inner and outer matrices (pooled). */
    private RectF currentBound() {
        Drawable drawable = getDrawable();
        RectF bound = MatrixPool.obtainRect(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        f(drawMatrix).postConcat(o);
        drawMatrix.mapRect(bound);
        return bound;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        boolean zooming = w != null && w.isRunning();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (q == 2) {
                settle();
            }
            q = 0;
        } else if (action == MotionEvent.ACTION_DOWN) {
            if (!zooming) {
                b();
                q = 1;
                lastX = event.getX();
                lastY = event.getY();
            }
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            if (!zooming && event.getPointerCount() == 2) {
                b();
                q = 2;
                lastDistance = distance(event);
                lastX = (event.getX(0) + event.getX(1)) / 2.0F;
                lastY = (event.getY(0) + event.getY(1)) / 2.0F;
            }
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            if (q == 2 && event.getPointerCount() == 2) {
                settle();
                // the finger left on the screen goes on panning
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                q = 1;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
            }
        } else if (action == MotionEvent.ACTION_MOVE && !zooming) {
            if (q == 1) {
                scrollImage(event.getX() - lastX, event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
            } else if (q == 2 && event.getPointerCount() >= 2) {
                float distance = distance(event);
                float midX = (event.getX(0) + event.getX(1)) / 2.0F;
                float midY = (event.getY(0) + event.getY(1)) / 2.0F;
                if (lastDistance > 0.0F && distance > 0.0F) {
                    float ratio = distance / lastDistance;
                    o.postScale(ratio, ratio, midX, midY);
                }
                o.postTranslate(midX - lastX, midY - lastY);
                lastDistance = distance;
                lastX = midX;
                lastY = midY;
                invalidate();
            }
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** After a pinch: brings the scale back between the fit and the maximum and the image back to the edges. */
    private void settle() {
        if (!g()) {
            return;
        }
        Matrix inner = f(MatrixPool.obtainMatrix());
        float innerScale = MatrixPool.getMatrixScale(inner)[0];
        float outerScale = MatrixPool.getMatrixScale(o)[0];
        float total = innerScale * outerScale;
        Matrix end = MatrixPool.copyMatrix(o);
        float target = Math.max(innerScale, Math.min(total, Math.max(getMaxScale(), innerScale)));
        if (target != total) {
            end.postScale(target / total, target / total, lastX, lastY);
        }
        Drawable drawable = getDrawable();
        RectF bound = MatrixPool.obtainRect(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Matrix test = MatrixPool.copyMatrix(inner);
        test.postConcat(end);
        test.mapRect(bound);
        float width = getWidth();
        float height = getHeight();
        float postX = bound.right - bound.left < width ? width / 2.0F - (bound.right + bound.left) / 2.0F
                : bound.left > 0.0F ? -bound.left : bound.right < width ? width - bound.right : 0.0F;
        float postY = bound.bottom - bound.top < height ? height / 2.0F - (bound.bottom + bound.top) / 2.0F
                : bound.top > 0.0F ? -bound.top : bound.bottom < height ? height - bound.bottom : 0.0F;
        end.postTranslate(postX, postY);
        if (!end.equals(o)) {
            b();
            w = new ZoomAnimator(this, o, end);
            w.start();
        }
        MatrixPool.recycleRect(bound);
        MatrixPool.recycleMatrix(test);
        MatrixPool.recycleMatrix(end);
        MatrixPool.recycleMatrix(inner);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!g()) {
            super.onDraw(canvas);
            return;
        }
        int save = canvas.save();
        if (mask != null) {
            canvas.clipRect(mask);
        }
        f(drawMatrix).postConcat(o);
        canvas.concat(drawMatrix);
        getDrawable().draw(canvas);
        canvas.restoreToCount(save);
    }
}
